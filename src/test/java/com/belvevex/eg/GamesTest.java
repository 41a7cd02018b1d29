/*
 * Plays the three games through taps and drags on the view and checks board sizes per difficulty,
 * matching and clearing of pairs, spawning and dropping of balloons, puzzle placement, which
 * atlases the texture manager holds and the state of the music. The first call to open starts the
 * activity and reaches the games menu through the main menu's first item; later calls jump to the
 * games menu with setActualScene. Atlases are checked by reading the scene's fields and the
 * manager's loaded set by name, so a renamed field fails the tests with an AssertionError.
 */
package com.belvevex.eg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belvevex.eg.scenes.BalloonScene;
import com.belvevex.eg.scenes.PairScene;
import com.belvevex.eg.scenes.PuzzleScene;
import com.belvevex.eg.scenes.util.CardButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.audio.music.Music;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class GamesTest extends GameTestCase {

	private void open(final int game, final float difficulty) {
		// Set before the game's item is tapped, since the board-size tests expect the scene that
		// this tap opens to follow it.
		MainActivity.DIFFICULTY = difficulty;
		if (main == null) {
			start();
			tap(item(0));
		} else {
			main.setActualScene(MainActivity.SCENE_LEVELMENU);
		}
		tap(item(game));
	}

	@Test
	public void pairBoardSizeFollowsTheDifficultyAndEachPictureIsOnTwoCards() {
		// Cards for difficulty 0, 1 and 2; each count is even because every picture must appear on
		// exactly two cards.
		final int[] cards = { 12, 28, 36 };
		Scene previous = null;
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			open(MainActivity.SCENE_PAIR_GAME, difficulty);
			assertTrue(loaded(scene(), "bTextureAtlas"));
			// The atlas of the board opened in the previous pass must be unloaded once the next
			// board is open; the first pass has nothing to compare.
			assertTrue(previous == null || !loaded(previous, "bTextureAtlas"));
			previous = scene();
			final Map<String, Integer> pictures = new HashMap<String, Integer>();
			for (final CardButton card : children(scene(), CardButton.class)) {
				// Counts cards per picture name; for example, 12 cards should give 6 names, each
				// counted 2.
				pictures.merge(card.getCardName(), 1, Integer::sum);
			}
			assertEquals(cards[difficulty], children(scene(), CardButton.class).size());
			assertTrue(pictures.toString(), pictures.values().stream().allMatch(n -> n == 2));
		}
	}

	@Test
	public void pairRemovesMatchedCardsKeepsOthersAndDealsANewBoardWhenCleared() throws InterruptedException {
		open(MainActivity.SCENE_PAIR_GAME, 0);
		final PairScene pair = (PairScene) scene();
		final List<CardButton> cards = children(pair, CardButton.class);
		final CardButton first = cards.get(0);
		// A card with a different picture, so the two taps make a mismatched pair.
		final CardButton other = cards.stream().filter(c -> !c.getCardName().equals(first.getCardName())).findFirst().get();
		tap(first);
		tap(other);
		assertEquals(2, pair.getSelectedCards().size());
		// After 20 ms of frames the mismatched pair is deselected, and both cards stay on the
		// scene.
		frames(20);
		assertTrue(pair.getSelectedCards().isEmpty());
		assertTrue(first.getParent() == pair && other.getParent() == pair);

		// Each pass taps a card and its twin, and both must leave the scene; the loop ends when no
		// card is left.
		while (!children(pair, CardButton.class).isEmpty()) {
			final CardButton card = children(pair, CardButton.class).get(0);
			final CardButton twin = children(pair, CardButton.class).stream()
					.filter(c -> c != card && c.getCardName().equals(card.getCardName())).findFirst().get();
			tap(card);
			tap(twin);
			frames(20);
			assertNull(card.getParent());
			assertNull(twin.getParent());
		}
		final Text wellDone = children(pair, Text.class).get(0);
		assertEquals("Well done!", wellDone.getText().toString());
		final float[] center = wellDone.getSceneCenterCoordinates();
		assertEquals(MainActivity.WIDTH / 2, center[0], 1);
		assertEquals(MainActivity.HEIGHT / 2, center[1], 1);

		// The new board is timed by wall-clock time, so the test sleeps instead of idling the
		// Looper, then runs a frame to let it appear.
		sleep(2100);
		frames(20);
		// The new board is again 12 cards, the count for difficulty 0.
		assertEquals(12, children(pair, CardButton.class).size());
		assertTrue(children(pair, Text.class).isEmpty());
	}

	@Test
	public void balloonsRiseFromBelowPopWhenTappedAndAreDroppedOffScreen() throws InterruptedException {
		open(MainActivity.SCENE_BALLOONS_GAME, 0);
		final BalloonScene balloons = (BalloonScene) scene();
		// The scene's own balloon list, read by reflection, so later reads see spawns and pops.
		final List<Sprite> alive = field(balloons, "palloncini");
		final List<Sprite> spawned = new ArrayList<Sprite>();
		for (int i = 0; i < 3; i++) {
			// A balloon spawns about every 1.6 s of real time; the frame after the sleep adds it
			// at the end of the list, below the screen (y < 0).
			sleep(1600);
			frames(16);
			final Sprite balloon = alive.get(alive.size() - 1);
			assertFalse(spawned.contains(balloon));
			assertTrue(balloon.getY() < 0);
			spawned.add(balloon);
		}
		final Sprite last = spawned.get(2);
		final float startY = last.getY();
		frames(1000);
		// y grows upward, so a rising balloon's y increases.
		assertTrue(last.getY() > startY);

		Sprite onScreen = null;
		// Up to 1000 half-second steps until some balloon lies between y 50 and 350, left of the
		// right edge, with no other balloon over its centre.
		for (int i = 0; i < 1000 && onScreen == null; i++) {
			frames(500);
			// A balloon pops on any touch, so a tap's up would pop a second one lying under the first.
			onScreen = alive.stream().filter(b -> b.getY() > 50 && b.getY() < 350 && b.getX() < MainActivity.WIDTH && alive.stream()
					.noneMatch(o -> o != b && o.contains(b.getSceneCenterCoordinates()[0], b.getSceneCenterCoordinates()[1])))
					.findFirst().orElse(null);
		}
		final int before = alive.size();
		tap(onScreen);
		// The pop takes effect on the touch itself, removing the balloon from both the list and
		// the scene without waiting for a frame.
		assertFalse(alive.contains(onScreen));
		assertEquals(before - 1, alive.size());
		assertEquals(before - 1, children(balloons, Sprite.class).size());

		// A balloon ends its rise at -40 + HEIGHT + 150, above the screen, unless it drifted off the right first.
		frames(300_000);
		sleep(1600);
		frames(16);
		int dropped = 0;
		for (final Sprite balloon : spawned) {
			// A balloon past HEIGHT + 110 or past WIDTH + 150 counts as off screen, and each such
			// one must be gone from the list and the scene.
			if (balloon.getY() >= MainActivity.HEIGHT + 110 || balloon.getX() > MainActivity.WIDTH + 150) {
				assertFalse(alive.contains(balloon));
				assertNull(balloon.getParent());
				dropped++;
			}
		}
		assertTrue(dropped > 0);

		assertTrue(loaded(balloons, "bTextureAtlas"));
		// Leaving with Back must unload the balloon scene's atlas.
		press(KeyEvent.KEYCODE_BACK);
		assertFalse(loaded(balloons, "bTextureAtlas"));
	}

	@Test
	public void puzzleCutsThePictureByDifficulty() {
		// Tiles per side for difficulty 0, 1 and 2; a 240-unit picture cut 2 ways gives 120-unit
		// tiles, cut 6 ways gives 40.
		final int[] side = { 2, 4, 6 };
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			open(MainActivity.SCENE_PUZZLE_GAME, difficulty);
			final List<Rectangle> tiles = children(scene(), Rectangle.class);
			assertEquals(side[difficulty] * side[difficulty], tiles.size());
			assertEquals(240f / side[difficulty], tiles.get(0).getWidth(), 0);
		}
	}

	@Test
	public void puzzleTilesFollowTheFingerAndAFinishedPuzzleIsFollowedByANewOne() throws InterruptedException {
		open(MainActivity.SCENE_PUZZLE_GAME, 0);
		final PuzzleScene puzzle = (PuzzleScene) scene();
		final List<Rectangle> tiles = children(puzzle, Rectangle.class);
		final float size = tiles.get(0).getWidth();
		// First with the two columns swapped, which is no solution, then in order.
		for (int mirrored = 1; mirrored >= 0; mirrored--) {
			for (int k = 0; k < tiles.size(); k++) {
				final Rectangle tile = tiles.get(k);
				final float[] from = freePoint(tiles, k);
				// Target of tile k in the 2×2 grid: column (k + mirrored) % 2, rows going down
				// from y 300; with size 120, k = 1 goes to (320, 300) in order and to (200, 300)
				// when mirrored.
				final float x = 200 + ((k + mirrored) % 2) * size, y = 300 - (k / 2) * size;
				// The finger moves by the same offset as the tile, so the grabbed point keeps its
				// place on the tile.
				final float toX = x + from[0] - tile.getX(), toY = y + from[1] - tile.getY();
				touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
				touch(MotionEvent.ACTION_MOVE, toX, toY);
				touch(MotionEvent.ACTION_UP, toX, toY);
				assertEquals(x, tile.getX(), 0.01);
				assertEquals(y, tile.getY(), 0.01);
			}
			sleep(3100);
			frames(16);
			// After 3 s of real time the tiles are gone only after the ordered pass; the mirrored
			// layout must leave them in place.
			assertEquals(mirrored == 0, children(puzzle, Rectangle.class).isEmpty());
		}
		assertEquals("Well done!", children(puzzle, Text.class).get(0).getText().toString());

		// After another 3 s a new PuzzleScene with 4 tiles replaces the finished one, and only the
		// new scene's atlases are loaded.
		sleep(3100);
		frames(16);
		assertTrue(scene() instanceof PuzzleScene);
		assertNotSame(puzzle, scene());
		assertEquals(4, children(scene(), Rectangle.class).size());
		assertTrue(loaded(scene(), "bitmapTextureAtlas") && loaded(scene(), "bTextureAtlas"));
		assertFalse(loaded(puzzle, "bitmapTextureAtlas") || loaded(puzzle, "bTextureAtlas"));
	}

	/** Whether the atlas in that field of the scene is among the texture manager's loaded textures. */
	private boolean loaded(final Scene scene, final String atlas) {
		return ((Set<?>) field(main.getTextureManager(), "mTexturesLoaded")).contains(field(scene, atlas));
	}

	/** A point of tile k that no later registered tile covers, so that a touch there reaches tile k. */
	private static float[] freePoint(final List<Rectangle> tiles, final int k) {
		final Rectangle tile = tiles.get(k);
		// Samples a 5×5 grid at 10%, 30%, 50%, 70% and 90% of the tile and returns the first point
		// that no later tile contains, treating later tiles as lying on top.
		for (float fx = 0.1f; fx < 1; fx += 0.2f) {
			for (float fy = 0.1f; fy < 1; fy += 0.2f) {
				final float[] point = tile.convertLocalToSceneCoordinates(fx * tile.getWidth(), fy * tile.getHeight());
				if (tiles.subList(k + 1, tiles.size()).stream().noneMatch(t -> t.contains(point[0], point[1]))) {
					return point;
				}
			}
		}
		// Reached only when every sampled point is covered.
		throw new AssertionError("tile " + k + " is covered");
	}

	@Test
	public void musicFollowsTheSceneAndPauseAndResume() {
		start();
		final Music menuMusic = field(main, "menuMusic");
		assertTrue(menuMusic.isPlaying());
		tap(item(0));
		tap(item(MainActivity.SCENE_PAIR_GAME));
		final Music ingameMusic = field(main, "ingameMusic");
		// Entering a game releases the menu track and plays the in-game one.
		assertTrue(menuMusic.isReleased());
		assertTrue(ingameMusic.isPlaying());

		// Pausing releases both tracks; resuming builds a new in-game track that plays and loops.
		controller.pause();
		assertTrue(ingameMusic.isReleased());
		assertTrue(((Music) field(main, "menuMusic")).isReleased());
		controller.resume();
		final Music resumed = field(main, "ingameMusic");
		assertNotSame(ingameMusic, resumed);
		assertTrue(resumed.isPlaying());
		assertTrue(resumed.isLooping());

		// Back releases the game track, and a menu track plays again.
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(resumed.isReleased());
		assertTrue(((Music) field(main, "menuMusic")).isPlaying());
	}
}
