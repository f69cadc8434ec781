package com.welladex.myworld;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.ImageFont;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Plays the launched game as a player would: the menu, the level select and the level's controls. */
class Player {
	final GameDriver game;

	/** Launches the game as on a day that has already had its daily reward, and waits for the menu. */
	Player() {
		// A login time of now, in seconds, marks today's reward as taken, so no reward window
		// covers the menu.
		RuntimeEnvironment.getApplication().getSharedPreferences(Settings.pref_file, 0).edit()
				.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() / 1000).commit();
		game = new GameDriver();
		game.untilScreen(MenuScreen.class, 3000);
		// Two settles let the menu's entry actions run out before the first tap.
		settle();
		settle();
	}

	/** Menu's play button, then the level select. */
	LevelScreen levelSelect() {
		// (498, 165) is the menu's play button.
		tapAway(498, 165);
		game.untilScreen(LevelScreen.class, 500);
		settle();
		return (LevelScreen) screen();
	}

	/** Taps a level button of the first page (levels 1 to 8) and waits for the level to start. */
	GameScreen play(int level) {
		levelSelect();
		tapLevel(level);
		return started();
	}

	void tapLevel(int level) {
		int i = level - 1;
		// Four slots per row, 190 apart from x 115; i / 4 % 2 picks the row, y 290 or 140. Level
		// 6: i 5 gives (305, 140). Levels 9 to 16 fall on the same spots of the next page.
		game.tap(45 + (i % 4) * 190 + 70, 50 + (i / 4 % 2 == 0 ? 180 : 30) + 60);
		settle();
	}

	/** Taps (x, y) where the tap leaves the screen; the screen left draws nothing once it is hidden. */
	void tapAway(float x, float y) {
		Object left = screen();
		game.press(x, y);
		// Clears any earlier GL error, so the check below sees only errors from these frames.
		Gdx.gl.glGetError();
		game.release(x, y);
		// Stops after 500 frames even if the screen never changes.
		for (int i = 0; i < 500 && screen() == left; i++)
			game.frame();
		assertEquals(GL20.GL_NO_ERROR, Gdx.gl.glGetError());
	}

	/** Waits for the level on screen to end its ready-go banner. */
	GameScreen started() {
		game.untilScreen(GameScreen.class, 500);
		final GameScreen screen = (GameScreen) screen();
		until("level started", 3000, new Callable<Boolean>() {
			public Boolean call() {
				return screen.mGameData.isStart;
			}
		});
		return screen;
	}

	Object screen() {
		return MyGame.mGame.getScreen();
	}

	void hold(int keyCode) {
		game.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	void letGo(int keyCode) {
		game.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void until(String what, int frames, Callable<Boolean> condition) {
		game.until(what, frames, condition);
	}

	/** Lets half a second of actions (windows popping up, buttons bouncing) run out. */
	void settle() {
		long end = System.currentTimeMillis() + 500;
		// Runs by wall clock, so the frame count depends on machine speed.
		while (System.currentTimeMillis() < end)
			game.frame();
	}

	/** Waits for a window whose title image shows that region. */
	Group window(final Object title) {
		final Group[] found = new Group[1];
		until("window", 3000, new Callable<Boolean>() {
			public Boolean call() {
				// Searches the front stage of a GameScreen only; any other screen makes the cast
				// throw.
				found[0] = findWindow(((GameScreen) screen()).mStageFront.getRoot(), title);
				return found[0] != null;
			}
		});
		settle();
		return found[0];
	}

	static Group findWindow(Group group, Object title) {
		for (Actor actor : group.getChildren()) {
			// Returns the group holding the title image; images already off the stage don't count,
			// so a closed window is not found again.
			if (actor instanceof Image && region(actor) == title && actor.getStage() != null)
				return group;
			if (actor instanceof Group) {
				Group inner = findWindow((Group) actor, title);
				if (inner != null)
					return inner;
			}
		}
		return null;
	}

	static int count(Group group, Object region) {
		int n = 0;
		// Counts direct children only, not images nested deeper.
		for (Actor actor : group.getChildren())
			if (actor instanceof Image && region(actor) == region)
				n++;
		return n;
	}

	static ImageFont font(Group group) {
		for (Actor actor : group.getChildren())
			if (actor instanceof ImageFont)
				return (ImageFont) actor;
		return null;
	}

	static Object region(Actor image) {
		// Throws ClassCastException unless the image draws a TextureRegionDrawable.
		return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion();
	}

	static String text(ImageFont font) {
		try {
			// The shown text sits in the private field num, read by reflection.
			Field num = ImageFont.class.getDeclaredField("num");
			num.setAccessible(true);
			return (String) num.get(font);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
