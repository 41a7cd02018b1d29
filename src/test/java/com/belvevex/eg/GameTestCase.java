package com.belvevex.eg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts MainActivity on a landscape phone screen and plays it through its view: taps, keys and frames. Native graphics
 * let Paint measure the texts with the game's fonts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestCase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity main;

	protected MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		frames(0);
		return main;
	}

	/** Runs the engine's frames for that much of the main Looper's clock. */
	protected void frames(final long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets real time pass, for the scenes that time themselves with System.currentTimeMillis(). */
	protected void sleep(final long millis) throws InterruptedException {
		Thread.sleep(millis);
	}

	protected Scene scene() {
		return main.getEngine().getScene();
	}

	/** Touches the screen's pixel under a point given in camera coordinates. */
	protected void touch(final int action, final float x, final float y) {
		final View view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		final MotionEvent event = MotionEvent.obtain(0, 0, action, x / MainActivity.WIDTH * view.getWidth(),
				(1 - y / MainActivity.HEIGHT) * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(final IEntity entity) {
		final float[] center = entity.getSceneCenterCoordinates();
		touch(MotionEvent.ACTION_DOWN, center[0], center[1]);
		touch(MotionEvent.ACTION_UP, center[0], center[1]);
	}

	protected void press(final int keyCode) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** The menu item of the current scene with that ID. */
	protected IMenuItem item(final int id) {
		return children(scene(), IMenuItem.class).stream().filter(i -> i.getID() == id).findFirst()
				.orElseThrow(() -> new AssertionError("no menu item " + id + " in " + scene()));
	}

	protected static <T> List<T> children(final IEntity parent, final Class<T> type) {
		final List<T> found = new ArrayList<T>();
		for (int i = 0; i < ((Entity) parent).getChildCount(); i++) {
			final IEntity child = ((Entity) parent).getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object owner, final String name) {
		try {
			final Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
