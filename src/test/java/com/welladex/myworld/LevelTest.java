/*
 * Robolectric tests that play real levels through Player and key presses, where D moves the hero
 * right, A moves it back, J jumps and K shoots. They cover coins and the checkpoint flag, stomping
 * and losing to the beetle, lives and gold on a lost level, pause, the boss fight, saved progress,
 * and a sweep that loads all 32 levels. Ad requests are read from the list of calls the test SDK
 * records.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/** The ad call that the last window asked of the ad SDK. */
	static String lastAd(Player player) {
		List<String> calls = player.game.activity.sdk.calls;
		// This fails if no call was recorded, since index -1 is out of range.
		return calls.get(calls.size() - 1);
	}

	@Test
	public void levelOneRunToTheFinishCollectsRecordsAndUnlocks() {
		Player player = new Player();
		final GameScreen level = player.play(1);
		assertEquals("x0", Player.text(level.mGameData.coinLabel));
		PropActor flag = null;
		// If several props are checkpoints, the last one is kept.
		for (PropActor prop : level.props)
			if (PropActor.isCheckPoint(prop.mType))
				flag = prop;
		final float flagY = flag.getY();

		player.hold(KeyEvent.KEYCODE_D);
		player.until("coin", 200, new Callable<Boolean>() {
			public Boolean call() {
				return MyGame.info.x_gold == 1;
			}
		});
		assertEquals("x1", Player.text(level.mGameData.coinLabel));
		player.until("first star", 200, new Callable<Boolean>() {
			public Boolean call() {
				return level.starGroup.getStarNumArray()[0] == 1;
			}
		});
		player.until("flag", 200, new Callable<Boolean>() {
			public Boolean call() {
				// Touching the flag saves lastX 680 and lastY 40 for level index 0.
				return MyGame.info.getLevInfo(0).lastX == 680;
			}
		});
		assertEquals(40, MyGame.info.getLevInfo(0).lastY, 0);
		player.settle();
		// Once it has been touched, the flag has risen by 75.
		assertEquals(flagY + 75, flag.getY(), 0.1);

		Group success = player.window(Assets.word_success);
		player.letGo(KeyEvent.KEYCODE_D);
		assertEquals(3, Player.count(success, Assets.dialog_star[0]));
		assertEquals(3, MyGame.info.levs[0].starNum);
		// x_active_count is 1 after level 1 is cleared.
		assertEquals(1, MyGame.info.x_active_count);
		// The first success window asks for gamePause; the next one, after level 2, asks for
		// showFullAd.
		assertEquals("gamePause", lastAd(player));

		// This tap starts the next level, index 1.
		player.game.tap(400, 187);
		final GameScreen next = player.started();
		assertEquals(1, next.mGameData.level);
		player.hold(KeyEvent.KEYCODE_D);
		player.window(Assets.word_success);
		assertEquals("showFullAd", lastAd(player));
		player.game.tap(400, 101);
		player.game.untilScreen(LevelScreen.class, 500);
	}

	/** Runs into the level's beetle, then back into it until the hp runs out; waits for the fail window. */
	static Group loseOnTheBeetle(Player player) {
		// Holding D makes the first hit drop hp below 2; after settling, A walks back into the
		// beetle until the lose window shows.
		final Hero hero = ((GameScreen) player.screen()).mHero;
		player.hold(KeyEvent.KEYCODE_D);
		player.until("hit", 300, new Callable<Boolean>() {
			public Boolean call() {
				return hero.currentHp < 2;
			}
		});
		player.letGo(KeyEvent.KEYCODE_D);
		player.settle();
		player.hold(KeyEvent.KEYCODE_A);
		Group fail = player.window(Assets.word_lose);
		player.letGo(KeyEvent.KEYCODE_A);
		return fail;
	}

	@Test
	public void aStompedBeetleLiesFlatWhereItStood() {
		Player player = new Player();
		final GameScreen level = player.play(1);
		final MoveActor beetle = level.monsters.get(0);
		player.hold(KeyEvent.KEYCODE_D);
		player.until("beetle near", 400, new Callable<Boolean>() {
			public Boolean call() {
				// Jumping once the beetle is 240 px or less ahead lands the hero on it.
				return beetle.posx - level.mHero.posx <= 240;
			}
		});
		player.hold(KeyEvent.KEYCODE_J);
		// One frame with J down is enough to start the jump.
		player.game.frame();
		player.letGo(KeyEvent.KEYCODE_J);
		player.until("stomp", 100, new Callable<Boolean>() {
			public Boolean call() {
				return beetle.isDead;
			}
		});
		player.letGo(KeyEvent.KEYCODE_D);
		float x = beetle.posx;
		player.settle();
		// A dead beetle stays where it died, on the ground at y 40, and stays on the stage.
		assertEquals(x, beetle.posx, 0);
		assertEquals(40, beetle.posy, 0);
		assertTrue(beetle.getStage() != null);
	}

	@Test
	public void theBackgroundScrollsBackWithTheCameraToTheLeftEdge() {
		Player player = new Player();
		GameScreen level = player.play(1);
		player.hold(KeyEvent.KEYCODE_D);
		player.game.frames(60);
		player.letGo(KeyEvent.KEYCODE_D);
		assertTrue(level.background.backgrounds[0].getX() < -5);
		// Pulling the map back by 200 to x 400 must bring the first background layer to 0, after
		// the run had moved it past -5.
		level.tiledMapActor.moveBy(-200, 0);
		assertEquals(400, level.tiledMapActor.getX(), 0);
		assertEquals(0, level.background.backgrounds[0].getX(), 0.01);
	}

	@Test
	public void aLostLevelShowsLivesAndPlaysOnOrRestarts() {
		Player player = new Player();
		player.play(1);
		Group fail = loseOnTheBeetle(player);
		// The first loss shows two lives left and no no-life image, and the stars array reads all
		// ones.
		assertEquals("x2", Player.text(Player.font(fail)));
		assertEquals(0, Player.count(fail, Assets.word_nolife));
		assertArrayEquals(new int[] { 1, 1, 1 }, MyGame.info.levs[0].stars);
		assertEquals("gamePause", lastAd(player));

		// Play on starts the level again with life_count down to 1.
		player.game.tap(400, 206);
		GameScreen again = player.started();
		assertEquals(1, MyGame.info.levs[0].life_count);
		loseOnTheBeetle(player);
		assertEquals("showFullAd", lastAd(player));

		// Restart clears the stars and the saved x, and life_count is back at 2.
		player.game.tap(515, 78);
		player.started();
		assertArrayEquals(new int[] { 0, 0, 0 }, MyGame.info.levs[0].stars);
		assertEquals(0, MyGame.info.levs[0].lastX, 0);
		assertEquals(2, MyGame.info.levs[0].life_count);
	}

	@Test
	public void withNoLivesLeftPlayOnCostsFiftyGold() {
		Player player = new Player();
		MyGame.info.levs[0].life_count = 1;
		MyGame.info.x_gold = 48;
		player.play(1);
		Group fail = loseOnTheBeetle(player);
		assertEquals(1, Player.count(fail, Assets.word_nolife));
		// 48 gold plus the one picked up in the run makes 49, short of 50.
		assertEquals(49, MyGame.info.x_gold);

		player.game.tap(400, 196);
		player.window(Assets.word_nogold);
		// The free-coins tap adds 100, so 49 becomes 149.
		player.game.tap(513, 119);
		assertEquals(149, MyGame.info.x_gold);

		player.game.tap(400, 196);
		player.started();
		// Play on now takes 50 (149 - 50 = 99), and life_count goes to 0.
		assertEquals(99, MyGame.info.x_gold);
		assertEquals(0, MyGame.info.levs[0].life_count);
	}

	@Test
	public void pauseFreezesTheWorldUntilResumeAndMenuLeaves() {
		Player player = new Player();
		View adLayer = player.game.activity.layout;
		assertEquals(View.VISIBLE, adLayer.getVisibility());
		final GameScreen level = player.play(1);
		// The ad layer hides while a level plays and shows again while it is paused.
		assertEquals(View.GONE, adLayer.getVisibility());
		player.game.tap(775, 455);
		Group pause = player.window(Assets.word_pause);
		assertTrue(level.mGameData.isPause);
		assertEquals(View.VISIBLE, adLayer.getVisibility());
		assertEquals("gamePause", lastAd(player));
		float heroX = level.mHero.posx, beetleX = level.monsters.get(0).posx;
		player.hold(KeyEvent.KEYCODE_D);
		player.settle();
		assertEquals(heroX, level.mHero.posx, 0);
		assertEquals(beetleX, level.monsters.get(0).posx, 0);

		player.game.tap(400, 290);
		assertEquals(null, pause.getStage());
		assertEquals(View.GONE, adLayer.getVisibility());
		player.settle();
		// D is still held, so after resume the hero moves on.
		assertTrue(level.mHero.posx > heroX);

		player.game.tap(775, 455);
		player.window(Assets.word_pause);
		assertEquals("showFullAd", lastAd(player));
		// The menu button leaves for the level select screen.
		player.game.tap(400, 195);
		player.game.untilScreen(LevelScreen.class, 500);
	}

	@Test
	public void aBossLevelIsWonByShootingTheBossDown() throws Exception {
		// Progress written before launch is read by MyGame: x_active_count 7 and three stars on
		// levels 1 to 5 open the boss level 8.
		FileWriter saved = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "info.txt"));
		saved.write("{x_active_count:7,levs:[{level:0,starNum:3},{level:1,starNum:3},{level:2,starNum:3},"
				+ "{level:3,starNum:3},{level:4,starNum:3}]}");
		saved.close();
		Player player = new Player();
		final GameScreen level = player.play(8);
		assertEquals(7, level.mGameData.level);
		MoveActor boss = level.monsters.get(0);
		assertTrue(boss.isBoss());

		player.hold(KeyEvent.KEYCODE_D);
		player.settle();
		player.letGo(KeyEvent.KEYCODE_D);
		List<Float> bar = new ArrayList<Float>();
		bar.add(boss.mBossHp.progress);
		boolean shot = false;
		// Each time the hero stands on the ground at y 40 it jumps; once above 85 it fires once,
		// and landing rearms the shot. The loop stops when the level finishes or after 6000
		// frames.
		for (int frame = 0; frame < 6000 && !level.mGameData.isFinish; frame++) {
			if (level.mHero.posy == 40) {
				shot = false;
				player.hold(KeyEvent.KEYCODE_J);
				player.game.frame();
				player.letGo(KeyEvent.KEYCODE_J);
			} else if (level.mHero.posy > 85 && !shot) {
				shot = true;
				player.hold(KeyEvent.KEYCODE_K);
				player.letGo(KeyEvent.KEYCODE_K);
			}
			player.game.frame();
			// Only changes of the boss bar are recorded, so each hit adds one entry.
			if (boss.mBossHp.progress != bar.get(bar.size() - 1))
				bar.add(boss.mBossHp.progress);
		}
		// Five hits take the bar down in steps of 0.2, from 1 to 0.
		assertEquals(Arrays.asList(1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f), bar);
		assertTrue(boss.isDead);
		assertTrue(!level.mHero.isDead);
		player.window(Assets.word_success);
	}

	@Test
	public void progressIsSavedOnPauseAndReadByTheNextLaunch() throws Exception {
		Player player = new Player();
		MyGame.info.x_gold = 7;
		MyGame.info.x_active_count = 3;
		MyGame.info.levs[2].starNum = 2;
		// Pausing the game writes info.txt in the app's files directory.
		player.game.pause();
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "info.txt").exists());

		new Player();
		assertEquals(7, MyGame.info.x_gold);
		assertEquals(3, MyGame.info.x_active_count);
		assertEquals(2, MyGame.info.levs[2].starNum);
	}

	@Test
	public void everyLevelLoadsWithAStartAndAWayToWin() {
		Player player = new Player();
		// Indexes 0 to 31 are the 32 levels, each started straight through setScreen.
		for (int i = 0; i < 32; i++) {
			MyGame.mGame.setScreen(new GameScreen(i));
			player.game.frame();
			GameScreen level = (GameScreen) player.screen();
			assertTrue(level.mHero.posy == 40);
			boolean boss = false;
			for (MoveActor monster : level.monsters)
				boss |= monster.isBoss();
			assertEquals("level " + (i + 1), LevelScreen.isBossLev(i), boss);
			// Every non-boss level has a successRec and no boss level has one.
			assertEquals("level " + (i + 1), !boss, level.mHero.successRec != null);
		}
	}
}
