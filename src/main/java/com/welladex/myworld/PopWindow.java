/*
 * Builds the game's popup windows with libGDX scene2d: the daily login reward, pause, level
 * success and failure, and prompts for missing stars, gold or a free-coin video. Every builder
 * puts a full-screen mask from getZhezhao under a background group. Most builders centre that
 * group on screen and place images and buttons at fixed pixel offsets inside it. Some builders
 * return the window for the caller to add to a stage, and others attach it to a given parent
 * themselves. Button callbacks are MyAction objects that switch screens through MyGame.mGame,
 * change shared state in MyGame.info or Settings.prefs, or remove their window.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.CheckButton;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.Utilities;

public class PopWindow {

	/**
	 * Shows the reward and also grants it. It works out the login streak from the stored
	 * last-login time, adds gold, and saves the new time and streak. It then returns a container
	 * that slides the dialog in, holds it, and removes itself. nowTime must use the same unit as
	 * LAST_LOGIN_TIME, and one day counts as 86400 units, so both are seconds. Each call adds gold
	 * again.
	 */
	public static Group showDailyReward(long nowTime) {
		Utilities.playSound(Assets.sound_use_prop);
		// 奖励弹窗
		Group container = new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGHT);
		container.addActor(getZhezhao());

		final Group dialog = new Group();

		container.addActor(dialog);

		Image bg_reward = new Image(Assets.reward_bg);

		dialog.setSize(bg_reward.getWidth(), bg_reward.getHeight());
		Utilities.setScreenCenter(dialog);

		dialog.addActor(bg_reward);
		// 判断时间

		long oldtime = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
		int LOGIN_DAY = 1;

		// Integer division. A gap of 100000 gives days 1 and continues the streak, and a gap of
		// 172800 or more resets it. A gap under 86400, or a negative gap, fits neither branch, so
		// LOGIN_DAY stays 1. On first run oldtime is 0, so days is large and the streak resets.
		long days = (nowTime - oldtime) / 86400;

		if (days >= 2) {
			LOGIN_DAY = 1;
		} else if (days < 2 && days >= 1) {
			int lastdays = Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 0);

			if (lastdays < 0) {
				lastdays = 0;
			}

			LOGIN_DAY = lastdays + 1;
		}
		
		// The unclamped streak is saved so counting goes on past five, while the gold and the
		// slots use the clamped value. For example, a stored 6 followed by a next-day login saves
		// 7 but shows and pays day 5.
		int _LOGIN_DAY = LOGIN_DAY;

		if (LOGIN_DAY >= 5) {
			LOGIN_DAY = 5;
		}

		int rewardGoldCount = Utilities.getRewardGold(LOGIN_DAY);

		MyGame.info.x_gold += rewardGoldCount;

		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, nowTime);
		Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, _LOGIN_DAY);
		Settings.prefs.flush();

		final Image light = new Image(Assets.light);
		// The light starts invisible and turns once every 4 seconds for good. The second action
		// fades it in from 0.7 s to 1.2 s, holds it, and fades it out from 2.2 s to 2.7 s.
		// setOrigin fixes the point it spins around.
		light.addAction(Actions.sequence(Actions.alpha(0),
				Actions.forever(Actions.rotateBy(360, 4))));
		light.addAction(Actions.sequence(Actions.delay(.7f, Actions.alpha(1,.5f)), Actions.delay(1, Actions.alpha(0,.5f))));
		light.setOrigin(153, 159);

		// Five slots sit in a row at x = width * i + 25. Index LOGIN_DAY - 1 is today's slot. It
		// is named "current", grows 20% after 0.7 s, plays a sound, and shrinks back 1.4 s later.
		// The light is centred behind it, 5 px to the right.
		for (int i = 0; i < 5; i++) {
			Group reward = getRewardGroup(LOGIN_DAY, i);
			if (i == LOGIN_DAY - 1) {
				reward.setName("current");
			}
			reward.setPosition(reward.getWidth() * i + 25, 50);
			dialog.addActor(reward);

			if (i == LOGIN_DAY - 1) {
				Utilities.setCenterOrigin(reward);
				reward.addAction(Actions.sequence(
								Actions.delay(0.7f,
										Actions.scaleBy(0.2f, 0.2f, 0.3f)),

								new Action() {
									@Override
									public boolean act(float delta) {

										Utilities
												.playSound(Assets.sound_booster_gain);

										return true;
									}
								},
								Actions.delay(1.4f,
										Actions.scaleBy(-0.2f, -0.2f, 0.3f))));
				light.setPosition((reward.getX() + (reward.getWidth() - light.getWidth()) / 2) + 5,
						(reward.getY() + (reward.getHeight() - light.getHeight()) / 2));
			}
		}

		// The light is added after the slots, so it draws above them. LOGIN_DAY is always 1 to 5,
		// so exactly one slot is named "current" and findActor finds it. A z-index past the last
		// child puts that slot at the end, above the light.
		dialog.addActor(light);
		dialog.findActor("current").setZIndex(10);

		float dialogY = dialog.getY();
		float overDistance = 80;

		// The dialog starts at the top edge and drops in 0.4 s to 80 below its centred Y. It
		// bounces up to centre, waits 2 s, rises 40, and plays a sound. It then falls to y = 40
		// minus its height, and the whole container, mask included, is removed.
		dialog.setY(Settings.HEIGHT);

		dialog.addAction(Actions
				.sequence(Actions.moveBy(0, dialogY - Settings.HEIGHT - overDistance, 0.4f,
						Interpolation.sine),
						Actions.moveBy(0, overDistance, 0.3f,
								Interpolation.sine),
						Actions.delay(2,
								Actions.moveBy(0, overDistance / 2, 0.3f,
										Interpolation.sine)),

						new Action() {
							@Override
							public boolean act(float delta) {
								Utilities.playSound(Assets.sound_use_prop);
								return true;
							}
						},

						Actions.moveBy(0, -dialogY - dialog.getHeight(), 0.2f,
								Interpolation.sineIn), Actions
								.removeActor(container)));
		return container;

	}

	/**
	 * day_x is a 0-based slot index and x_loginDays is the 1-based current day. Slots up to and
	 * including the current one use received art, and later slots use unreceived art. Only the
	 * current slot gets a tick, at its right edge and 15 px below its top. For example, with
	 * x_loginDays 3, slots 0 to 2 are received, slot 2 is ticked, and slots 3 and 4 are
	 * unreceived.
	 */
	public static Group getRewardGroup(int x_loginDays, int day_x) {
		Group group = new Group();
		Image reward;

		if (day_x <= x_loginDays - 1) {
			reward = new Image(Assets.received[day_x]);
		} else {
			reward = new Image(Assets.unreceived[day_x]);
		}

		group.setSize(reward.getWidth(), reward.getHeight());
		group.addActor(reward);
		if (day_x == x_loginDays - 1) {
			Image reward_tick = new Image(Assets.tick);
			reward_tick.setPosition(
					group.getWidth() - reward_tick.getWidth(),
					group.getHeight() - reward_tick.getHeight() - 15);
			group.addActor(reward_tick);
		}

		return group;
	}

	/**
	 * Pauses by setting gameData.isPause and telling the request handler the 1-based level number.
	 * Resume undoes the ads, the handler state and the flag, and removes the window. Exit swaps to
	 * the level screen. The name lets the window be found with findActor.
	 */
	public static Group showPauseWindow(final GameData gameData) {
		MyGame.myRequestHandler.showAds();
		MyGame.myRequestHandler.gamePause(Settings.GAME_PAUSE, gameData.level + 1);
		gameData.isPause = true;
		final Group window = new Group();
		window.addActor(getZhezhao());
		window.setName("pause_window");
		Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		Utilities.setCenterOrigin(bgGroup);
		bgGroup.addActor(bg);
		// The origin is centred before the scale-up action runs, so the window grows from its
		// middle instead of its corner.
		bgGroup.setPosition(Settings.WIDTH / 2 - bgGroup.getWidth() / 2,
				Settings.HEIGHT / 2 - bgGroup.getHeight() / 2);

		Image word_pause = new Image(Assets.word_pause);

		word_pause.setPosition((bgGroup.getWidth() - word_pause.getWidth())/2, 355);

		bgGroup.addActor(word_pause);

		CheckButton btn_music = new CheckButton(Assets.btn_music);
		Utilities.initMusicBtn(btn_music);
		btn_music.setPosition(209, 45);
		bgGroup.addActor(btn_music);

		CheckButton btn_sound = new CheckButton(Assets.btn_sound);
		Utilities.initSoundBtn(btn_sound);
		btn_sound.setPosition(303, btn_music.getY());
		bgGroup.addActor(btn_sound);

		MyImageButton btn_resume = new MyImageButton(Assets.btn_resume);
		btn_resume.setAction(new MyAction() {
			@Override
			public void doSomething() {
				gameData.isPause = false;
				MyGame.myRequestHandler.hideAds();
				MyGame.myRequestHandler.gameResume();
				window.remove();
			}
		});
		btn_resume.setPosition((bgGroup.getWidth() - btn_resume.getWidth())/2, 230);
		bgGroup.addActor(btn_resume);

		MyImageButton btn_exit = new MyImageButton(Assets.btn_menu);
		btn_exit.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new LevelScreen(gameData.level));
			}
		});
		btn_exit.setPosition((bgGroup.getWidth() - btn_exit.getWidth()) / 2, 140);
		bgGroup.addActor(btn_exit);

		addFreeCoinBtn(bgGroup, window);

		bgGroup.addAction(getWindowScaleUpAction());

		return window;
	}

	/**
	 * scaleTo sets 1.2 absolutely, and scaleBy then takes 0.2 off, so the window ends at 1.0
	 * whatever its starting scale was, after a 0.3 s overshoot.
	 */
	public static Action getWindowShowAction() {

		return Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f,
				Interpolation.sineIn), Actions.scaleBy(-0.2f, -0.2f, 0.1f,
				Interpolation.sineOut));
	}
	
	/**
	 * Same overshoot, but it first snaps to 0.1, so the window pops up from small.
	 */
	public static Action getWindowScaleUpAction(){
		return Actions.sequence(Actions.scaleTo(0.1f,0.1f),
				Actions.scaleTo(1.2f, 1.2f, 0.2f,Interpolation.sine),
				Actions.scaleBy(-0.2f, -0.2f, 0.1f,Interpolation.sine));
	}
	/**
	 * Goes up to 1.2, then down by 1.2 to scale 0 over 0.35 s in total. The actor is shrunk but
	 * not removed.
	 */
	public static Action getWindowScaleDownAction(){
		return  Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.sineOut),
				Actions.scaleBy(-1.2f, -1.2f, 0.25f, Interpolation.sineIn));
	}

	/**
	 * Only a strictly higher total replaces BEST_SCORE. It is flushed and then sent to the
	 * handler. An equal score does nothing.
	 */
	public static void submitScore() {

		int old_score = Settings.prefs.getInteger(Settings.BEST_SCORE, 0);
		int currentScore = MyGame.info.getTotalScore();
		if (currentScore > old_score) {
			Settings.prefs.putInteger(Settings.BEST_SCORE, currentScore);
			Settings.prefs.flush();
			MyGame.myRequestHandler.submitScore(currentScore);
		}

	}

	/**
	 * Saves the level as passed. If the level played is the highest unlocked one, it unlocks the
	 * next level, but x_active_count never goes past MAX_LEVEL.
	 */
	public static Group showSuccessWindow(final GameScreen gameScreen,
			final GameData gameData) {
		MyGame.myRequestHandler.gamePause(Settings.GAME_PASS, gameData.level + 1);
		Utilities.stopMusic(Assets.music_bgmain);
		int getStarNum = gameData.getStars();
		gameData.saveLevelData(true);
		if (gameData.level == MyGame.info.x_active_count) {
			if (MyGame.info.x_active_count < Settings.MAX_LEVEL) {
				MyGame.info.x_active_count++;
			}
		}

		Utilities.playSound(Assets.sound_success);

		final Group window = new Group();
		window.addActor(getZhezhao());

		Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		Utilities.setCenterOrigin(bgGroup);
		bgGroup.addActor(bg);
		bgGroup.setPosition(Settings.WIDTH / 2 - bgGroup.getWidth() / 2,
				Settings.HEIGHT / 2 - bgGroup.getHeight() / 2);

		Image word_success = new Image(Assets.word_success);
		word_success.setPosition((bgGroup.getWidth() - word_success.getWidth())/2, 355);
		bgGroup.addActor(word_success);

		for (int i = 0; i < 3; i++) {
			// dialog_star[0] marks an earned star and [1] an empty one. For example, with 2 stars,
			// positions 0 and 1 are filled and position 2 is empty. They are spaced star width +
			// 13 apart, starting at x 158.
			Image star = new Image(Assets.dialog_star[(i < getStarNum) ? 0 : 1]);
			star.setPosition(158 + i * (star.getWidth() + 13), 218);
			bgGroup.addActor(star);
		}

		MyImageButton btn_next = new MyImageButton(Assets.btn_next);
		btn_next.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The last level index is MAX_LEVEL - 1, so from there "next" goes back to the
				// level screen instead of a new GameScreen.
				if (gameData.level < Settings.MAX_LEVEL - 1) {
					MyGame.mGame.setScreen(new GameScreen(gameData.level + 1));
				} else {
					MyGame.mGame.setScreen(new LevelScreen(gameData.level));
				}
			}
		});
		btn_next.setPosition((bgGroup.getWidth() - btn_next.getWidth())/2, 127);
		bgGroup.addActor(btn_next);

		MyImageButton btn_menu = new MyImageButton(Assets.btn_menu);
		btn_menu.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new LevelScreen(gameData.level));
			}
		});
		btn_menu.setPosition((bgGroup.getWidth() - btn_menu.getWidth())/2, 46);
		bgGroup.addActor(btn_menu);

		addFreeCoinBtn(bgGroup, window);

		bgGroup.addAction(getWindowScaleUpAction());

		return window;
	}

	/**
	 * The button always gets a wobble loop of +20, -40, +40 and -20 degrees, which returns it to
	 * 0, then waits 2 s. It is only attached if a video is available when the window is built. A
	 * tap opens the free-coin prompt (type 1) and removes the button, so it works once per window.
	 */
	public static void addFreeCoinBtn(Group bgGroup, final Group window) {

		final MyImageButton btn_free = new MyImageButton(Assets.btn_freecoin);
		btn_free.setPosition(26, 274);
		Utilities.setCenterOrigin(btn_free);
		btn_free.addAction(Actions.forever(Actions.sequence(
				Actions.rotateBy(20, 0.1f), Actions.rotateBy(-40, 0.2f),
				Actions.rotateBy(40, 0.2f), Actions.rotateBy(-20, 0.1f),
				Actions.delay(2))));
		
		if(MyGame.myRequestHandler.isVideoAvaiable()){
			btn_free.setAction(new MyAction() {
				@Override
				public void doSomething() {
					showNoEnoughGold(window,1);
					btn_free.remove();
				}
			});
			bgGroup.addActor(btn_free);
		}
	}

	/**
	 * Marks the level finished and saves it as failed before building the window. The life count
	 * is read once here, so the label and the play-on rule reflect the count when the window
	 * opened.
	 */
	public static Group showFailWindow(final GameScreen gameScreen,
			final GameData gameData) {
		Utilities.stopMusic(Assets.music_bgmain);
		MyGame.myRequestHandler.gamePause(Settings.GAME_FAIL, gameData.level + 1);
		gameData.isFinish = true;
		gameData.saveLevelData(false);
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		Utilities.setCenterOrigin(bgGroup);
		Utilities.setScreenCenter(bgGroup);
		bgGroup.addActor(bg);
		Image word_lose = new Image(Assets.word_lose);
		word_lose.setPosition((bgGroup.getWidth()-word_lose.getWidth())/2, 355);
		bgGroup.addActor(word_lose);

		boolean noLife = false;

		if (MyGame.info.levs[gameData.level].life_count == 0) {
			noLife = true;
		}

		Image hero = new Image(Assets.life);
		ImageFont hp = new ImageFont(Assets.game_num, 11, .8f);
		hp.setText("x" + MyGame.info.levs[gameData.level].life_count);
		hero.setPosition(235, 238);
		hp.setPosition(282, 247);
		bgGroup.addActor(hero);
		bgGroup.addActor(hp);

		MyImageButton btn_playon = new MyImageButton(Assets.btn_playon);
		btn_playon.setPosition((bgGroup.getWidth() - btn_playon.getWidth()) / 2, 150);
		// noLife is reassigned above, so the anonymous class needs this final copy to capture it.
		final boolean noLifeFlag = noLife;
		btn_playon.setAction(new MyAction() {

			@Override
			public void doSomething() {
				// With no lives left, playing on costs 50 gold, sets the level's lives to 1 and
				// restarts the level. With under 50 gold it opens the no-gold prompt (type 0) over
				// this window instead.
				if (noLifeFlag) {
					if (MyGame.info.x_gold >= 50) {
						MyGame.info.x_gold -= 50;
						MyGame.info.levs[gameData.level].life_count = 1;
						MyGame.mGame.setScreen(new GameScreen(gameData.level));
					} else {
						showNoEnoughGold(window,0);
					}
				} else {
					MyGame.mGame.setScreen(new GameScreen(gameData.level));
				}
			}

		});

		bgGroup.addActor(btn_playon);

		// The no-life text takes the middle of the dialog, so the hero icon and count move up and
		// the play-on button moves down by 10.
		if (noLife) {
			Image word_nolife = new Image(Assets.word_nolife);
			word_nolife.setPosition(123, 213);
			bgGroup.addActor(word_nolife);
			hero.setY(280);
			hp.setY(289);
			btn_playon.setY(140);
		}

		MyImageButton btn_restart = new MyImageButton(Assets.btn_restart);
		btn_restart.setPosition(310, 43);
		btn_restart.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Restart clears the level's stored record before building a new GameScreen,
				// unlike play-on.
				MyGame.info.getLevInfo(gameData.level).clearRecord();
				MyGame.mGame.setScreen(new GameScreen(gameData.level));
			}
		});
		bgGroup.addActor(btn_restart);

		MyImageButton btn_menu = new MyImageButton(Assets.btn_menu);
		btn_menu.setPosition(79, 43);
		btn_menu.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new LevelScreen(gameData.level));
			}
		});
		bgGroup.addActor(btn_menu);

		addFreeCoinBtn(bgGroup, window);

		bgGroup.addAction(getWindowScaleUpAction());

		return window;
	}

	/**
	 * Adds itself to parent instead of returning the window. OK only removes this window.
	 */
	public static void showNoEnoughStars(final Group parent) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		Utilities.setCenterOrigin(bgGroup);
		Utilities.setScreenCenter(bgGroup);
		bgGroup.addActor(bg);

		Image word_title = new Image(Assets.word_nostar);
		word_title.setPosition((bgGroup.getWidth() - word_title.getWidth()) / 2, 355);
		bgGroup.addActor(word_title);

		Image word_prompt = new Image(Assets.word_prompt);
		word_prompt.setPosition(92, 172);
		bgGroup.addActor(word_prompt);

		MyImageButton btn_ok = new MyImageButton(Assets.btn_ok);
		btn_ok.setAction(MyAction.removeActor(window));
		btn_ok.setPosition(bgGroup.getWidth() / 2 - btn_ok.getWidth() / 2, 74);
		bgGroup.addActor(btn_ok);

		parent.addActor(window);
	}

	/**
	 * type 0 shows the not-enough-gold title, and any other value shows the free-coin title. The
	 * watch button removes the window only when a video is available, but it asks for playVideoAd
	 * every time.
	 */
	public static void showNoEnoughGold(final Group parent,int type) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		Utilities.setCenterOrigin(bgGroup);
		Utilities.setScreenCenter(bgGroup);
		bgGroup.addActor(bg);

		Image word_title = new Image((type == 0)?Assets.word_nogold : Assets.word_free);
		word_title.setPosition((bgGroup.getWidth() - word_title.getWidth()) / 2, 355);
		bgGroup.addActor(word_title);

		Image word_watch = new Image(Assets.word_watch);
		word_watch.setPosition(74, 181);
		bgGroup.addActor(word_watch);

		MyImageButton btn_cancel = new MyImageButton(Assets.btn_cancel);
		btn_cancel.setAction(MyAction.removeActor(window));
		btn_cancel.setPosition(80, 64);
		bgGroup.addActor(btn_cancel);

		MyImageButton btn_watch = new MyImageButton(Assets.btn_watch);
		
		btn_watch.setAction(new MyAction(){

			@Override
			public void doSomething() {
				if(MyGame.myRequestHandler.isVideoAvaiable())
					window.remove();
				MyGame.myRequestHandler.playVideoAd();
			}
		});
		btn_watch.setPosition(308, 64);
		bgGroup.addActor(btn_watch);

		parent.addActor(window);
	}

	/**
	 * A buy tap does something only while x_HP is below MAX_HP. With at least 3000 gold it deducts
	 * 3000 and closes. Otherwise it opens the shop on the same parent, above this dialog.
	 */
	public static void showBuyHpDialog(final Group group) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.temp);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition((Settings.WIDTH - bgGroup.getWidth()) / 2, 140);
		bgGroup.addActor(bg);

		MyImageButton btn_buylife = new MyImageButton(Assets.temp);
		btn_buylife.setPosition((bgGroup.getWidth() - btn_buylife.getWidth()) / 2, 40);
		bgGroup.addActor(btn_buylife);
		btn_buylife.setAction(new MyAction() {
			@Override
			public void doSomething() {
				if (MyGame.info.x_HP < Settings.MAX_HP) {
					if (MyGame.info.x_gold - 3000 >= 0) {
						MyGame.info.x_gold -= 3000;
						window.remove();
					} else {
						showShopDialog(group);
					}
				}
			}
		});

		MyImageButton btn_close = new MyImageButton(Assets.temp);
		btn_close.setPosition(368, 406);
		btn_close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Close empties the window's children before detaching it.
				window.clear();
				window.remove();
			}
		});
		bgGroup.addActor(btn_close);
		group.addActor(window);
	}

	/**
	 * The background is sized from its image before being placed at y 400, because the x centring
	 * uses that width.
	 */
	public static void showShopDialog(final Group group) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		Image bg = new Image(Assets.temp);
		bgGroup.addActor(bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());

		MyImageButton btn_close = new MyImageButton(Assets.temp);
		btn_close.setPosition(314, 133);
		bgGroup.addActor(btn_close);
		btn_close.setAction(MyAction.removeActor(window));
		bgGroup.setPosition((Settings.WIDTH - bgGroup.getWidth()) / 2, 400);
		window.addActor(bgGroup);
		group.addActor(window);
	}

	// Full-screen mask placed behind dialogs
	public static Image getZhezhao() {
		// A new Image on each call, so every window owns its own mask and removing one window does
		// not affect another.
		Image zhezhao = new Image(Assets.zhezhao);
		zhezhao.setSize(Settings.WIDTH, Settings.HEIGHT);
		return zhezhao;
	}

}
