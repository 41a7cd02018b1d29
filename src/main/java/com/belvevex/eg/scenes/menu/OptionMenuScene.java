/*
 * Shows the options screen and keeps its values in step with stored preferences and the activity's
 * static settings. The constructor first calls loadResources, which reads each stored preference
 * into a field and writes a default back for any that is missing; only after that are the menu
 * items built, since each item's icon or label is chosen from those fields. A click flips or
 * advances one value, saves it through the preferences manager, copies it to the matching
 * MainActivity static and asks the activity to show the options scene, while the back item returns
 * to the root menu.
 */
package com.belvevex.eg.scenes.menu;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyFontFactory;
import com.belvevex.eg.manager.MyPreferencesManager;
import com.belvevex.eg.manager.MyTextFactory;

import java.util.Map;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;

public class OptionMenuScene extends MenuScene implements
		MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private final int MENU_SOUND = 0;
	private final int MENU_MUSIC = 1;
	private final int MENU_MAIN = 2;
	private final int MENU_VIBRATOR = 3;
	private final int MENU_CONTROLLER_SIZE = 4;
	private final int MENU_DIFFICULTY = 5;
	
	// ===========================================================
	// Fields
	// ===========================================================

	/* Preferenze */
	private MyPreferencesManager preferencesManager;
	/**
	 * Filled by loadResources; they pick the starting icon or label of each item and are flipped
	 * or advanced in place when an item is clicked.
	 */
	protected boolean soundEnabled;
	protected boolean musicEnabled;
	protected boolean vibratorEnabled;
	/**
	 * 0.75 means the small controller and 1.0 the large one; any value above 0.75 is labelled L.
	 */
	protected float controllerSize;
	/**
	 * Kept as a float but compared with DIFFICULTY_INDICATOR ordinals, and kept in 0 to 2 by the
	 * modulo in onMenuItemClicked.
	 */
	protected float difficultyLevel;

	/**
	 * Raised while a click is handled and lowered after it, so a call that arrives before the
	 * handler finishes is ignored.
	 */
	private boolean itemClicked;

	private MainActivity main;
	ITextureRegion enabled, disabled;

	private SpriteMenuItem soundItem, musicItem, vibratorItem;
	private TextMenuItem controllerSizeItem, difficultyLevelItem;

	// ===========================================================
	// Constructors
	// ===========================================================
	public OptionMenuScene(MainActivity main) {
		super(MainActivity.camera);
		// Must be set before loadResources, which reaches the preferences manager through it.
		this.main = main;

		// Runs before any item is built, because the icons and labels below read the fields it
		// fills.
		loadResources();

		/* Sfondo */
		Sprite bgSprite = new Sprite(MainActivity.camera.getWidth() / 2,
				MainActivity.camera.getHeight() / 2, main.get("gui/sfondo.png"),
				main.getEngine().getVertexBufferObjectManager());
		bgSprite.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
		SpriteBackground entityBg = new SpriteBackground(bgSprite);
		setBackground(entityBg);

		/* Sprite comandi menu */
		enabled = main.get("gui/ok.png");
		disabled = main.get("gui/cancel.png");

		/* Elementi menu */
		MyFontFactory fontFactory = new MyFontFactory(main);
		// The glyph string covers the letters of LOW, MEDIUM, HIGH, L and S, the labels drawn with
		// this font.
		Font font = fontFactory.getFont(MyFontFactory.FONT_TYPE.WALTOGRAPH, 30.0f,
				Color.YELLOW_ARGB_PACKED_INT, "LOWHIGMEDIUS");

		/* Elementi menu */
		soundItem = new SpriteMenuItem(MENU_SOUND, soundEnabled ? enabled
				: disabled, main.getVertexBufferObjectManager());
		musicItem = new SpriteMenuItem(MENU_MUSIC, musicEnabled ? enabled
				: disabled, main.getVertexBufferObjectManager());
		vibratorItem = new SpriteMenuItem(MENU_VIBRATOR, vibratorEnabled ? enabled
				: disabled, main.getVertexBufferObjectManager());
		// With the default 0.75 the label is S; with 1.0 it is L.
		controllerSizeItem = new TextMenuItem(MENU_CONTROLLER_SIZE, font,
				controllerSize > 0.75 ? "L " : "S ",
				main.getVertexBufferObjectManager());
		String difficultyString = "";
		// Any value equal to neither the LOW nor the MEDIUM ordinal is shown as HIGH.
		if(difficultyLevel == MyPreferencesManager.DIFFICULTY_INDICATOR.LOW.ordinal())
			difficultyString = "LOW";
		else if(difficultyLevel == MyPreferencesManager.DIFFICULTY_INDICATOR.MEDIUM.ordinal())
			difficultyString = "MEDIUM";
		else
			difficultyString = "HIGH";
		difficultyLevelItem = new TextMenuItem(MENU_DIFFICULTY, font,
				difficultyString, main.getVertexBufferObjectManager());
		ScaleMenuItemDecorator soundItemDecorated = new ScaleMenuItemDecorator(
				soundItem, 0.4f, 0.5f);
		ScaleMenuItemDecorator musicItemDecorated = new ScaleMenuItemDecorator(
				musicItem, 0.4f, 0.5f);
		ScaleMenuItemDecorator vibratorItemDecorated = new ScaleMenuItemDecorator(
				vibratorItem, 0.4f, 0.5f);
		ScaleMenuItemDecorator difficultyLevelItemDecorated = new ScaleMenuItemDecorator(
				difficultyLevelItem, 0.4f, 0.5f);

		ScaleMenuItemDecorator backDecorated = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_MAIN,
						main.get("gui/leftarrow.png"), main
								.getVertexBufferObjectManager()), 0.4f, 0.5f);

		/* Scritte laterali a icone */
		float itemSize = soundItemDecorated.getWidth();
		Text text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.BIG, "Options");
		text.setPosition(MainActivity.WIDTH * 0.5f, MainActivity.HEIGHT
				- itemSize * 0.5f);
		attachChild(text);

		// The 0.5 matches the decorator's unselected scale, so items look the same before and
		// after their first press and shrink to 0.4 only while pressed.
		soundItemDecorated.setScale(0.5f);
		musicItemDecorated.setScale(0.5f);
		vibratorItemDecorated.setScale(0.5f);
		difficultyLevelItemDecorated.setScale(0.5f);
		backDecorated.setScale(0.5f);
		addMenuItem(soundItemDecorated);
		addMenuItem(musicItemDecorated);
		addMenuItem(difficultyLevelItemDecorated);
		addMenuItem(backDecorated);

		// Each icon centres half an item width in from the right edge, one row lower per half item
		// width, and its row index 2, 3 or 4 is shared with its label below.
		soundItemDecorated.setPosition(
				MainActivity.WIDTH - itemSize * 0.5f, MainActivity.HEIGHT
						- itemSize * 0.5f * 2);
		musicItemDecorated
				.setPosition(
						MainActivity.WIDTH - itemSize * 0.5f,
						MainActivity.HEIGHT - itemSize * 0.5f * 3);
		difficultyLevelItemDecorated
				.setPosition(
						MainActivity.WIDTH - itemSize * 0.5f,
						MainActivity.HEIGHT - itemSize * 0.5f * 4);
		backDecorated.setPosition(
				MainActivity.WIDTH - itemSize * 0.5f,
				itemSize * 0.5f);

		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALL_LEFT,
				"Sound effects");
		// X is half the text width plus a quarter item width: a 200-wide label with itemSize 128
		// lands at (200 + 64) * 0.5 = 132; y lifts the label by half its height above its icon's
		// row.
		text.setPosition((text.getWidth() + itemSize * 0.5f) * 0.5f,
				MainActivity.HEIGHT - itemSize * 0.5f * 2 + text.getHeight() * 0.5f);
		attachChild(text);

		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALL_LEFT, "Music");
		text.setPosition((text.getWidth() + itemSize * 0.5f) * 0.5f,
				MainActivity.HEIGHT - itemSize * 0.5f * 3 + text.getHeight() * 0.5f);
		attachChild(text);

		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALL_LEFT, "Difficulty");
		text.setPosition((text.getWidth() + itemSize * 0.5f) * 0.5f,
				MainActivity.HEIGHT - itemSize * 0.5f * 4 + text.getHeight() * 0.5f);
		attachChild(text);

		text = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.SMALLER_LEFT,
				"Back");
		// Same x rule as the other labels, with y lined up with the back button at half an item
		// width from the bottom.
		text.setPosition((text.getWidth() + itemSize * 0.5f) * 0.5f, text.getHeight() * 0.5f + itemSize * 0.5f);
		attachChild(text);

		this.setOnMenuItemClickListener(this);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	protected void loadResources() {
		/* Istanzia elemento per gestire le preferenze */
		preferencesManager = main.getPreferenceManager();
		// Values come back untyped, so each read is cast to the type it was saved with; a key
		// never saved gives null, which marks the first launch.
		Map<String, ?> preferences = preferencesManager.getPreferences();

		/* Lettura preferenze suoni */
		Boolean test = (Boolean) preferences.get(MyPreferencesManager.SOUND);

		if (test == null) {
			/* Se null, la prima volta che parte l'applicazione */
			soundEnabled = true;
			MyPreferencesManager.Preference<String, Boolean> pref = preferencesManager.new Preference<String, Boolean>(
					MyPreferencesManager.SOUND, soundEnabled);
			// Writing the default back means later launches take the else branch.
			preferencesManager.changeOptionBoolean(pref);
		} else
			soundEnabled = test;

		/* Lettura preferenze musica */
		test = (Boolean) preferences.get(MyPreferencesManager.MUSIC);

		if (test == null) {
			/* Se null, la prima volta che parte l'applicazione */
			musicEnabled = true;
			MyPreferencesManager.Preference<String, Boolean> pref = preferencesManager.new Preference<String, Boolean>(
					MyPreferencesManager.MUSIC, musicEnabled);
			preferencesManager.changeOptionBoolean(pref);
		} else
			musicEnabled = test;

		/* Lettura preferenze vibratore */
		test = (Boolean) preferences.get(MyPreferencesManager.VIBRATOR);

		if (test == null) {
			/* Se null, la prima volta che parte l'applicazione */
			vibratorEnabled = true;
			MyPreferencesManager.Preference<String, Boolean> pref = preferencesManager.new Preference<String, Boolean>(
					MyPreferencesManager.VIBRATOR, vibratorEnabled);
			preferencesManager.changeOptionBoolean(pref);
		} else
			vibratorEnabled = test;

		/* Lettura preferenze dimensione controller */
		Float size = (Float) preferences
				.get(MyPreferencesManager.CONTROLLER_SIZE);

		if (size == null) {
			/* Se null, la prima volta che parte l'applicazione */
			controllerSize = 0.75f;
			MyPreferencesManager.Preference<String, Float> pref = preferencesManager.new Preference<String, Float>(
					MyPreferencesManager.CONTROLLER_SIZE, controllerSize);
			preferencesManager.changeOptionFloat(pref);
		} else {
			controllerSize = size;
			// The stored size is also copied into the static the activity exposes.
			MainActivity.CONTROLLER_SCALE = controllerSize;
		}
		
		/* Lettura preferenze difficoltà */
		size = (Float) preferences
				.get(MyPreferencesManager.DIFFICULTY);

		if (size == null) {
			/* Se null, la prima volta che parte l'applicazione */
			difficultyLevel = MyPreferencesManager.DIFFICULTY_INDICATOR.LOW.ordinal();
			MyPreferencesManager.Preference<String, Float> pref = preferencesManager.new Preference<String, Float>(
					MyPreferencesManager.DIFFICULTY, difficultyLevel);
			preferencesManager.changeOptionFloat(pref);
		} else {
			difficultyLevel = size;
			MainActivity.DIFFICULTY = difficultyLevel;
		}
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		if (!itemClicked) {
			// Toggling works like setting true because this branch runs only when the flag is
			// false; it is toggled back after the switch.
			itemClicked = !itemClicked;

			/* Controllo con istruzione switch quale elemento del menù è stato cliccato */
			switch (pMenuItem.getID()) {
			case MENU_SOUND:
				/* Se si tocca l'elemento 0 attiva o disattiva i suoni */
				soundEnabled = !soundEnabled;
				MyPreferencesManager.Preference<String, Boolean> pref = preferencesManager.new Preference<String, Boolean>(
						MyPreferencesManager.SOUND, soundEnabled);
				preferencesManager.changeOptionBoolean(pref);
				MainActivity.SOUND_ENABLED = soundEnabled;
				// Only the field, the saved preference and the static change here; this scene does
				// not swap the item's texture itself.
				main.setActualScene(MainActivity.SCENE_OPTIONSMENU);
				break;
			case MENU_MUSIC:
				/* Se si tocca l'elemento 1 attiva o disattiva la musica */
				musicEnabled = !musicEnabled;
				MyPreferencesManager.Preference<String, Boolean> prefMusic = preferencesManager.new Preference<String, Boolean>(
						MyPreferencesManager.MUSIC, musicEnabled);
				preferencesManager.changeOptionBoolean(prefMusic);
				MainActivity.MUSIC_ENABLED = musicEnabled;
				main.setActualScene(MainActivity.SCENE_OPTIONSMENU);
				break;
			case MENU_VIBRATOR:
				/* Se si tocca l'elemento 3 attiva o disattiva il vibratore */
				vibratorEnabled = !vibratorEnabled;
				MyPreferencesManager.Preference<String, Boolean> prefVibrator = preferencesManager.new Preference<String, Boolean>(
						MyPreferencesManager.VIBRATOR, vibratorEnabled);
				preferencesManager.changeOptionBoolean(prefVibrator);
				MainActivity.VIBRATOR_ENABLED = vibratorEnabled;
				main.setActualScene(MainActivity.SCENE_OPTIONSMENU);
				break;
			case MENU_CONTROLLER_SIZE:
				/*
				 * Se si tocca l'elemento 4 cambia la dimensione del controller
				 * 
				 * controllerSize = 0.75f = small controllerSize = 1.0f = big
				 */
				controllerSize = controllerSize < 1.0f ? 1f : 0.75f;

				MyPreferencesManager.Preference<String, Float> prefFloat = preferencesManager.new Preference<String, Float>(
						MyPreferencesManager.CONTROLLER_SIZE, controllerSize);
				preferencesManager.changeOptionFloat(prefFloat);
				MainActivity.CONTROLLER_SCALE = controllerSize;
				main.setActualScene(MainActivity.SCENE_OPTIONSMENU);
				break;
			case MENU_DIFFICULTY:
				/* Se si tocca l'elemento 5 passa al livello di difficoltà successivo */
				difficultyLevel += 1;
				// The cast drops any fraction before the modulo, so a stored 2 becomes 3 and then
				// 0, and 0 becomes 1, cycling through three levels.
				difficultyLevel = ( (int) difficultyLevel) % 3;

				MyPreferencesManager.Preference<String, Float> difficulty = preferencesManager.new Preference<String, Float>(
						MyPreferencesManager.DIFFICULTY, difficultyLevel);
				preferencesManager.changeOptionFloat(difficulty);
				MainActivity.DIFFICULTY = difficultyLevel;
				main.setActualScene(MainActivity.SCENE_OPTIONSMENU);
				break;
			case MENU_MAIN:
				/*
				 * Ritornare al menù principale se si tocca l'elemento 2
				 */
				main.setActualScene(MainActivity.SCENE_ROOTMENU);
				break;
			}
			itemClicked = !itemClicked;
		}
		return false;
	}
}
