/*
 * Runs one level. The constructor creates the level's GameData. show builds three stages, loads
 * the level map, and turns item-layer tiles and object-layer markers into props, enemies,
 * platforms, water, signs and the hero's start and finish. Each frame, render advances the back
 * and map stages only while GameData reports play, but always advances and draws the front stage,
 * so the HUD, popups and intro keep animating. On-screen buttons and keys set the hero's press
 * flags. The hero calls back into updateHp, getCoin, getStar, gotFlag and the show* methods, which
 * update the HUD and GameData.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.game.theflash.ControlButton;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyAnimation;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyStage;
import com.game.theflash.Utilities;

import java.util.ArrayList;

public class GameScreen implements Screen {

	MyStage mStageBack;
	MyStage mStageMap;
	MyStage mStageFront;
	TiledMapActor tiledMapActor;
	Background background;
	Hero mHero;
	BulletActor.BulletPool bulletPool;
	/**
	 * The same list objects are handed to the hero, so actors added to them later during show are
	 * still seen by the hero.
	 */
	ArrayList<MoveActor> monsters = new ArrayList<MoveActor>();
	ArrayList<PropActor> props = new ArrayList<PropActor>();
	ArrayList<PlatformActor> platforms = new ArrayList<PlatformActor>();
	CoinEffectPool coinEffectPool;
	SmokeEffectPool smokeEffectPool;
	/**
	 * Draw order on the map stage is set in show: backMap, then the tiled map, then frontMap, then
	 * waterGroup, so water draws over everything else on the map.
	 */
	Group waterGroup = new Group();
	Group frontMap = new Group();
	Group backMap = new Group();
	int mapWidth, mapHeight;
	Group gameTopGroup = new Group();
	GameData mGameData;
	StarGroup starGroup, hpGroup;

	/**
	 * Only GameData is built here, because initTop later reads its labels; stages and actors wait
	 * for show.
	 */
	public GameScreen(int level) {
		mGameData = new GameData(this, level);
	}

	/**
	 * Back, map and front stages are drawn in that order, so the HUD and controls always sit on
	 * top.
	 */
	public void render(float delta) {

		if (mGameData.isGamePlaying()) {
			mStageBack.act();
			mStageMap.act();
		}
		mStageFront.act();
		mStageBack.draw();
		mStageMap.draw();
		mStageFront.draw();
	}

	public void show() {
		MyGame.myRequestHandler.hideAds();

		// Must run before the map is loaded, because the map actor needs mStageMap's camera.
		initStage();
		background = new Background(mGameData.level);
		mStageBack.addActor(background);

		// level is zero-based, so level 0 loads data/level1.tmx.
		tiledMapActor = new TiledMapActor("data/level"
				+ (mGameData.level + 1) + ".tmx", mStageMap.getCamera(),
				background);

		mStageMap.addActor(backMap);
		mStageMap.addActor(tiledMapActor);
		mStageMap.addActor(frontMap);
		mStageMap.addActor(waterGroup);

		Settings.map_width = tiledMapActor.getMapWidth();
		Settings.map_height = tiledMapActor.getMapHeight();

		// The hero is created before the item scan but added to frontMap only after it, so it
		// draws above props and enemies in that group.
		mHero = new Hero(tiledMapActor);
		mHero.setGameScreen(this);
		mHero.setMonsters(monsters);
		mHero.setProps(props);
		mHero.setPlatforms(platforms);
		TiledMapTileLayer items = tiledMapActor.itemsLayer;
		int ROWS = items.getHeight();
		int COLUMNS = items.getWidth();
		// Visits every cell of the items layer; empty cells and cells without a tile are skipped.
		// A tile at col 3, row 2 becomes an actor at (3*tile_size, 2*tile_size).
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLUMNS; col++) {
				TiledMapTileLayer.Cell cell = items.getCell(col, row);
				if (cell != null) {
					TiledMapTile tile = cell.getTile();
					if (tile != null) {
						int id = tile.getId();
						if (id == PropActor.COIN || id == PropActor.BULLET || PropActor.isCheckPoint(id)
								|| PropActor.isStar(id)) {
							PropActor propActor = new PropActor(tiledMapActor,
									id, col, row);
							// Props GameData already marks as collected are not recreated, so they
							// stay gone when the level is replayed.
							if (!mGameData.isCollected(propActor)) {
								frontMap.addActor(propActor);
								props.add(propActor);
								// Checkpoints GameData already marks as checked start in their
								// raised state.
								if (PropActor.isCheckPoint(id)
										&& mGameData.isCheck(propActor)) {
									propActor.setRaised();
								}
								if (mGameData.isCheck(propActor)) {
									propActor.setRaised();
								}
							}
						} else if (MoveActor.isEnemy(id)) {
							MoveActor moveActor = new MoveActor(tiledMapActor,
									id, col * Settings.tile_size, row * Settings.tile_size);
							// Tree beetles and fireballs go into backMap so they draw behind the
							// tile layer. All other enemies go into frontMap.
							if (MoveActor.tree_beetle == moveActor.mType
									|| MoveActor.fireball == moveActor.mType) {
								backMap.addActor(moveActor);
							} else {
								frontMap.addActor(moveActor);
							}
							// A boss gets its own HP bar in the HUD, sized from its hp_count and
							// linked back to it.
							if (moveActor.isBoss()) {
								BossHp mBossHp = new BossHp(moveActor.hp_count);
								mBossHp.setPosition(618, 381);
								gameTopGroup.addActor(mBossHp);
								moveActor.setBossHp(mBossHp);
							}
							monsters.add(moveActor);
						} else if (PlatformActor.isPlatform(id)) {
							PlatformActor platform = new PlatformActor(
									tiledMapActor, id, col * Settings.tile_size, row * Settings.tile_size);
							frontMap.addActor(platform);
							platforms.add(platform);
						} else if (WaterTile.isWater(id)) {
							// Static water is a plain image. Other water ids become WaterTile
							// actors.
							if (id == WaterTile.water_static) {
								Image water = new Image(Assets.water[1]);
								water.setPosition(col * Settings.tile_size, row * Settings.tile_size);
								waterGroup.addActor(water);
							} else {
								WaterTile water = new WaterTile(col * Settings.tile_size,
										row * Settings.tile_size);
								waterGroup.addActor(water);
							}
						}

					}
				}
			}
		}

		// Object-layer markers are matched by name. A pfpath object must be a polyline, or the
		// cast below fails; its vertices become the platform's path.
		for (MapObject object : tiledMapActor.objectLayer.getObjects()) {
			if (object.getName().equals("pfpath")) {
				PlatformActor platform = new PlatformActor(tiledMapActor, PlatformActor.platform_normal,
						(float) object.getProperties().get("x"),
						(float) object.getProperties().get("y"));
				Polyline line = ((PolylineMapObject) object).getPolyline();
				float cornerPoints[] = line.getVertices();
				platform.setPoints(cornerPoints);
				frontMap.addActor(platform);
				platforms.add(platform);
			} else if (object.getName().equals("start")) {
				// start only sets an initial position; a saved position checked after this loop
				// can replace it.
				mHero.setPosition((float) object.getProperties().get("x"),
						(float) object.getProperties().get("y"));
			} else if (object.getName().equals("finish")) {
				mHero.setSuccessRec(((float) object.getProperties().get("x")),
						(float) object.getProperties().get("y"));
			} else if (object.getName().equals("info1")
					|| (object.getName().equals("info2"))) {
				mHero.setInfoRec(((float) object.getProperties().get("x")),
						(float) object.getProperties().get("y"),
						object.getName());
				Image info = new Image(Assets.wood_info);
				// The sign image is placed 10 units below the marker, in backMap, behind the map
				// tiles.
				info.setPosition((float) object.getProperties().get("x"),
						(float) object.getProperties().get("y") - 10);
				backMap.addActor(info);
			}
		}

		// A saved last position overrides the start marker. A saved (0, 0) counts as no save.
		if (MyGame.info.getLevInfo(mGameData.level).lastX != 0
				|| MyGame.info.getLevInfo(mGameData.level).lastY != 0) {
			mHero.setPosition(MyGame.info.getLevInfo(mGameData.level).lastX,
					MyGame.info.getLevInfo(mGameData.level).lastY);
		}
		frontMap.addActor(mHero);
		// Camera focus runs only after the hero's final position is known.
		tiledMapActor.focusHeroPos();
		bulletPool = new BulletActor.BulletPool(tiledMapActor, monsters);
		coinEffectPool = new CoinEffectPool();
		smokeEffectPool = new SmokeEffectPool();
		showReadyGo();
		Utilities.playBgMusic(Assets.music_bgmain);
	}

	/**
	 * Only the front stage is given as input processor, so the back and map stages get no touch or
	 * key events.
	 */
	public void initStage() {
		mStageBack = new MyStage();
		mStageMap = new MyStage();
		mStageFront = new MyStage();
		Gdx.input.setInputProcessor(mStageFront);
		mStageFront
				.setMyKeyAction(new MyStage.MyKeyAction() {

					public void keyDownAction(int keyCode) {
					}
				});

		ControlButton btn_left = new ControlButton(Assets.btn_left);
		btn_left.setScale(0.9f);
		// Presses are ignored once the level is finished, but releases always clear the flag, so a
		// button held at the finish cannot leave the hero moving.
		btn_left.setAction(new MyAction() {
			public void doSomething() {
				if (!mGameData.isFinish) {
					mHero.pressLeft = true;
				}
			}
		}, new MyAction() {
			public void doSomething() {
				mHero.pressLeft = false;
			}
		});

		ControlButton btn_right = new ControlButton(Assets.btn_right);
		btn_right.setScale(0.9f);
		btn_right.setAction(new MyAction() {
			public void doSomething() {
				if (!mGameData.isFinish) {
					mHero.pressRight = true;
				}
			}
		}, new MyAction() {
			public void doSomething() {
				mHero.pressRight = false;
			}
		});
		ControlButton btn_jump = new ControlButton(Assets.btn_jump);
		btn_jump.setScale(0.9f);
		btn_jump.setAction(new MyAction() {
			public void doSomething() {
				if (!mHero.isDead && !mGameData.isFinish) {
					mHero.pressJump = true;
					// A press sets the hold flag and also starts the jump at once.
					mHero.jump();
				}
			}
		}, new MyAction() {
			public void doSomething() {
				mHero.pressJump = false;
			}
		});
		ControlButton btn_shoot = new ControlButton(Assets.btn_shoot);
		btn_shoot.setScale(0.9f);
		btn_shoot.setAction(new MyAction() {
			public void doSomething() {
				// Firing needs a nonzero bullet count. The count is lowered through
				// updateBullet(-1) before a pooled bullet is placed on the map stage, 10 units
				// above posy and beside the hero on the side chosen by faceLeft.
				if (!mHero.isDead && MyGame.info.x_bullet_count != 0
						&& !mGameData.isFinish) {
					Utilities.playSound(Assets.sound_shoot);
					mGameData.updateBullet(-1);
					BulletActor bulletActor = bulletPool.obtain();
					mStageMap.addActor(bulletActor);
					if (mHero.faceLeft()) {
						bulletActor.setPosition(
								mHero.posx + mHero.getWidth(), mHero.posy + 10);
						bulletActor.shootRight();
					} else {
						bulletActor.setPosition(mHero.posx
								- bulletActor.getWidth(), mHero.posy + 10);
						bulletActor.shootLeft();
					}
				}
			}
		}, new MyAction() {
			public void doSomething() {
			}
		});

		// Positions are in front-stage coordinates: movement buttons at the bottom left, jump at
		// the bottom right, shoot above jump.
		btn_left.setPosition(17, 5);
		btn_right.setPosition(150, 5);
		btn_jump.setPosition(608, 5);
		btn_shoot.setPosition(684, 112);

		mStageFront.addActor(btn_left);
		mStageFront.addActor(btn_right);
		mStageFront.addActor(btn_jump);
		mStageFront.addActor(btn_shoot);

		// Keyboard mirrors the buttons: J jumps, A and D move, K fires. Both handlers return
		// false, leaving the event unhandled.
		mStageFront.addListener(new InputListener() {
			public boolean keyDown(InputEvent event, int keycode) {
				if (!mGameData.isFinish) {
					if (keycode == Input.Keys.J) {
						mHero.pressJump = true;
						mHero.jump();
					} else if (keycode == Input.Keys.A) {
						mHero.pressLeft = true;
					} else if (keycode == Input.Keys.D) {
						mHero.pressRight = true;
					}
					if (keycode == Input.Keys.K && !mHero.isDead) {
						Utilities.playSound(Assets.sound_shoot);
						BulletActor bulletActor = bulletPool.obtain();
						mStageMap.addActor(bulletActor);
						if (mHero.faceLeft()) {
							bulletActor.setPosition(mHero.posx
									+ mHero.getWidth(), mHero.posy + 10);
							bulletActor.shootRight();
						} else {
							bulletActor.setPosition(mHero.posx
									- bulletActor.getWidth(), mHero.posy + 10);
							bulletActor.shootLeft();
						}
					}
				}
				return false;
			}

			// Key releases are processed even after the level is finished, like the button
			// releases.
			public boolean keyUp(InputEvent event, int keycode) {
				if (keycode == Input.Keys.J) {
					mHero.pressJump = false;
				} else if (keycode == Input.Keys.A) {
					mHero.pressLeft = false;
				} else if (keycode == Input.Keys.D) {
					mHero.pressRight = false;
				}
				return false;
			}
		});
		// The HUD group is added after the buttons, so it draws above them.
		initTop();
	}

	public void updateHp() {
		hpGroup.setStarNum(mHero.currentHp);
	}

	public void gotFlag(PropActor prop) {
		mGameData.checkFlag(prop);
	}

	public void getStar(PropActor prop) {
		starGroup.addStar(prop.star_order);
		mGameData.collectStar(prop.star_order);
	}

	/**
	 * The gold total lives in the shared info object, so it carries across levels. The effect is
	 * drawn 65 units left of and 45 units below the prop's position.
	 */
	public void getCoin(PropActor prop) {
		MyGame.info.x_gold++;
		mGameData.coinLabel.setText("x" + MyGame.info.x_gold);
		MyAnimation star_eff = coinEffectPool.obtain();
		star_eff.setPosition(prop.posx - 65, prop.posy - 45);
		frontMap.addActor(star_eff);
	}

	/**
	 * libGDX Pool(initialCapacity, max): starts with room for 5 and keeps at most 10 freed
	 * effects. newObject runs only when no freed effect is available.
	 */
	static class CoinEffectPool extends Pool<MyAnimation> {
		public CoinEffectPool() {
			super(5, 10);
		}

		protected MyAnimation newObject() {
			MyAnimation star_eff = new MyAnimation(0.05f, Assets.star_eff);
			// Each effect removes itself from its group when its animation ends.
			star_eff.setRemoveWhenFinish(true);
			return star_eff;
		}
	}

	static class SmokeEffectPool extends Pool<MyAnimation> {
		public SmokeEffectPool() {
			// Smoke effects start with room for 2 and keep at most 5 freed.
			super(2, 5);
		}

		protected MyAnimation newObject() {
			MyAnimation smoke_eff = new MyAnimation(0.05f, Assets.smoke);
			smoke_eff.setRemoveWhenFinish(true);
			return smoke_eff;
		}
	}

	/**
	 * Setting isFinish makes every control press do nothing. The success window opens after 3
	 * seconds. The delayed action returns true, so it runs once.
	 */
	public void showBossDefeated() {
		mHero.setStopAndDismiss(2);
		mGameData.isFinish = true;
		mStageFront.addAction(Actions.delay(3, new Action() {

			public boolean act(float delta) {
				mStageFront.addActor(PopWindow.showSuccessWindow(
						GameScreen.this, mGameData));
				return true;
			}
		}));
	}

	/**
	 * Same flow as the boss case, with stop mode 1 and a 1-second delay.
	 */
	public void showGameSuccess() {
		mHero.setStopAndDismiss(1);
		mGameData.isFinish = true;
		mStageFront.addAction(Actions.delay(1, new Action() {

			public boolean act(float delta) {
				mStageFront.addActor(PopWindow.showSuccessWindow(
						GameScreen.this, mGameData));
				return true;
			}
		}));
	}

	/**
	 * Marks the level finished and opens the fail window after 1 second.
	 */
	public void showGameOver(int type) {
		mGameData.isFinish = true;
		mStageFront.addAction(Actions.delay(1, new Action() {

			public boolean act(float delta) {
				mStageFront.addActor(PopWindow.showFailWindow(GameScreen.this,
						mGameData));
				return true;
			}
		}));
	}

	public void initTop() {

		Image life = new Image(Assets.life);
		life.setPosition(13, 435);
		gameTopGroup.addActor(life);
		gameTopGroup.addActor(mGameData.lifeCountLabel);

		Image coin = new Image(Assets.pickup_coin[0]);
		coin.setPosition(150, 439);
		gameTopGroup.addActor(coin);
		gameTopGroup.addActor(mGameData.coinLabel);

		Image icon_clock = new Image(Assets.clock);
		icon_clock.setPosition(611, 433);

		// Stars shown start at GameData's star_num; getStar adds to it as stars are picked up.
		starGroup = new StarGroup(Assets.game_star[0], Assets.game_star[1], 5);
		starGroup.setStarNum(mGameData.star_num);
		starGroup.setPosition(626, 435);
		gameTopGroup.addActor(starGroup);

		hpGroup = new StarGroup(Assets.heart[0], Assets.heart[1], -10);
		// The saved HP is used only if it is in 1..MAX_HP; for example, 0 or a value above MAX_HP
		// falls back to DEFAULT_HP.
		if (MyGame.info.x_current_hp > 0 && MyGame.info.x_current_hp <= Hero.MAX_HP) {
			hpGroup.setStarNum(MyGame.info.x_current_hp);
		} else {
			hpGroup.setStarNum(Hero.DEFAULT_HP);
		}
		hpGroup.setPosition(332, 438);
		gameTopGroup.addActor(hpGroup);

		Image icon_bullet = new Image(Assets.bullet);
		icon_bullet.setPosition(502, 433);
		gameTopGroup.addActor(icon_bullet);
		gameTopGroup.addActor(mGameData.bulletLabel);

		MyImageButton btn_pause = new MyImageButton(Assets.btn_pause);
		// Places the pause button flush with the top-right corner of the screen.
		btn_pause.setPosition(Settings.WIDTH - btn_pause.getWidth(),
				Settings.HEIGHT - btn_pause.getHeight());
		btn_pause.setAction(new MyAction() {
			public void doSomething() {
				mStageFront.addActor(PopWindow.showPauseWindow(mGameData));
			}
		});
		gameTopGroup.addActor(btn_pause);

		mStageFront.addActor(gameTopGroup);
	}

	/**
	 * Intro overlay: two black bars, each 130 units tall, at the top and bottom, plus the
	 * one-based level number and life count. After 2 seconds the top items slide up and the bottom
	 * items slide down 320 units. isStart is set when the top bar finishes.
	 */
	public void showReadyGo() {
		Image upZhezhao = new Image(Assets.black);
		upZhezhao.setSize(Settings.WIDTH, 130);
		Image downZhezhao = new Image(Assets.black);
		downZhezhao.setSize(Settings.WIDTH, 130);
		upZhezhao.setY(Settings.HEIGHT - upZhezhao.getHeight());
		downZhezhao.setY(0);
		mStageFront.addActor(upZhezhao);
		mStageFront.addActor(downZhezhao);

		Image word_level = new Image(Assets.word_level);
		word_level.setPosition(278, 253);
		ImageFont levelFont = new ImageFont(Assets.gamelevel_num, 0.8f);
		levelFont.setText((mGameData.level + 1) + "");
		levelFont.setPosition(425, 255);
		mStageFront.addActor(word_level);
		mStageFront.addActor(levelFont);

		Image life_head = new Image(Assets.level_head);
		life_head.setPosition(339, 162);
		mStageFront.addActor(life_head);
		ImageFont life_count = new ImageFont(Assets.gamelife_num, 11);
		life_count.setText("x"
				+ MyGame.info.getLevInfo(mGameData.level).life_count);
		life_count.setPosition(413, 170);
		mStageFront.addActor(life_count);

		upZhezhao.addAction(Actions.sequence(getDismissAction(1), new Action() {
			public boolean act(float delta) {
				mGameData.isStart = true;
				return true;
			}
		}));
		word_level.addAction(getDismissAction(1));
		levelFont.addAction(getDismissAction(1));

		downZhezhao.addAction(getDismissAction(-1));
		life_head.addAction(getDismissAction(-1));
		life_count.addAction(getDismissAction(-1));
	}

	/**
	 * The sign of direction picks up (+1) or down (-1). The whole sequence lasts 3 seconds: a
	 * 2-second wait, then a 1-second move.
	 */
	public Action getDismissAction(int direction) {
		return Actions.sequence(Actions.delay(2),
				Actions.moveBy(0, direction * 320, 1));
	}

	public void setInputAvailable(boolean enable) {
		// Passing null removes the input processor, so neither buttons nor keys respond until
		// input is enabled again.
		Gdx.input.setInputProcessor(enable ? mStageFront : null);
	}

	public void hide() {
		this.dispose();
	}

	public void pause() {
		// The check keeps a second pause window from opening, and keeps one from opening over the
		// end-of-level window.
		if (!mGameData.isPause && !mGameData.isFinish) {
			mStageFront.addActor(PopWindow.showPauseWindow(mGameData));
		}
	}

	public void resume() {
	}

	public void resize(int width, int height) {
	}

	public void dispose() {
		// Game info is saved before the stages and background are released.
		MyGame.saveGameinfo();
		mStageBack.dispose();
		mStageMap.dispose();
		mStageFront.dispose();
		background.dispose();
	}

}
