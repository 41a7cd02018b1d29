// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER
}
