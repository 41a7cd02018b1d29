// Stand-in for AndEngine (GLES2-AnchorCenter), which no registry here serves and which needs OpenGL ES on a device.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A string in a font. Its size is the measured size of its lines, words wrapping at the options' width under
 * AutoWrap.WORDS.
 */
public class Text extends Entity {

	private final CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mText = pText;
		int lineCount = 0;
		float width = 0;
		for (final String paragraph : pText.toString().split("\n", -1)) {
			String line = "";
			for (final String word : paragraph.split(" ", -1)) {
				final String longer = line.isEmpty() ? word : line + " " + word;
				if (pTextOptions.getAutoWrap() == AutoWrap.WORDS && !line.isEmpty()
						&& pFont.measureText(longer) > pTextOptions.getAutoWrapWidth()) {
					width = Math.max(width, pFont.measureText(line));
					lineCount++;
					line = word;
				} else {
					line = longer;
				}
			}
			width = Math.max(width, pFont.measureText(line));
			lineCount++;
		}
		this.setSize(width, lineCount * pFont.getLineHeight());
	}

	public CharSequence getText() {
		return this.mText;
	}
}
