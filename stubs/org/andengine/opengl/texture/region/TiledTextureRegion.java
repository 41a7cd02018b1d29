// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.opengl.texture.region;

/**
 * An image cut into columns x rows equal frames, numbered row by row from the top left.
 */
public class TiledTextureRegion implements ITextureRegion {

	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		this.mTextureRegions = new ITextureRegion[pTileColumns * pTileRows];
		final float tileWidth = pWidth / pTileColumns;
		final float tileHeight = pHeight / pTileRows;
		for (int i = 0; i < this.mTextureRegions.length; i++) {
			this.mTextureRegions[i] = new TextureRegion(tileWidth, tileHeight);
		}
	}

	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[0].getHeight();
	}
}
