// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.engine.options;

/**
 * The stand-in's engine follows the first finger only.
 */
public class TouchOptions {

	public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
	}
}
