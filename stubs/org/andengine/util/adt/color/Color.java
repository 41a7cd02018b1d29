// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.util.adt.color;

public class Color {

	public static final int YELLOW_ARGB_PACKED_INT = android.graphics.Color.YELLOW;

	public static final Color YELLOW = new Color(android.graphics.Color.YELLOW);
	public static final Color BLACK = new Color(android.graphics.Color.BLACK);

	private final int mARGBPackedInt;

	public Color(final int pARGBPackedInt) {
		this.mARGBPackedInt = pARGBPackedInt;
	}
}
