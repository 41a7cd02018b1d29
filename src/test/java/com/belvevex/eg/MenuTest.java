/*
 * Drives the main, games, options and credits menus, the back and menu keys, the level-completed
 * screen and the stored level times. After each step it checks that the engine's scene, the
 * activity's current scene and that scene's number agree. Each option is checked in three places:
 * the stored preference, the static flag on MainActivity and the image or text inside the item.
 * The options test ends by building a second activity, which shows that the stored values override
 * the statics on start.
 */
package com.belvevex.eg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belvevex.eg.manager.MyPreferencesManager;
import com.belvevex.eg.scenes.BalloonScene;
import com.belvevex.eg.scenes.PairScene;
import com.belvevex.eg.scenes.PuzzleScene;
import com.belvevex.eg.scenes.menu.CreditsMenuScene;
import com.belvevex.eg.scenes.menu.LevelMenuScene;
import com.belvevex.eg.scenes.menu.MainMenuScene;
import com.belvevex.eg.scenes.menu.OptionMenuScene;
import com.belvevex.eg.scenes.util.LevelCompletedScreen;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends GameTestCase {

	// The options screen's item IDs
	private static final int SOUND = 0, MUSIC = 1, OPTIONS_BACK = 2, DIFFICULTY = 5;

	@Test
	public void mainMenuOpensTheGamesMenuTheOptionsAndTheCredits() {
		start();
		final IMenuItem startItem = item(0);
		final float[] center = startItem.getSceneCenterCoordinates();
		touch(MotionEvent.ACTION_DOWN, center[0], center[1]);
		// While the finger is down the item is scaled to 0.8 and the scene stays; the release
		// restores 1 and opens the games menu.
		assertEquals(0.8f, ((Entity) startItem).getScaleX(), 0);
		touch(MotionEvent.ACTION_UP, center[0], center[1]);
		assertEquals(1f, ((Entity) startItem).getScaleX(), 0);
		assertScene(LevelMenuScene.class, MainActivity.SCENE_LEVELMENU);

		main.setActualScene(MainActivity.SCENE_ROOTMENU);
		tap(item(1));
		assertScene(OptionMenuScene.class, MainActivity.SCENE_OPTIONSMENU);

		main.setActualScene(MainActivity.SCENE_ROOTMENU);
		tap(item(2));
		assertScene(CreditsMenuScene.class, MainActivity.SCENE_INFOMENU);
	}

	@Test
	public void gamesMenuStartsEachGameAndTheBackArrowReturns() {
		start();
		tap(item(0));
		tap(item(MainActivity.SCENE_PAIR_GAME));
		assertScene(PairScene.class, MainActivity.SCENE_PAIR_GAME);

		main.setActualScene(MainActivity.SCENE_LEVELMENU);
		tap(item(MainActivity.SCENE_BALLOONS_GAME));
		assertScene(BalloonScene.class, MainActivity.SCENE_BALLOONS_GAME);

		main.setActualScene(MainActivity.SCENE_LEVELMENU);
		tap(item(MainActivity.SCENE_PUZZLE_GAME));
		assertScene(PuzzleScene.class, MainActivity.SCENE_PUZZLE_GAME);

		main.setActualScene(MainActivity.SCENE_LEVELMENU);
		// On the games menu, item 1 is the back arrow.
		tap(item(1));
		assertScene(MainMenuScene.class, MainActivity.SCENE_ROOTMENU);
	}

	@Test
	public void optionsToggleSoundAndMusicCycleTheDifficultyAndStoreThem() {
		start();
		tap(item(1));

		tap(item(SOUND));
		assertEquals(false, stored(MyPreferencesManager.SOUND));
		assertFalse(MainActivity.SOUND_ENABLED);
		// An option that is off shows gui/cancel.png and one that is on shows gui/ok.png, compared
		// by the identity of the region that main.get returns.
		assertSame(main.get("gui/cancel.png"), shownImage(SOUND));

		final Music menuMusic = field(main, "menuMusic");
		tap(item(MUSIC));
		assertEquals(false, stored(MyPreferencesManager.MUSIC));
		assertFalse(MainActivity.MUSIC_ENABLED);
		// Turning music off releases the menu track; turning it on builds a new track that plays.
		assertTrue(menuMusic.isReleased());
		assertSame(main.get("gui/cancel.png"), shownImage(MUSIC));
		tap(item(MUSIC));
		assertEquals(true, stored(MyPreferencesManager.MUSIC));
		final Music newMenuMusic = field(main, "menuMusic");
		assertNotSame(menuMusic, newMenuMusic);
		assertTrue(newMenuMusic.isPlaying());
		assertSame(main.get("gui/ok.png"), shownImage(MUSIC));

		// Each tap steps the difficulty from 0 to 1, 2 and back to 0; starting from LOW (0), four
		// taps give 1, 2, 0 and 1, shown as MEDIUM, HIGH, LOW and MEDIUM.
		final String[] words = { "MEDIUM", "HIGH", "LOW", "MEDIUM" };
		for (int i = 0; i < words.length; i++) {
			tap(item(DIFFICULTY));
			assertEquals((float) ((i + 1) % 3), stored(MyPreferencesManager.DIFFICULTY));
			assertEquals((float) ((i + 1) % 3), MainActivity.DIFFICULTY, 0);
			assertEquals(words[i], shownText(DIFFICULTY));
		}

		// The statics are set to other values, then a new activity is built; on start it must
		// restore sound off, music on and difficulty 1 from the stored preferences.
		MainActivity.SOUND_ENABLED = true;
		MainActivity.DIFFICULTY = 0f;
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(MainActivity.SOUND_ENABLED);
		assertTrue(MainActivity.MUSIC_ENABLED);
		assertEquals(1f, MainActivity.DIFFICULTY, 0);

		// item() still searches the first activity's scene, which is the options screen.
		tap(item(OPTIONS_BACK));
		assertScene(MainMenuScene.class, MainActivity.SCENE_ROOTMENU);
	}

	@Test
	public void creditsBackArrowReturnsToTheMainMenu() {
		start();
		tap(item(2));
		assertTrue(children(scene(), Text.class).stream().anyMatch(t -> "CREDITS".contentEquals(t.getText())));
		// On the credits screen the back arrow also has ID 2.
		tap(item(2));
		assertScene(MainMenuScene.class, MainActivity.SCENE_ROOTMENU);
	}

	@Test
	public void backLeavesAGameForTheGamesMenuAndMenuKeyWorksOnlyInMenus() {
		start();
		main.setActualScene(MainActivity.SCENE_BALLOONS_GAME);
		// The menu key is ignored inside a game.
		press(KeyEvent.KEYCODE_MENU);
		assertScene(BalloonScene.class, MainActivity.SCENE_BALLOONS_GAME);
		press(KeyEvent.KEYCODE_BACK);
		assertScene(LevelMenuScene.class, MainActivity.SCENE_LEVELMENU);
		press(KeyEvent.KEYCODE_BACK);
		assertScene(MainMenuScene.class, MainActivity.SCENE_ROOTMENU);

		tap(item(2));
		// On the credits screen the menu key returns to the main menu.
		press(KeyEvent.KEYCODE_MENU);
		assertScene(MainMenuScene.class, MainActivity.SCENE_ROOTMENU);
	}

	@Test
	public void levelCompletedScreenRestartsTheLevelOrOpensTheGamesMenu() {
		start();
		main.setActualScene(MainActivity.SCENE_PAIR_GAME);
		final PairScene level = (PairScene) scene();

		// The screen is set on the engine directly; its restart button opens the scene number
		// passed here.
		main.getEngine().setScene(new LevelCompletedScreen(main, "Level completed!", MainActivity.SCENE_PAIR_GAME));
		assertTrue(children(scene(), Text.class).stream().anyMatch(t -> "Level completed!".contentEquals(t.getText())));
		final LevelCompletedScreen screen = (LevelCompletedScreen) scene();
		final float[] center = button("gui/restart.png").getSceneCenterCoordinates();
		touch(MotionEvent.ACTION_DOWN, center[0], center[1]);
		// A move over the button does nothing; only the release restarts the level, with a new
		// PairScene.
		touch(MotionEvent.ACTION_MOVE, center[0], center[1]);
		assertSame(screen, scene());
		touch(MotionEvent.ACTION_UP, center[0], center[1]);
		assertScene(PairScene.class, MainActivity.SCENE_PAIR_GAME);
		assertNotSame(level, scene());

		main.getEngine().setScene(new LevelCompletedScreen(main, "Level completed!", MainActivity.SCENE_PAIR_GAME));
		tap(button("gui/ok.png"));
		assertScene(LevelMenuScene.class, MainActivity.SCENE_LEVELMENU);
	}

	@Test
	public void levelsStartWithLevelOneAndKeepTheirTimes() {
		start();
		final MyPreferencesManager preferences = main.getPreferenceManager();
		// Level 1 reads 0 until getEnabledLevels is called; on a fresh start that call enables it
		// with tempoIniziale.
		assertEquals(0L, (long) preferences.getLevelInfo(1).getValue());

		final List<MyPreferencesManager.Preference<String, Object>> levels = preferences.getEnabledLevels();
		assertEquals(1, levels.size());
		assertEquals("1", levels.get(0).getKey());
		assertEquals(MyPreferencesManager.tempoIniziale, levels.get(0).getValue());
		assertEquals(MyPreferencesManager.tempoIniziale, (long) preferences.getLevelInfo(1).getValue());

		// Enabling level 3 stores its time while level 2 stays at 0, so enabled levels need not be
		// consecutive.
		preferences.enableLevel(preferences.new Preference<String, Long>("3", 90000L));
		assertEquals(90000L, (long) preferences.getLevelInfo(3).getValue());
		assertEquals(0L, (long) preferences.getLevelInfo(2).getValue());
		assertEquals(2, preferences.getEnabledLevels().size());
	}

	private void assertScene(final Class<?> type, final int number) {
		assertTrue(scene().getClass().getSimpleName(), type.isInstance(scene()));
		assertSame(main.getActualScene(), scene());
		assertEquals(number, main.getActualSceneNumber());
	}

	private Object stored(final String key) {
		return main.getPreferenceManager().getPreferences().get(key);
	}

	/** The image inside the options item with that ID. */
	private ITextureRegion shownImage(final int id) {
		// Relies on the item's first child being its image.
		return ((Sprite) ((Entity) item(id)).getChildByIndex(0)).getTextureRegion();
	}

	private String shownText(final int id) {
		return ((Text) ((Entity) item(id)).getChildByIndex(0)).getText().toString();
	}

	private IEntity button(final String image) {
		// Finds the button by the identity of its texture region; get() throws if no button
		// matches.
		return children(scene(), ButtonSprite.class).stream().filter(b -> b.getTextureRegion() == main.get(image)).findFirst().get();
	}
}
