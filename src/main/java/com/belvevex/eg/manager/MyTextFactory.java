/*
 * Creates AndEngine Text entities in preset styles at the origin, with three fonts shared across
 * all instances. The first constructor builds the fonts through MyFontFactory. Later constructors
 * reuse them until resetFontFactory clears the factory. getText chooses the font, wrap mode, width
 * and alignment by TEXT_TYPE.
 */
package com.belvevex.eg.manager;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyFontFactory.FONT_TYPE;

import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.text.TickerText;
import org.andengine.opengl.font.Font;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class MyTextFactory {

	public enum TEXT_TYPE {
		SMALL, BIG, BIG_NO_WRAP, BIG_TITLE, SMALL_LEFT, SMALLER_LEFT_TICKER, SMALLER_LEFT, SMALLER, TITLE, SMALL_LEVEL_COMPLETED
	}

	private MainActivity main;

	/**
	 * These static fields are shared by every instance; the null factory acts as the flag that
	 * decides whether the constructor rebuilds all three fonts.
	 */
	private static MyFontFactory fontFactory = null;
	private static Font fontSmall;
	private static Font fontBig;
	private static Font fontBigger;

	public MyTextFactory(MainActivity main) {
		this.main = main;
		// After resetFontFactory, the next constructor makes new fonts and replaces the old static
		// ones.
		if (fontFactory == null) {
			fontFactory = new MyFontFactory(main);
			// COUNB at 32 and 42 lands above 20, so each uses a 256 × 512 texture; WALTOGRAPH at
			// 20 keeps 256 × 256.
			fontBig = fontFactory.getFont(FONT_TYPE.COUNB, 32f, Color.YELLOW_ARGB_PACKED_INT, "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM:;,.!\"");
			fontBigger = fontFactory.getFont(FONT_TYPE.COUNB, 42f, Color.YELLOW_ARGB_PACKED_INT, "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM:;,.!\"");
			fontSmall = fontFactory.getFont(FONT_TYPE.WALTOGRAPH, 20f, Color.YELLOW_ARGB_PACKED_INT, "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM:;,.!\"");
		}
	}

	/**
	 * Widths derive from MainActivity.WIDTH; with WIDTH 800, BIG wraps words within 640 and
	 * BIG_TITLE within 800.
	 */
	public Text getText(TEXT_TYPE type, CharSequence testo) {
		Text text;
		switch (type) {
		case BIG:
			text = new Text(0, 0, fontBig, testo, new TextOptions(AutoWrap.WORDS, MainActivity.WIDTH * 0.8f, HorizontalAlign.CENTER), main.getVertexBufferObjectManager());
			break;
		case SMALL:
			text = new Text(0, 0, fontSmall, testo, main.getVertexBufferObjectManager());
			break;
		case SMALL_LEVEL_COMPLETED:
			text = new Text(0, 0, fontSmall, testo, new TextOptions(AutoWrap.NONE, MainActivity.WIDTH * 0.8f, HorizontalAlign.CENTER), main.getVertexBufferObjectManager());
			break;
		case BIG_NO_WRAP:
			text = new Text(0, 0, fontBig, testo, new TextOptions(AutoWrap.NONE, MainActivity.WIDTH * 0.8f, HorizontalAlign.CENTER), main.getVertexBufferObjectManager());
			break;
		case BIG_TITLE:
			text = new Text(0, 0, fontBigger, testo, new TextOptions(AutoWrap.WORDS, MainActivity.WIDTH, HorizontalAlign.CENTER), main.getVertexBufferObjectManager());
			break;
		case SMALL_LEFT:
			text = new Text(0, 0, fontSmall, testo, new TextOptions(AutoWrap.WORDS, MainActivity.WIDTH * 0.8f, HorizontalAlign.LEFT), main.getVertexBufferObjectManager());
			break;
		case SMALLER_LEFT_TICKER:
			// The cast means testo must be a String here; any other CharSequence throws
			// ClassCastException.
			text = new TickerText(0, 0, fontSmall, (String) testo, new TickerText.TickerTextOptions(AutoWrap.WORDS, MainActivity.WIDTH * 0.95f, HorizontalAlign.LEFT, 5f, 30f), main.getVertexBufferObjectManager());
			break;
		case SMALLER_LEFT:
			text = new Text(0, 0, fontSmall, testo, new TextOptions(AutoWrap.WORDS, MainActivity.WIDTH, HorizontalAlign.LEFT), main.getVertexBufferObjectManager());
			break;
		case SMALLER:
			text = new Text(0, 0, fontSmall, testo, new TextOptions(AutoWrap.WORDS, MainActivity.WIDTH, HorizontalAlign.CENTER), main.getVertexBufferObjectManager());
			break;
		// TITLE has no case, so it falls here with the small font and no wrap options.
		default:
			text = new Text(0, 0, fontSmall, testo, main.getVertexBufferObjectManager());
			break;
		}
		return text;
	}

	/**
	 * Only the factory is cleared; the font fields keep their old fonts until a constructor runs
	 * again.
	 */
	public static void resetFontFactory() {
		fontFactory = null;
	}
}
