// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.entity.text;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * A text that a renderer would reveal letter by letter; here it is a Text.
 */
public class TickerText extends Text {

	public static class TickerTextOptions extends TextOptions {

		public TickerTextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign,
				final float pLeading, final float pCharactersPerSecond) {
			super(pAutoWrap, pAutoWrapWidth, pHorizontalAlign);
		}
	}

	public TickerText(final float pX, final float pY, final Font pFont, final String pText,
			final TickerTextOptions pTickerTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pTickerTextOptions, pVertexBufferObjectManager);
	}
}
