// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	/**
	 * @return the share of the change reached after pSecondsElapsed of pDuration.
	 */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
