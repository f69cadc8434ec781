/*
 * Robolectric tests that drive the level select screen through Player. They check which buttons
 * are locked, the boss level's star gate, and leaving by the button or the back key. They also
 * check that the paged scroll pane snaps to whole pages and comes back to the same page.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	static LevelScreen.PagedScrollPane pane(LevelScreen screen) {
		// Only the stage's direct children are searched; it returns null if no PagedScrollPane is
		// there.
		for (Actor actor : screen.mStage.getActors())
			if (actor instanceof LevelScreen.PagedScrollPane)
				return (LevelScreen.PagedScrollPane) actor;
		return null;
	}

	static Group page(LevelScreen screen, int index) {
		return (Group) ((Group) pane(screen).getWidget()).getChildren().get(index);
	}

	@Test
	public void theFirstPageShowsLevelsOneToEightWithLocksAboveTheUnlocked() {
		Player player = new Player();
		MyGame.info.x_gold = 123;
		MyGame.info.levs[0].starNum = 2;
		MyGame.info.levs[1].starNum = 3;
		MyGame.info.x_active_count = 1;
		LevelScreen screen = player.levelSelect();
		assertEquals("123", Player.text(Player.font(screen.mStage.getRoot())));
		assertEquals("5", Player.text((com.game.theflash.ImageFont) screen.mStage.getActors().get(6)));

		Group first = page(screen, 0);
		assertEquals(8, first.getChildren().size);
		for (int i = 0; i < 8; i++) {
			Group button = (Group) ((Group) first.getChildren().get(i)).getChildren().get(0);
			assertEquals(i < 7 ? "" + (i + 1) : "15", Player.text(Player.font(button)));
			// With x_active_count at 1, the first two buttons carry no lock image and each later
			// button carries exactly one.
			assertEquals(i > 1 ? 1 : 0, Player.count(button, Assets.lock));
		}
		player.tapLevel(3);
		assertTrue(player.screen() instanceof LevelScreen);
		// (305, 290) is what tapLevel computes for level 2 (i = 1: 45 + 190 + 70, 50 + 180 + 60),
		// an unlocked button, so this tap leaves the screen and a level starts.
		player.tapAway(305, 290);
		player.started();
	}

	@Test
	public void aBossLevelNeedsItsStars() {
		Player player = new Player();
		MyGame.info.x_active_count = 7;
		LevelScreen screen = player.levelSelect();
		player.tapLevel(8);
		Group window = Player.findWindow(screen.mStage.getRoot(), Assets.word_nostar);
		assertNotNull(window);
		// This tap closes the no-star window, which then has left the stage.
		player.game.tap(400, 129);
		assertNull(window.getStage());

		// Three stars on each of the five levels before it let level 8 start, as level index 7.
		for (int i = 0; i < 5; i++)
			MyGame.info.levs[i].starNum = 3;
		player.tapLevel(8);
		assertEquals(7, player.started().mGameData.level);
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		Player player = new Player();
		player.levelSelect();
		player.game.tap(40, 442);
		player.game.untilScreen(MenuScreen.class, 100);
		player.settle();
		player.levelSelect();
		player.game.key(KeyEvent.KEYCODE_BACK);
		player.game.untilScreen(MenuScreen.class, 100);
	}

	@Test
	public void aDragSettlesOnAWholePageAndTheMenuButtonComesBackToIt() throws Exception {
		Player player = new Player();
		MyGame.info.x_active_count = 9;
		LevelScreen.PagedScrollPane pane = pane(player.levelSelect());
		player.game.press(600, 200);
		for (int x = 575; x >= 350; x -= 25)
			player.game.drag(x, 200);
		// 250 dragged pixels scrolled 500, two stage pixels per dragged pixel, within 1.
		assertEquals(500, pane.getScrollX(), 1);
		// Holding still for 300 ms before letting go keeps the release from flinging, so only the
		// position picks the page.
		long rest = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < rest)
			player.game.frame();
		player.game.release(350, 200);
		player.settle();
		player.settle();
		assertEquals(800, pane.getVisualScrollX(), 0);

		// A quick drag back of 180 pixels (360 scrolled) still held past the fling stop time: no
		// fling carries it over the page's middle, so it settles back on the same page.
		player.game.press(300, 200);
		for (int x = 315; x <= 480; x += 15) {
			// Twelve steps of 15 ms stretch the drag to about 180 ms.
			Thread.sleep(15);
			player.game.drag(x, 200);
		}
		player.game.release(480, 200);
		player.settle();
		player.settle();
		assertEquals(800, pane.getVisualScrollX(), 0);

		// Level 10 sits on the second page, where the pane now rests, and it starts as index 9.
		player.tapLevel(10);
		assertEquals(9, player.started().mGameData.level);
		player.game.tap(775, 455);
		player.window(Assets.word_pause);
		player.game.tap(400, 195);
		player.game.untilScreen(LevelScreen.class, 100);
		// After pausing and choosing the menu, the new select screen opens on the same page.
		assertEquals(800, pane((LevelScreen) player.screen()).getVisualScrollX(), 0);
	}
}
