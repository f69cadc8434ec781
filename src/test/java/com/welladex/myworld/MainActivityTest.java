/*
 * Robolectric tests of the launch. They check the activity's view layout, the splash dialog and
 * the reminder service, then the loading stage, the menu with its assets and music, and a pause
 * during loading.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jallerel.mysdk.FullStartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchShowsGameUnderAdLayerClosesSplashAndStartsReminders() {
		GameDriver.newProcess();
		// setup takes the activity through create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, root.getChildCount());
		assertTrue(root.getChildAt(0) instanceof GLSurfaceView);
		// The GL surface is the bottom child, and the ad layout is drawn over it.
		assertSame(activity.layout, root.getChildAt(1));

		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash instanceof FullStartDialog);
		// The splash dialog was created and has already closed.
		assertFalse(splash.isShowing());

		Intent service = shadowOf(activity).getNextStartedService();
		// Launch starts NotificationService.
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void loadingStageComesFirstThenMenuWithEveryAssetAndMusic() {
		GameDriver game = new GameDriver();
		game.frame();
		// After one frame the assets are not loaded yet.
		assertFalse(MyGame.isLoaded);
		game.until("loading stage", 200, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return MyGame.mGame.stage.getActors().size == 2;
			}
		});
		Actor bg = MyGame.mGame.stage.getActors().get(0), word = MyGame.mGame.stage.getActors().get(1);
		assertSame(Assets.menu_bg, Player.region(bg));
		assertSame(Assets.word_loading, Player.region(word));
		// The loading word stands at (250, 200) over the menu background.
		assertEquals(250, word.getX(), 0);
		assertEquals(200, word.getY(), 0);

		game.untilScreen(MenuScreen.class, 2000);
		Object[] filled = { Assets.btn_play, Assets.btn_sound[1], Assets.btn_music[1], Assets.level_bg,
				Assets.btn_level[1], Assets.dialog_bg, Assets.dialog_star[1], Assets.btn_left, Assets.leo_run[1],
				Assets.pickup_coin[4], Assets.platform_purpel, Assets.sound_btnDown, Assets.sound_use_prop };
		// A sample from each asset group must be set by the time the menu shows.
		for (Object asset : filled)
			assertNotNull(asset);
		assertTrue(Assets.music_bgmain.isPlaying());
	}

	@Test
	public void aPauseWhileLoadingStillEndsOnTheMenu() throws Exception {
		GameDriver game = new GameDriver();
		game.frame();
		game.pause();
		// Loading finishes while the game is paused, before resume, and the game must still reach
		// the menu.
		Assets.assetManager.finishLoading();
		game.controller.resume();
		game.untilScreen(MenuScreen.class, 2000);
	}
}
