/*
 * Builds the title menu: three sprite buttons stacked along the right side, an animated logo and
 * title, and a full-screen background, then turns each button press into a scene switch on the
 * activity. The constructor stores the activity before calling loadResources, because every
 * texture and buffer lookup there goes through it. Clicks arrive at onMenuItemClicked, which maps
 * the ID given to each item at creation to one of the activity's scene constants.
 */
package com.belvevex.eg.scenes.menu;

import com.belvevex.eg.MainActivity;
import com.belvevex.eg.manager.MyTextFactory;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackOut;

public class MainMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private final int MENU_LEVEL = 0;
	/**
	 * These IDs are what getID returns in onMenuItemClicked, so they must stay distinct for the
	 * switch to tell the buttons apart.
	 */
	private final int MENU_OPT = 1;
	private final int MENU_INFO = 2;

	// ===========================================================
	// Fields
	// ===========================================================

	private MainActivity main;

	// ===========================================================
	// Constructors
	// ===========================================================
	public MainMenuScene(MainActivity main) {
		super(MainActivity.camera);
		this.main = main;

		loadResources();

		/* Sfondo */
		Sprite bgSprite = new Sprite(MainActivity.camera.getWidth() / 2,
				MainActivity.camera.getHeight() / 2, main.get("gui/sfondo.png"),
				main.getEngine().getVertexBufferObjectManager());
		// The sprite is stretched to the full design size whatever the image's own proportions,
		// and it is centred by the half-width and half-height position above.
		bgSprite.setSize(MainActivity.WIDTH, MainActivity.HEIGHT);
		SpriteBackground entityBg = new SpriteBackground(bgSprite);
		setBackground(entityBg);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	protected void loadResources() {
		/* Inizializzazione Menu */
		IMenuItem playItem = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_LEVEL, main.get("gui/start.png"),
				main.getVertexBufferObjectManager()), 0.8f, 1);
		// Each button is wrapped so it shrinks to 0.8 while pressed and goes back to scale 1 when
		// released, as the start button does.
		IMenuItem optItem = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_OPT, main.get("gui/menu.png"),
				main.getVertexBufferObjectManager()), 0.8f, 1);
		IMenuItem infoItem = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_INFO, main.get("gui/info.png"),
				main.getVertexBufferObjectManager()), 0.8f, 1);

		addMenuItem(playItem);
		addMenuItem(optItem);
		addMenuItem(infoItem);

		/* Posizione */
		playItem.setPosition(MainActivity.WIDTH - playItem.getWidth()*0.7f,
				MainActivity.HEIGHT * 0.75f);
		// X puts each item's centre 0.7 of its width in from the right edge, so a 200-pixel button
		// centres at WIDTH - 140 and its right edge sits 40 pixels inside the screen; the rows sit
		// at 75%, 50% and 25% of HEIGHT.
		optItem.setPosition(MainActivity.WIDTH - optItem.getWidth()*0.7f, MainActivity.HEIGHT * 0.5f);
		infoItem.setPosition(MainActivity.WIDTH - infoItem.getWidth()*0.7f, MainActivity.HEIGHT * 0.25f);

		// Load the game logo
		Sprite gameLogoSprite = new Sprite(MainActivity.camera.getWidth() / 2 - playItem.getWidth() *0.7f,
				MainActivity.camera.getHeight() * 0.45f, main.get("gui/ic_launcher.png"),
				main.getEngine().getVertexBufferObjectManager());
		// The logo gets half the screen width and keeps its aspect ratio: a 512x256 image gives
		// ratio 2, so with WIDTH 800 it becomes 400x200.
		float ratio = gameLogoSprite.getWidth() / gameLogoSprite.getHeight();
		gameLogoSprite.setSize(MainActivity.WIDTH*0.5f, MainActivity.WIDTH*0.5f / ratio);

		// Scale in while wobbling endlessly
		ParallelEntityModifier mod = new ParallelEntityModifier(new ScaleModifier(2f, 0.6f, 1f),
				new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, -1f,
						1f, EaseBackOut.getInstance()), new RotationModifier(0.3f, 1f, -1f,
								EaseBackOut.getInstance()))));
		// The scale-in lasts two seconds, but the inner loop never ends, so the logo keeps rocking
		// between -1 and 1 degrees, one swing every 0.6 seconds, for as long as the sprite lives.
		gameLogoSprite.registerEntityModifier(mod);
		attachChild(gameLogoSprite);

		/* Titolo */
		Text title = new MyTextFactory(main).getText(MyTextFactory.TEXT_TYPE.BIG_TITLE, "EMMA GAMES");
		title.setPosition(MainActivity.camera.getWidth() * 0.5f - playItem.getWidth() *0.7f,
				MainActivity.camera.getHeight() * 0.75f);
		// The move ends at the scene centre read right after setPosition, so the title flies in
		// from (0.7 width, 0.9 height) to the spot set above; registering this before setPosition
		// would make it land somewhere else.
		title.registerEntityModifier(new ParallelEntityModifier(new RotationModifier(3f, 0f, 349f, EaseBackOut.getInstance()) , new ScaleModifier(2, 0.3f, 0.9f), new MoveModifier(2, MainActivity.camera.getWidth() * 0.7f, MainActivity.camera.getHeight() * 0.9f, title.getSceneCenterCoordinates()[0], title.getSceneCenterCoordinates()[1])));
		attachChild(title);

		this.setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {

		/* Controllo con istruzione switch quale elemento del menù è stato cliccato */
		switch (pMenuItem.getID()) {
		case MENU_LEVEL:
			/* Se si tocca l'elemento 0 si va nel menù di gioco*/
			main.setActualScene(MainActivity.SCENE_LEVELMENU);
			break;
		case MENU_OPT:
			/* Se si tocca l'elemento 1 si va nel menù opzioni */
			main.setActualScene(MainActivity.SCENE_OPTIONSMENU);
			break;
		case MENU_INFO:
			/* Se si tocca l'elemento 2 si va nel menù info */
			main.setActualScene(MainActivity.SCENE_INFOMENU);
			break;
		}
		return false;
	}
}
