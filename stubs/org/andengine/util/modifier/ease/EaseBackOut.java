// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.util.modifier.ease;

/**
 * Overshoots the end a little, then settles on it.
 */
public class EaseBackOut implements IEaseFunction {

	private static final float OVERSHOOT = 1.70158f;
	private static EaseBackOut sInstance;

	public static EaseBackOut getInstance() {
		if (sInstance == null) {
			sInstance = new EaseBackOut();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration - 1;
		return t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1;
	}
}
