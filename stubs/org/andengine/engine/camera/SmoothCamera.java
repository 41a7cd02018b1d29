// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.engine.camera;

/**
 * setCenter moves the centre towards its target at the maximum velocities, frame by frame; the Direct setters jump.
 */
public class SmoothCamera extends Camera {

	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mZoomFactor = 1;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX,
			final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
	}

	@Override
	public float getWidth() {
		return super.getWidth() / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / this.mZoomFactor;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final float maxX = this.mMaxVelocityX * pSecondsElapsed;
		final float maxY = this.mMaxVelocityY * pSecondsElapsed;
		super.setCenter(this.getCenterX() + Math.max(-maxX, Math.min(maxX, this.mTargetCenterX - this.getCenterX())),
				this.getCenterY() + Math.max(-maxY, Math.min(maxY, this.mTargetCenterY - this.getCenterY())));
	}
}
