/*
 * Starts the activity once and checks the first screen: three menu items, the title text and the
 * launcher icon. It also checks the defaults written to preferences (LOW's ordinal for difficulty,
 * 0.75 for controller size) and that the menu music is playing and not released.
 */
package com.belvevex.eg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvevex.eg.manager.MyPreferencesManager;
import com.belvevex.eg.scenes.menu.MainMenuScene;

import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class StartTest extends GameTestCase {

	@Test
	public void startShowsTheMainMenuStoresDefaultsAndPlaysTheMenuMusic() {
		start();

		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(MainActivity.SCENE_ROOTMENU, main.getActualSceneNumber());
		assertEquals(3, children(scene(), IMenuItem.class).size());
		assertTrue(children(scene(), Text.class).stream().anyMatch(t -> "EMMA GAMES".contentEquals(t.getText())));
		assertTrue(children(scene(), Sprite.class).stream().anyMatch(s -> s.getTextureRegion() == main.get("gui/ic_launcher.png")));

		final Map<String, ?> preferences = main.getPreferenceManager().getPreferences();
		// Difficulty is stored as a float, so the ordinal is cast before comparing.
		assertEquals((float) MyPreferencesManager.DIFFICULTY_INDICATOR.LOW.ordinal(), preferences.get(MyPreferencesManager.DIFFICULTY));
		assertEquals(0.75f, preferences.get(MyPreferencesManager.CONTROLLER_SIZE));

		final Music menuMusic = field(main, "menuMusic");
		assertTrue(menuMusic.isPlaying());
		assertFalse(menuMusic.isReleased());
	}
}
