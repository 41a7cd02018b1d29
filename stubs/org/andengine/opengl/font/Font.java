// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A typeface at a size and colour, measured with android.graphics.Paint. Letters need no texture here.
 */
public class Font {

	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public void prepareLetters(final char... pCharacters) {
	}

	public void load() {
	}

	public float measureText(final String pText) {
		return this.mPaint.measureText(pText);
	}

	public float getLineHeight() {
		return this.mPaint.getFontSpacing();
	}
}
