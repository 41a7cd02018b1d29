/*
 * Creates and loads AndEngine fonts for the activity passed in, either from a TTF asset picked by
 * enum or from the system default typeface. Glyphs for the given letters are prepared before
 * loading.
 */
package com.belvevex.eg.manager;

import android.graphics.Typeface;

import com.belvevex.eg.MainActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;

public class MyFontFactory {

	public enum FONT_TYPE {
		WALTOGRAPH, COUNB
	}

	private MainActivity main;

	public MyFontFactory(MainActivity main) {
		this.main = main;
	}

	public Font getFont(FONT_TYPE type, float dim, int color, String prepareLetters) {
		Font font;

		// Holds the asset name used if the switch assigns nothing else.
		String nomeFileFont = "ARIALN.TTF";
		switch (type) {
		case WALTOGRAPH:
			nomeFileFont = "waltograph42.ttf";
			break;

		case COUNB:
			nomeFileFont = "COUNB___.TTF";

			break;
		}

		// The texture is 256 wide, and its height depends on size: dim 20 gives 256 × 256, while
		// dim 32 gives 256 × 512.
		font = FontFactory.createFromAsset(main.getFontManager(), main.getTextureManager(), 256, dim <= 20 ? 256 : 512, main.getAssets(), nomeFileFont, dim, true, color);
		// A null or empty string skips preparation; load still runs either way.
		if (prepareLetters != null && prepareLetters.length() > 0)
			font.prepareLetters(prepareLetters.toCharArray());
		font.load();

		return font;
	}

	public Font getDefaultFont(float dim, String prepareLetters) {
		Font font;

		// Unlike getFont, this takes no color, and the texture stays 256 × 256 whatever the size.
		font = FontFactory.create(main.getFontManager(), main.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), dim);

		if (prepareLetters != null && prepareLetters.length() > 0)
			font.prepareLetters(prepareLetters.toCharArray());
		font.load();

		return font;
	}

}
