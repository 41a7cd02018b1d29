// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/**
 * Nothing to upload: it keeps the set of loaded textures, which hold only their sizes.
 */
public class TextureManager {

	private final Set<Object> mTexturesLoaded = new HashSet<Object>();

	public void loadTexture(final Object pTexture) {
		this.mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(final Object pTexture) {
		this.mTexturesLoaded.remove(pTexture);
	}
}
