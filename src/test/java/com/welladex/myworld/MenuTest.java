/*
 * Robolectric tests of the menu's bottom-row buttons at y 444 (share, rate, sound, music, rank),
 * the daily login reward, free coins, and leaving by the back key with its reminder notification.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.jallerel.mysdk.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static SharedPreferences prefs() {
		// This is the same preference file that Settings uses, read straight from the app.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Settings.pref_file, Context.MODE_PRIVATE);
	}

	@Test
	public void shareOpensAChooserWithTheGamesText() {
		Player player = new Player();
		player.game.tap(166, 444);
		Intent chooser = shadowOf(player.game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The chooser wraps a plain send intent carrying the game's text.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("My World"));
	}

	@Test
	public void rateOpensTheMarketPageOrElseTheWebPage() {
		Player player = new Player();
		player.game.tap(231, 444);
		// Without the market app installed, rate opens the web page, with the package name as its
		// id parameter.
		Uri web = shadowOf(player.game.activity).getNextStartedActivity().getData();
		assertEquals("https", web.getScheme());
		assertEquals("com.welladex.myworld", web.getQueryParameter("id"));

		PackageInfo market = new PackageInfo();
		market.packageName = Util.MARKET_PACKAGE;
		shadowOf(player.game.activity.getPackageManager()).installPackage(market);
		// Lets the first tap's button actions end before the second tap.
		player.settle();
		player.game.tap(231, 444);
		Intent page = shadowOf(player.game.activity).getNextStartedActivity();
		// With the market package installed, the link is the market URI and the intent targets
		// that package.
		assertEquals("market://details?id=com.welladex.myworld", page.getDataString());
		assertEquals(Util.MARKET_PACKAGE, page.getPackage());
	}

	@Test
	public void soundAndMusicButtonsFlipTheirSettings() {
		Player player = new Player();
		assertTrue(Assets.music_bgmain.isPlaying());
		// Each tap flips one setting, and the music button also stops or starts the menu tune.
		player.game.tap(36, 444);
		assertFalse(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		player.game.tap(101, 444);
		assertFalse(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		assertFalse(Assets.music_bgmain.isPlaying());
		player.game.tap(101, 444);
		assertTrue(Settings.prefs.getBoolean(Settings.MUSIC_ON, false));
		assertTrue(Assets.music_bgmain.isPlaying());
		player.game.tap(36, 444);
		assertTrue(Settings.prefs.getBoolean(Settings.SOUND_ON, false));
	}

	@Test
	public void rankSignsInAndOpensTheLeaderboard() {
		Player player = new Player();
		assertFalse(player.game.activity.isSignedIn());
		player.game.tap(296, 444);
		// The rank tap signs in first, then opens the best-score leaderboard.
		assertTrue(player.game.activity.isSignedIn());
		Intent board = shadowOf(player.game.activity).getNextStartedActivity();
		assertEquals(Games.Leaderboard.ACTION_VIEW_LEADERBOARD, board.getAction());
		assertEquals("leaderboard_best_score", board.getStringExtra(Games.Leaderboard.EXTRA_LEADERBOARD_ID));
	}

	static boolean rewardShown() {
		return Player.findWindow(((MenuScreen) MyGame.mGame.getScreen()).mStage.getRoot(), Assets.reward_bg) != null;
	}

	@Test
	public void theDailyRewardComesOnceADayAndCountsTheDaysInARow() {
		// Unlike Player, this launch stores no login time first, so the reward shows.
		GameDriver game = new GameDriver();
		game.untilScreen(MenuScreen.class, 3000);
		assertTrue(rewardShown());
		// Gold is 500 after the first reward.
		assertEquals(500, MyGame.info.x_gold);
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		// This is local midnight today in seconds; the milliseconds drop out in the division by
		// 1000.
		long today = midnight.getTimeInMillis() / 1000;
		assertEquals(today, prefs().getLong(Settings.LAST_LOGIN_TIME, 0));
		assertEquals(1, prefs().getInt(Settings.CONTINUE_LOGIN_DAYS, 0));
		// Saving makes the next launch start from the same gold.
		MyGame.saveGameinfo();

		new GameDriver().untilScreen(MenuScreen.class, 3000);
		// A second launch on the same day shows no reward and leaves gold at 500.
		assertFalse(rewardShown());
		assertEquals(500, MyGame.info.x_gold);

		// Moving the last login back one day (86400 s) makes the next launch a second day in a
		// row: 500 + 1000 = 1500 gold, and the day count goes to 2.
		prefs().edit().putLong(Settings.LAST_LOGIN_TIME, today - 86400).commit();
		new GameDriver().untilScreen(MenuScreen.class, 3000);
		assertTrue(rewardShown());
		assertEquals(1500, MyGame.info.x_gold);
		assertEquals(today, prefs().getLong(Settings.LAST_LOGIN_TIME, 0));
		assertEquals(2, prefs().getInt(Settings.CONTINUE_LOGIN_DAYS, 0));
	}

	@Test
	public void freeCoinsFromAWindowAddAHundredGoldWithAToast() {
		Player player = new Player();
		player.play(1);
		player.game.tap(775, 455);
		player.window(Assets.word_pause);
		// The pause window's free-coins button at (211, 339) opens the free window.
		player.game.tap(211, 339);
		player.window(Assets.word_free);
		int gold = MyGame.info.x_gold;
		player.game.tap(513, 119);
		assertEquals(gold + 100, MyGame.info.x_gold);
		assertEquals("You got 100 coins!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnTheMenuExitsAndLocksThePromptWhenLifeIsNotFull() {
		Player player = new Player();
		player.game.key(KeyEvent.KEYCODE_BACK);
		// Back on the menu kills the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// With nothing stored for CURRENT_HP, SHOW_PROMPT stays false.
		assertFalse(prefs().getBoolean(NotificationService.SHOW_PROMPT, false));
		ShadowProcess.clearKilledProcesses();

		prefs().edit().putInt(Settings.CURRENT_HP, 3).commit();
		player = new Player();
		player.game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// With CURRENT_HP at 3, leaving sets SHOW_PROMPT, and the menu atlas has no textures left.
		assertTrue(prefs().getBoolean(NotificationService.SHOW_PROMPT, false));
		assertEquals(0, Assets.menuAtlas.getTextures().size);
	}

	@Test
	public void theReminderIsPostedOnceThePromptIsLockedAndItsDaysHavePassed() throws Exception {
		prefs().edit().putInt(Settings.CURRENT_HP, 3).commit();
		new Player().game.key(KeyEvent.KEYCODE_BACK);
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Run at once, the service posts nothing within 500 ms.
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		Thread.sleep(500);
		assertEquals(0, shadowOf(manager).size());

		// Backdating PROMPT_TIME by a day (86400000 ms) lets the next run post the reminder.
		prefs().edit().putLong(NotificationService.PROMPT_TIME, System.currentTimeMillis() - 86400000L).commit();
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 2);
		// Polls up to 50 times at 20 ms each, one second in all, for the notification.
		for (int i = 0; i < 50 && shadowOf(manager).size() == 0; i++)
			Thread.sleep(20);
		Notification reminder = shadowOf(manager).getNotification(1);
		assertEquals(R.layout.custom, reminder.contentView.getLayoutId());
		// Posting notification id 1 with the custom layout also moves PROMPT_DAY to 1.
		assertEquals(1, prefs().getInt(NotificationService.PROMPT_DAY, 0));
	}
}
