// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
