// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.opengl.texture;

/**
 * Nothing to upload: textures keep only their sizes.
 */
public class TextureManager {
}
