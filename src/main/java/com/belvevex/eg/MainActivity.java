/*
 * Runs a landscape AndEngine game. It sizes a camera of fixed height to the device's aspect ratio,
 * loads the GUI images into one texture atlas, and copies the sound, music, vibration, difficulty
 * and controller settings into static fields. It then shows one scene at a time, chosen by an
 * integer id. loadScene builds a new scene object on every call, and setActualScene first frees a
 * departing game scene's level resources and then hands the new scene to the engine. Ids above 100
 * are games and the rest are menus; that split decides which of the two music tracks plays and
 * where the back key leads.
 */
package com.belvevex.eg;

import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.belvevex.eg.manager.MyPreferencesManager;
import com.belvevex.eg.manager.MySoundFactory;
import com.belvevex.eg.manager.MyTextFactory;
import com.belvevex.eg.scenes.BalloonScene;
import com.belvevex.eg.scenes.PairScene;
import com.belvevex.eg.scenes.PuzzleScene;
import com.belvevex.eg.scenes.menu.CreditsMenuScene;
import com.belvevex.eg.scenes.menu.LevelMenuScene;
import com.belvevex.eg.scenes.menu.MainMenuScene;
import com.belvevex.eg.scenes.menu.OptionMenuScene;

import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Most settings live in public static fields that onCreateEngineOptions and onCreateResources
 * overwrite, so they hold their initializer values until those callbacks have run.
 */
public class MainActivity extends SimpleBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	/**
	 * Positions/Id of the Scenes
	 */
	public static final int SCENE_ROOTMENU = 1;
	public static final int SCENE_LEVELMENU = 2;
	public static final int SCENE_OPTIONSMENU = 3;
	public static final int SCENE_INFOMENU = 4;
	public static final int SCENE_POWER_UP = 5;
	public static final int SCENE_HELPMENU = 6;
	public static final int SCENE_HELPMENU2 = 7;
	/**
	 * Game ids start above 100 and menu ids stay below it; onBackPressed, onKeyDown and
	 * startMusicIfNeeded tell the two kinds apart by comparing with 100.
	 */
	public static final int SCENE_PAIR_GAME = 101;
	public static final int SCENE_BALLOONS_GAME = 102;
	public static final int SCENE_PUZZLE_GAME = 103;

	/**
	 * The aspect ratio of the screen
	 */
	public static float ASPECT_RATIO;

	/**
	 * The width of the camera
	 */
	public static float WIDTH = 800;

	/**
	 * The camera height stays at 400 units; onCreateEngineOptions recomputes WIDTH from the
	 * display, so the 800 default only holds before that call.
	 */
	public static float HEIGHT = 400;

	/**
	 * Screen pixels per camera unit across the width, set in onCreateEngineOptions.
	 */
	public static float SCALE_SURFACE_CAMERA;

	public static boolean IS_TEST = true;

	/**
	 * If the background music is enabled(defined in the preferences).
	 */
	public static boolean MUSIC_ENABLED = true;

	/**
	 * If the sound (Buttons SFX) is enabled(defined in the prefrences).
	 */
	public static boolean SOUND_ENABLED = true;

	public static Vibrator vibrator = null;

	public static boolean VIBRATOR_ENABLED = true;

	public static Engine engine;

	public static float CONTROLLER_SCALE = .75f;
	
	/**
	 * Boxed so that a missing stored difficulty shows up as null in onCreateResources.
	 */
	public static Float DIFFICULTY = (float) MyPreferencesManager.DIFFICULTY_INDICATOR.LOW.ordinal();

	// ===========================================================
	// Fields
	// ===========================================================

	/**
	 * The preferenceManager used to get/set options in non volatile memory.
	 */
	public MyPreferencesManager preferenceManager;

	/**
	 * The camera.
	 */
	public static SmoothCamera camera;

	/**
	 * The global texture atlas
	 */
	public BuildableBitmapTextureAtlas bTextureAtlas;

	/**
	 * The menu music used.
	 */
	private Music menuMusic;

	/**
	 * The in-game music used.
	 */
	private Music ingameMusic;

	/**
	 * The GUI Texture Atlas.
	 */
	private BuildableBitmapTextureAtlas bTextureAtlasGUI;

	/**
	 * A map to get the loaded image.
	 */
	private HashMap<String, ITextureRegion> mTexturesMapGUI;

	/**
	 * The actual scene displayed.
	 */
	private Scene actualScene;

	/**
	 * The actual scene number displayed.
	 * Initialized to ensure the root menu will be loaded first.
	 */
	private int actualSceneNumber = SCENE_ROOTMENU;

	/**
	 * All fields stay zero until onCreateEngineOptions fills them from the default display.
	 */
	public final DisplayMetrics displayMetrics = new DisplayMetrics();

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	@Override
	public Engine getEngine() {
		return super.getEngine();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The 1.0f factor forces float division. For example, 1920x1080 pixels gives a ratio of
		// about 1.778, so WIDTH = round(711.1) = 711 and SCALE_SURFACE_CAMERA = 1920 / 711 ≈ 2.70.
		ASPECT_RATIO = 1.0f * displayMetrics.widthPixels / displayMetrics.heightPixels;
		WIDTH = Math.round(ASPECT_RATIO * HEIGHT);
		SCALE_SURFACE_CAMERA = displayMetrics.widthPixels / WIDTH;
		// The two velocity limits of 100000 camera units per second are far larger than the
		// 400-unit view height.
		camera = new SmoothCamera(0, 0, WIDTH, HEIGHT, 100000, 100000, 0.1f);
		// WIDTH was just derived from the display's ratio, so this policy's ratio matches the
		// screen except for the rounding of WIDTH.
		final EngineOptions en = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
				WIDTH, HEIGHT), camera);
		// Sound and music support is requested here, before the engine exists; the MusicFactory
		// and SoundFactory loading in onCreateResources depends on it.
		en.getAudioOptions().setNeedsSound(true);
		en.getAudioOptions().setNeedsMusic(true);
		en.getTouchOptions().setNeedsMultiTouch(true);
		en.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return en;
	}

	@Override
	protected void onCreateResources() {
		// Load the GUI textures, the music and the preferences
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The base paths must be set before any asset is created; loadAndStore resolves "gui/..."
		// names under "gfx/".
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("font/");
		// Keys are asset paths relative to "gfx/", and get() returns null for any path not loaded
		// here.
		mTexturesMapGUI = new HashMap<String, ITextureRegion>();
		// All nine GUI images must fit in this 768x512 atlas. If they don't, build throws, the
		// error is only logged, and the GUI textures stay unloaded.
		bTextureAtlasGUI = new BuildableBitmapTextureAtlas(this.getTextureManager(), 768, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		{
			// Each string is also the key that get() expects, for example get("gui/ok.png").
			loadAndStore("gui/cancel.png");
			loadAndStore("gui/info.png");
			loadAndStore("gui/leftarrow.png");
			loadAndStore("gui/menu.png");
			loadAndStore("gui/ok.png");
			loadAndStore("gui/sfondo.png");
			loadAndStore("gui/start.png");
			loadAndStore("gui/ic_launcher.png");
			loadAndStore("gui/restart.png");
		}
		try {
			// Black-pawn packing places every region with no atlas border spacing, no spacing
			// between sources and one pixel of padding. load() must come after build, because
			// region coordinates exist only once the images are packed.
			bTextureAtlasGUI.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,
					1));
			// The GUI texture atlas gets loaded in GPU memory.
			bTextureAtlasGUI.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		try {
			// A failure here is only logged and can leave either track null, and
			// startMusicIfNeeded then skips that track.
			menuMusic = new MySoundFactory(this).getMusic(MySoundFactory.MUSIC_TYPE.MENU);
			ingameMusic = new MySoundFactory(this).getMusic(MySoundFactory.MUSIC_TYPE.INGAME);
		} catch (Exception e) {
			Debug.e(e);
		}

		preferenceManager = new MyPreferencesManager(this);
		Map<String, ?> preferences = preferenceManager.getPreferences();

		// Each switch defaults to true when no value has been stored yet.
		Boolean sound = (Boolean) preferences.get(MyPreferencesManager.SOUND);
		SOUND_ENABLED = sound != null ? sound : true;

		Boolean music = (Boolean) preferences.get(MyPreferencesManager.MUSIC);
		MUSIC_ENABLED = music != null ? music : true;

		Boolean vibrator = (Boolean) preferences.get(MyPreferencesManager.VIBRATOR);
		VIBRATOR_ENABLED = vibrator != null ? vibrator : true;
		
		// null here means no difficulty was ever saved, and the block below handles that case.
		DIFFICULTY = (Float) preferences.get(MyPreferencesManager.DIFFICULTY);
		
		if (DIFFICULTY == null) {
			MainActivity.DIFFICULTY = (float) MyPreferencesManager.DIFFICULTY_INDICATOR.LOW.ordinal();
			// Writing the LOW default back means the next start finds a stored value.
			MyPreferencesManager.Preference<String, Float> pref = preferenceManager.new Preference<String, Float>(
					MyPreferencesManager.DIFFICULTY, MainActivity.DIFFICULTY);
			preferenceManager.changeOptionFloat(pref);
		}

		Float controllerSize = (Float) preferences.get(MyPreferencesManager.CONTROLLER_SIZE);

		// A stored size overrides the .75 default; otherwise the default is saved so that the key
		// exists from then on.
		if (controllerSize != null)
			CONTROLLER_SCALE = controllerSize;
		else {
			MyPreferencesManager.Preference<String, Float> pref = preferenceManager.new Preference<String, Float>(
					MyPreferencesManager.CONTROLLER_SIZE, MainActivity.CONTROLLER_SCALE);
			preferenceManager.changeOptionFloat(pref);
		}
		// Stays null until this line runs, at the end of resource loading.
		MainActivity.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

	}

	@Override
	protected Scene onCreateScene() {
		// The engine installs the scene returned here, while later changes go through
		// setActualScene, which calls setScene itself.
		this.actualScene = loadScene(actualSceneNumber);
		return actualScene;
	}

	/**
	 * Load the filename as an asset and store in the Map.
	 * @param pFileName The name of the file (path from the assets folder)
	 */
	protected void loadAndStore(final String pFileName) {
		// The region only gets its place in the atlas when build() runs in onCreateResources.
		ITextureRegion pTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bTextureAtlasGUI, this,
				pFileName);
		mTexturesMapGUI.put(pFileName, pTextureRegion);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Responsible to load and retrieve the requested scene.
	 * @param sceneId The id of the scene: integer constants(as SCENE_ROOTMENU, SCENE_LEVELMENU, SCENE_PAIR_GAME, etc)
	 * @return requested Scene
	 */
	public Scene loadScene(final int sceneId) {
		Scene ret = null;
		// The id is recorded before the switch so that startMusicIfNeeded picks the track that
		// belongs to the new scene.
		this.actualSceneNumber = sceneId;
		switch (sceneId) {
		case SCENE_LEVELMENU:
			ret = new LevelMenuScene(this);
			break;
		case SCENE_OPTIONSMENU:
			ret = new OptionMenuScene(this);
			break;
		case SCENE_INFOMENU:
			ret = new CreditsMenuScene(this);
			break;
		case SCENE_ROOTMENU:
			ret = new MainMenuScene(this);
			break;
		case SCENE_PAIR_GAME:
			ret = new PairScene(this);
			break;
		case SCENE_BALLOONS_GAME:
			ret = new BalloonScene(this);
			break;
		case SCENE_PUZZLE_GAME:
			ret = new PuzzleScene(this);
			break;
		}
		startMusicIfNeeded();
		return ret;
	}

	/**
	 * Start or resume any background music still to play. 
	 */
	private void startMusicIfNeeded() {
		if (MUSIC_ENABLED) {
			// Entering a game releases the menu track and plays the in-game one. For example,
			// going from the level menu (2) to the puzzle (103) stops the menu music, and
			// returning to a menu later recreates it, because a released Music cannot play again.
			if (actualSceneNumber > 100) {
				if (menuMusic != null && !menuMusic.isReleased()) {
					menuMusic.stop();
					menuMusic.release();
				}
				if (ingameMusic != null) {
					if (ingameMusic.isReleased())
						try {
							ingameMusic = new MySoundFactory(this).getMusic(MySoundFactory.MUSIC_TYPE.INGAME);
						} catch (Exception e) {
							e.printStackTrace();
						}
					// Both tracks loop at 0.7 volume.
					ingameMusic.setLooping(true);
					ingameMusic.setVolume(.7f);
					ingameMusic.play();
				}
			} else {
				if (ingameMusic != null && !ingameMusic.isReleased()) {
					ingameMusic.stop();
					ingameMusic.release();
				}
				if (menuMusic != null) {
					if (menuMusic.isReleased())
						try {
							menuMusic = new MySoundFactory(this).getMusic(MySoundFactory.MUSIC_TYPE.MENU);
						} catch (Exception e) {
							e.printStackTrace();
						}
					menuMusic.setLooping(true);
					menuMusic.setVolume(.7f);
					menuMusic.play();
				}
			}
		} else {
			// With music off, both tracks are released but not recreated; once MUSIC_ENABLED is
			// true again, the next call rebuilds whichever track the current scene needs.
			if (menuMusic != null && !menuMusic.isReleased())
				menuMusic.release();
			if (ingameMusic != null && !ingameMusic.isReleased())
				ingameMusic.release();
		}
	}

	@Override
	public void onBackPressed() {
		// The root menu ends the process, any other menu returns to the root menu, and a game
		// returns to the level menu.
		if (actualSceneNumber == SCENE_ROOTMENU)
			System.exit(0);
		else if (actualSceneNumber < 100)
			setActualScene(SCENE_ROOTMENU);
		else if (actualSceneNumber > 100)
			setActualScene(SCENE_LEVELMENU);
		return;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In a game the menu key is still consumed, because true is returned, but it does nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (actualSceneNumber < 100)
				setActualScene(SCENE_ROOTMENU);
		} else
			return super.onKeyDown(keyCode, event);
		return true;
	}

	// ===========================================================
	// Getter/Setter
	// ===========================================================

	public Scene getActualScene() {
		return this.actualScene;
	}

	public int getActualSceneNumber() {
		return this.actualSceneNumber;
	}

	public void setActualScene(final int sceneId) {
		// A game scene being left releases its level resources.
		if (this.actualScene instanceof PairScene)
			((PairScene) this.actualScene).closeLevelResource();
		else if (this.actualScene instanceof BalloonScene)
			((BalloonScene) this.actualScene).closeLevelResource();
		else if (this.actualScene instanceof PuzzleScene)
			((PuzzleScene) this.actualScene).closeLevelResource();
		this.actualSceneNumber = sceneId;
		this.actualScene = loadScene(this.actualSceneNumber);
		// loadScene has already switched the music; this call swaps the displayed scene.
		this.getEngine().setScene(this.actualScene);
	}

	/**
	 * Return the {@link ITextureRegion} associated with the specified pFileName
	 * @param pFileName The name of the file (path from the assets folder)
	 * @return The associated {@link ITextureRegion}
	 */
	public ITextureRegion get(final String pFileName) {
		// Returns null for a path that loadAndStore never received.
		return mTexturesMapGUI.get(pFileName);
	}

	public MyPreferencesManager getPreferenceManager() {
		return preferenceManager;
	}

	public void setPreferenceManager(MyPreferencesManager preferenceManager) {
		this.preferenceManager = preferenceManager;
	}

	@Override
	public synchronized void onResume() {
		super.onResume();
		MyTextFactory.resetFontFactory();
		// Rebuilds and plays the track for the current scene, because onPause released it.
		startMusicIfNeeded();
	}

	@Override
	public synchronized void onPause() {
		MyTextFactory.resetFontFactory();
		// The tracks are released instead of paused, so onResume starts them again from the
		// beginning.
		if (menuMusic != null && !menuMusic.isReleased())
					menuMusic.release();
		if (ingameMusic != null && !ingameMusic.isReleased())
					ingameMusic.release();
		super.onPause();
	}

	@Override
	public synchronized void onDestroy() {
		MyTextFactory.resetFontFactory();
		super.onDestroy();
	}
}
