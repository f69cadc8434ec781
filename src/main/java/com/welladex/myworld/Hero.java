/*
 * Controls the player character in a tile-map platformer. Each frame, act calls update, which
 * counts down the timed power-ups. It then applies left/right input or friction, and jump hold or
 * gravity, before moveBy places the hero. moveBy settles hits against monsters, props, platforms
 * and tiles, and moves the map actor so the view follows. The STATE value decides which jumps and
 * speed limits apply and which texture aniCheck picks. setGameScreen and the three list setters
 * must run before the first act, because the collision and hp code reads those references without
 * null checks.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.Utilities;

import java.util.ArrayList;

public class Hero extends BaseActor {
	//人物图象动画
	Animation<TextureRegion> aniLeft;
	Animation<TextureRegion> aniRight;

	Animation<TextureRegion> aniIdleRight;
	Animation<TextureRegion> aniIdleLeft;

	TextureRegion leoJumpRight;
	TextureRegion leoFlyRight;
	TextureRegion leoDeadRight;

	TextureRegion leoJumpLeft;
	TextureRegion leoFlyLeft;
	TextureRegion leoDeadLeft;

	/**
	 * The constructor takes the saved hp only if it lies in 1..MAX_HP; otherwise the hero starts
	 * with DEFAULT_HP.
	 */
	static final int DEFAULT_HP = 2 ;
	static final int MAX_HP = 3;
	/**
	 * Only its parity matters. goLeft increments it when even and goRight when odd, so each change
	 * of direction flips it once and shifts the camera once.
	 */
	int flip_count = 0;
	//人物移动参数
	float MAX_SPEEDX = 6.0f;
	float speedUpRateX = 0.28f;
	float speedDownRateX = 0.28f;
	/**
	 * Used both as the jump launch speed and as the fastest fall speed. A BOUNCE raises it from
	 * 10.0 to 11.4 while active.
	 */
	float MAX_SPEEDY = 10.0f;
	boolean pressLeft = false;
	boolean pressRight = false;
	boolean pressJump = false;
	/**
	 * 0 when grounded, 1 after a ground jump or walking off a ledge (one air jump left), and 2
	 * once the air jump or a long hold has used it up.
	 */
	int jump_time = 0;

	/**
	 * Reused buffer that getCollisionCells refills on every tile check.
	 */
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	final int horizontal_diatance = 200;
	final float cameraMoveTime = 2.0f;
	boolean longPressEnabled = false;
	float jumpPressTime;
	/**
	 * While jump is held, gravity is skipped between 0.25 s and 0.5 s of holding, which makes the
	 * jump higher.
	 */
	final float MAX_JUMP_PRESS_TIME = 0.5f;
	final float JUMP_PRESS_START_TIME = 0.25f;
	boolean invincible = false;
	boolean isDead = false;
	//道具时间计算
	float shieldTime;
	float magneticTime;
	float weightTime;
	float jumpHighTime;
	float speedUpTime;
	float shield_angle;
	float mag_angle;
	Rectangle successRec;
	Rectangle info_jump;
	Rectangle info_shoot;
	//阴影效果变量
	int currentHp = DEFAULT_HP;
	boolean showShadow = false;
	/**
	 * Ring buffer for the afterimage trail; shadow_index points at the slot to overwrite next.
	 */
	Shadow[] shadows = new Shadow[3];
	int shadow_index = 0;
	//道具效果
	boolean isWeight = false;
	final int WEIGHT_TIME = 8;
	boolean isShield = false;
	final int SHIELD_TIME = 8;
	boolean isMagnetic = false;
	final float MAG_TIME = 8.0f;
	boolean isJumpHigh = false;
	final float JUMPHIGH_TIME = 8.0f;
	final float EXTRA_SPEEDY = 140 / 100.0f;
	boolean isSpeedUp = false;
	final float SPEEDUP_TIME = 8.0f;
	final float EXTRA_SPEEDX = 250 / 100.0f;
	public boolean showJumpInfo = false;
	public boolean showShootInfo = false;
	ArrayList<MoveActor> mMonsters;
	ArrayList<PropActor> mProps;
	ArrayList<PlatformActor> mPlatforms;
	TiledMapActor mTiledMapActor;
	GameScreen mGameScreen;
	//枚举人物状态
	enum STATE {
		DEAD_LEFT,
		DEAD_RIGHT,
		RUN_LEFT,
		RUN_RIGHT,
		IDLE_LEFT,
		IDLE_RIGHT,
		JUMP_LEFT,
		JUMP_RIGHT,
		FLY_LEFT,
		FLY_RIGHT
	}
	STATE state;
	TextureRegion currentFrame;
	TextureRegion effect_shield;
	TextureRegion effect_mag;
	public Hero(TiledMapActor tiledMapActor) {
		super(tiledMapActor);
		mTiledMapActor = tiledMapActor;
		mTiledMapActor.setHero(this);
		state = STATE.IDLE_RIGHT;
		if (MyGame.info.x_current_hp > 0 && MyGame.info.x_current_hp <= MAX_HP) {
			currentHp = MyGame.info.x_current_hp;
		}
		show();
		internal_bound.set(12, 8, 21, 62);
		collision_bound.set(0, 0, 21, 62);
		currentFrame = aniRight.getKeyFrame(stateTime, true);
		effect_shield = new TextureRegion(Assets.effect_shield);
		effect_mag = new TextureRegion(Assets.effect_mag);
	}

	private void show() {
		aniRight = new Animation(0.15f, getTextureRegion(Assets.leo_run));
		aniLeft = new Animation(0.15f, getTextureRegionFlip(Assets.leo_run));
		aniIdleRight = new Animation(0.10f, getTextureRegion(Assets.leo_idle));
		aniIdleLeft = new Animation(0.10f, getTextureRegionFlip(Assets.leo_idle));
		leoJumpRight = getTextureRegion(Assets.leo_jump);
		leoFlyRight = getTextureRegion(Assets.leo_fly);
		leoDeadRight = getTextureRegion(Assets.leo_fly);
		leoJumpLeft = getTextureRegionFlip(Assets.leo_jump);
		leoFlyLeft = getTextureRegionFlip(Assets.leo_fly);
		leoDeadLeft = getTextureRegionFlip(Assets.leo_fly);
		for (int i = 0; i < shadows.length; i++) {
			shadows[i] = new Shadow();
		}
	}

	public void setMonsters(ArrayList<MoveActor> monsters) {
		mMonsters = monsters;
	}

	public void setProps(ArrayList<PropActor> props) {
		mProps = props;
	}

	public void setPlatforms(ArrayList<PlatformActor> platforms) {
		mPlatforms = platforms;
	}

	/**
	 * The order matters: timers, then horizontal input, then vertical speed, then the move and its
	 * collisions, then the trail sample.
	 */
	public void update(float delta) {
		stateTime += delta;
		calPropTime(delta);
		// The trail is on while speed-up or jump-high is active. Turning it off disables every
		// shadow slot so stale images stop drawing.
		if (showShadow != (isSpeedUp || isJumpHigh)) {
			setShowShadow(isSpeedUp || isJumpHigh);
		}
		setShowShadow(showShadow);
		// If both directions are pressed, left wins.
		if (pressLeft) {
			goLeft();
		} else if (pressRight) {
			goRight();
		} else {
			// In the air, friction is one fifth of the ground value: 0.28 / 5 = 0.056 per frame
			// instead of 0.28.
			if (state == STATE.JUMP_LEFT || state == STATE.JUMP_RIGHT || state == STATE.FLY_LEFT || state == STATE.FLY_RIGHT) {
				speedDownX(speedDownRateX / 5.0f);
			} else {
				speedDownX(speedDownRateX);
			}
		}
		// While the button is held and the hold is still enabled, gravity is skipped from 0.25 s
		// to 0.5 s, so speedY keeps its launch value. From 0.35 s, jump_time becomes 2, so a long
		// hold gives up the air jump. Past 0.5 s the hold is disabled and gravity returns.
		if (pressJump && longPressEnabled) {
			jumpPressTime += delta;
			if (jumpPressTime >= JUMP_PRESS_START_TIME && jumpPressTime <= MAX_JUMP_PRESS_TIME) {
				if (jumpPressTime >= 0.35f) {
					jump_time = 2;
				}
			} else {
				speedDownY(gravity);
				if (jumpPressTime > MAX_JUMP_PRESS_TIME) {
					longPressEnabled = false;
				}
			}
		} else {
			longPressEnabled = false;
			speedDownY(gravity);
		}
		// Speeds are in pixels per frame and are not scaled by delta.
		moveBy(speedX, speedY);
		// Falling to or below the map's bottom edge kills the hero.
		if (posy <= 0) {
			setDead();
		}
		// Each frame overwrites the oldest of the three slots with the frame from the last
		// aniCheck, so the trail shows the three previous positions.
		if (showShadow) {
			shadows[shadow_index].setTextureRegion(currentFrame);
			shadows[shadow_index].setPosition(posx - internal_bound.x, posy - internal_bound.y);
			shadow_index = (shadow_index + 1) % shadows.length;
		}
	}

	public void setShowShadow(boolean value) {
		showShadow = value;
		if (!showShadow) {
			for (int i = 0; i < shadows.length; i++) {
				shadows[i].setEnable(false);
			}

		}
	}

	/**
	 * Each effect timer counts up from 0 and ends the effect at 8 seconds. Expiry of speed-up or
	 * jump-high removes the bonus that eatProp added to the speed cap.
	 */
	public void calPropTime(float delta) {
		if (isShield) {
			shieldTime += delta;
			if (shieldTime >= SHIELD_TIME) {
				shieldTime = 0;
				isShield = false;
				invincible = false;
				shield_angle = 0;
			}
		}
		if (isWeight) {
			weightTime += delta;
			if (weightTime >= WEIGHT_TIME) {
				weightTime = 0;
				isWeight = false;
			}
		}
		if (isMagnetic) {
			magneticTime += delta;
			if (magneticTime >= MAG_TIME) {
				magneticTime = 0;
				isMagnetic = false;
				mag_angle = 0;
			}
		}
		if (isJumpHigh) {
			jumpHighTime += delta;
			if (jumpHighTime >= JUMPHIGH_TIME) {
				jumpHighTime = 0;
				isJumpHigh = false;
				MAX_SPEEDY -= EXTRA_SPEEDY;
			}
		}
		if (isSpeedUp) {
			speedUpTime += delta;
			if (speedUpTime >= SPEEDUP_TIME) {
				speedUpTime = 0;
				isSpeedUp = false;
				MAX_SPEEDX -= EXTRA_SPEEDX;
			}
		}
	}

	/**
	 * Picking up an effect that is already active only resets its timer. SHOE and BOUNCE add their
	 * bonus only when not already active, so the cap never stacks past 8.5 or 11.4.
	 */
	public void eatProp(PropActor prop) {
		switch (prop.mType) {
			case PropActor.MAG://磁铁
				Utilities.playSound(Assets.sound_collectprop);
				isMagnetic = true;
				magneticTime = 0;
				break;
			case PropActor.WEIGHT://重力
				Utilities.playSound(Assets.sound_collectprop);
				isWeight = true;
				weightTime = 0;
				break;
			case PropActor.SHIELD:
				Utilities.playSound(Assets.sound_collectprop);
				isShield = true;
				invincible = true;
				shieldTime = 0;
				break;
			case PropActor.SHOE:
				Utilities.playSound(Assets.sound_collectprop);
				if (!isSpeedUp) {
					MAX_SPEEDX += EXTRA_SPEEDX;
				}
				isSpeedUp = true;
				speedUpTime = 0;
				break;
			case PropActor.HEART:
				Utilities.playSound(Assets.sound_collectprop);
				// hp is capped at DEFAULT_HP + 1, which is 3.
				currentHp += 1;
				if (currentHp > DEFAULT_HP + 1) {
					currentHp = DEFAULT_HP + 1;
				}
				mGameScreen.updateHp();
				break;
			case PropActor.BULLET:
				Utilities.playSound(Assets.sound_collectprop);
				mGameScreen.mGameData.updateBullet(1);
				break;
			case PropActor.COIN:
				Utilities.playSound(Assets.sound_coin);
				mGameScreen.getCoin(prop);
				break;
			// Checkpoints play no sound here; the game screen handles them.
			case PropActor.CHECK_POINT1:
			case PropActor.CHECK_POINT2:
			case PropActor.CHECK_POINT3:
				mGameScreen.gotFlag(prop);
				break;
			case PropActor.STAR1:
			case PropActor.STAR2:
			case PropActor.STAR3:
				Utilities.playSound(Assets.sound_getstar);
				mGameScreen.getStar(prop);
				break;
			case PropActor.BOUNCE:
				Utilities.playSound(Assets.sound_collectprop);
				if (!isJumpHigh) {
					MAX_SPEEDY += EXTRA_SPEEDY;
				}
				isJumpHigh = true;
				jumpHighTime = 0;
				break;
			default:
				break;

		}
	}

	public void goLeft() {
		if (flip_count % 2 == 0) {
			flipAnim();
			float tempx = posx + collision_bound.width - (getCameraRX() - 300f);
			mTiledMapActor.changeDirection(tempx, cameraMoveTime);
		}
		// In the air, the cap is half of MAX_SPEEDX and acceleration is a third. From rest this
		// takes about 33 frames to reach -3.0 (0.0933 per frame), versus 22 frames to reach -6.0
		// on the ground. Reversing sets speed to zero first.
		if (state == STATE.FLY_LEFT || state == STATE.FLY_RIGHT) {
			state = STATE.FLY_LEFT;
			if (speedX > 0) {
				speedX = 0;
			}
			if (speedX > -MAX_SPEEDX / 2.0f) {
				speedX -= speedUpRateX / 3.0f;
				if (speedX <= -MAX_SPEEDX / 2.0f) {
					speedX = -MAX_SPEEDX / 2.0f;
				}
			}
		} else if (state == STATE.JUMP_LEFT || state == STATE.JUMP_RIGHT) {
			state = STATE.JUMP_LEFT;
			if (speedX > 0) {
				speedX = 0;
			}
			if (speedX > -MAX_SPEEDX / 2.0f) {
				speedX -= speedUpRateX / 3.0f;
				if (speedX <= -MAX_SPEEDX / 2.0f) {
					speedX = -MAX_SPEEDX / 2.0f;
				}
			}

		} else {
			// Only an idle hero is switched to running here. speedDownY re-derives the ground
			// state from speedX on every grounded frame, so RUN_RIGHT with a negative speed is
			// corrected there.
			if (state == STATE.IDLE_LEFT || state == STATE.IDLE_RIGHT) {
				state = STATE.RUN_LEFT;
			}
			if (speedX > 0) {
				speedX = 0;
			}
			if (speedX > -MAX_SPEEDX) {
				speedX -= speedUpRateX;
				if (speedX <= -MAX_SPEEDX) {
					speedX = -MAX_SPEEDX;
				}
			}
		}
	}

	public void goRight() {
		if (flip_count % 2 == 1) {
			flipAnim();
			float tempx = collision_bound.x - (getCameraLX() + 300f);
			mTiledMapActor.changeDirection(tempx, cameraMoveTime);
		}
		if (state == STATE.FLY_LEFT || state == STATE.FLY_RIGHT) {
			state = STATE.FLY_RIGHT;
			if (speedX < 0) {
				speedX = 0;
			}
			if (speedX < MAX_SPEEDX / 2.0f) {
				speedX += speedUpRateX / 3.0f;
				if (speedX >= MAX_SPEEDX / 2.0f) {
					speedX = MAX_SPEEDX / 2.0f;
				}
			}
		} else if (state == STATE.JUMP_LEFT || state == STATE.JUMP_RIGHT) {
			state = STATE.JUMP_RIGHT;
			if (speedX < 0) {
				speedX = 0;
			}
			if (speedX < MAX_SPEEDX / 2.0f) {
				speedX += speedUpRateX / 3.0f;
				if (speedX >= MAX_SPEEDX / 2.0f) {
					speedX = MAX_SPEEDX / 2.0f;
				}
			}

		} else {
			if (state == STATE.IDLE_LEFT || state == STATE.IDLE_RIGHT) {
				state = STATE.RUN_RIGHT;
			}
			if (speedX < 0) {
				speedX = 0;
			}
			if (speedX < MAX_SPEEDX) {
				speedX += speedUpRateX;
				if (speedX >= MAX_SPEEDX) {
					speedX = MAX_SPEEDX;
				}
			}
		}
	}

	/**
	 * Returns true when flip_count is even, which includes its starting value 0.
	 */
	public boolean faceLeft() {
		return flip_count % 2 == 0;

	}

	/**
	 * Moves speedX toward zero by rate without crossing it; for example, -0.2 with rate 0.28
	 * becomes 0.
	 */
	public void speedDownX(float rate) {
		if (speedX < 0) {
			if (speedX + rate >= 0) {
				speedX = 0;
			} else {
				speedX += rate;
			}
		} else if (speedX > 0) {
			if (speedX - rate <= 0) {
				speedX = 0;
			} else {
				speedX -= rate;
			}
		}
	}

	/**
	 * Also runs the state machine. A negative speedY means falling: ground and jump states become
	 * FLY. Walking off a ledge (not from a jump) sets jump_time to 1, so one air jump remains. A
	 * speedY of exactly 0, which only collision code sets, means standing: the jump count resets
	 * and the state follows speedX.
	 */
	public void speedDownY(float rate) {
		if (speedY < 0) {
			if (state == STATE.IDLE_LEFT || state == STATE.JUMP_LEFT || state == STATE.RUN_LEFT) {
				if (state != STATE.JUMP_LEFT) {
					jump_time = 1;
				}
				state = STATE.FLY_LEFT;
			} else if (state == STATE.IDLE_RIGHT || state == STATE.JUMP_RIGHT || state == STATE.RUN_RIGHT) {
				if (state != STATE.JUMP_RIGHT) {
					jump_time = 1;
				}
				state = STATE.FLY_RIGHT;
			}
		} else if (speedY == 0) {
			longPressEnabled = false;
			jump_time = 0;
			if (speedX > 0) {
				state = STATE.RUN_RIGHT;
			} else if (speedX < 0) {
				state = STATE.RUN_LEFT;
			} else {
				if (state == STATE.RUN_LEFT || state == STATE.FLY_LEFT) {
					state = STATE.IDLE_LEFT;
				} else if (state == STATE.RUN_RIGHT || state == STATE.FLY_RIGHT) {
					state = STATE.IDLE_RIGHT;
				}
			}
		}
		// From rest, only 0.1 is subtracted, not gravity, so each grounded frame presses lightly
		// into the surface and the landing case runs again.
		if (speedY == 0) {
			speedY -= 0.1f;
		} else {
			speedY -= rate;
			// Keeps 0 reserved for "standing", even if gravity lands exactly on it.
			if (speedY == 0) {
				speedY -= 0.1f;
			}
		}

		// Caps the fall speed at MAX_SPEEDY per frame.
		if (speedY < -MAX_SPEEDY) {
			speedY = -MAX_SPEEDY;
		}
	}

	/**
	 * A ground jump launches at MAX_SPEEDY plus a tenth of the speed in the facing direction, and
	 * keeps 80% of horizontal speed. For example, speedX 6 gives speedY 10.6 and speedX 4.8. An
	 * air jump needs jump_time 1, uses plain MAX_SPEEDY and disables the hold boost.
	 */
	public void jump() {
		float temp = 0;
		if (state == STATE.IDLE_LEFT || state == STATE.RUN_LEFT) {
			Utilities.playSound(Assets.sound_jump);
			longPressEnabled = true;
			jumpPressTime = 0;
			jump_time = 1;
			state = STATE.JUMP_LEFT;
			if (speedX < 0) {
				temp = -speedX / 10;
			}
			speedY = MAX_SPEEDY + temp;
			speedX *= 0.8f;
		} else if (state == STATE.IDLE_RIGHT || state == STATE.RUN_RIGHT) {
			Utilities.playSound(Assets.sound_jump);
			longPressEnabled = true;
			jumpPressTime = 0;
			jump_time = 1;
			state = STATE.JUMP_RIGHT;
			if (speedX > 0) {
				temp = speedX / 10;
			}
			speedY = MAX_SPEEDY + temp;
			speedX *= 0.8f;
		} else {
			if (state == STATE.JUMP_LEFT || state == STATE.FLY_LEFT) {
				if (jump_time == 1) {
					Utilities.playSound(Assets.sound_jump);
					longPressEnabled = false;
					jump_time = 2;
					state = STATE.JUMP_LEFT;
					speedY = MAX_SPEEDY;
				}
			} else if (state == STATE.JUMP_RIGHT || state == STATE.FLY_RIGHT) {
				if (jump_time == 1) {
					Utilities.playSound(Assets.sound_jump);
					longPressEnabled = false;
					jump_time = 2;
					state = STATE.JUMP_RIGHT;
					speedY = MAX_SPEEDY;
				}
			}


		}
	}

	//与各色块的碰撞
	@Override
	public void moveBy(float x, float y) {
		// tempPos and collision_bound hold the trial position. posx/posy keep the previous
		// position until dealTileCollision or the dead branch commits the result, and the checks
		// read posx/posy as "where the hero was".
		tempPos.x = posx;
		tempPos.y = posy;
		// x is clamped to [0, map_width - internal_bound width]. y is not clamped; update handles
		// falling out.
		if (tempPos.x + x < 0) {
			tempPos.x = 0;
		} else {
			if (tempPos.x + x > Settings.map_width - internal_bound.getWidth()) {
				tempPos.x = Settings.map_width - internal_bound.getWidth();
			} else {
				tempPos.x += x;
			}
		}
		tempPos.y += y;
		collision_bound.x = tempPos.x;
		collision_bound.y = tempPos.y;
		// Platforms are settled before tiles, so tile push-out has the final say on
		// collision_bound.
		if (!isDead) {
			dealMonsterCollision();
			dealPropCollision();
			dealPlatformCollision();
			dealTileCollision(x, y);
			// Reaching the goal area triggers success only once, until the game data is marked
			// finished.
			if (successRec != null && !mGameScreen.mGameData.isFinish) {
				if (Utilities.Intersect(collision_bound, successRec) != null) {
					mGameScreen.showGameSuccess();
				}

			}
			// The hint appears at most once at a time. The 2-second delayed action removes the
			// image and clears the flag, so staying in the area shows it again afterwards.
			if (info_jump != null && !showJumpInfo) {
				if (Utilities.Intersect(collision_bound, info_jump) != null) {
					showJumpInfo = true;
					final Image jump_info = new Image(Assets.info_double_jump);
					jump_info.setPosition(getRight(), getTop());
					mGameScreen.backMap.addActor(jump_info);
					jump_info.addAction(Actions.sequence(Actions.delay(2.0f, new Action() {
						@Override
						public boolean act(float delta) {
							showJumpInfo = false;
							jump_info.remove();
							return true;
						}
					})));
				}
			}
			if (info_shoot != null && !showShootInfo) {
				if (Utilities.Intersect(collision_bound, info_shoot) != null) {
					showShootInfo = true;
					final Image shoot_info = new Image(Assets.info_shoot);
					shoot_info.setPosition(getRight(), getTop());
					mGameScreen.backMap.addActor(shoot_info);
					shoot_info.addAction(Actions.sequence(Actions.delay(2.0f, new Action() {
						@Override
						public boolean act(float delta) {
							showShootInfo = false;
							shoot_info.remove();
							return true;
						}
					})));
				}
			}
		} else {
			posx = collision_bound.x;
			posy = collision_bound.y;
		}
	}

	/**
	 * Loops backwards so remove(i) does not skip the next element. Props with no parent are
	 * dropped from the list, and only on-screen props can be collected.
	 */
	public void dealPropCollision() {
		PropActor propActor;
		for (int i = mProps.size() - 1; i >= 0; i--) {
			propActor = mProps.get(i);
			if (propActor.getParent() == null) {
				mProps.remove(i);
			} else {
				if (propActor.isInScreen) {
					if (collision_bound.overlaps(propActor.collision_bound)) {
						eatProp(propActor);
						propActor.beEat();
					}
				}
			}
		}
	}

	/**
	 * Platforms only catch a hero who is not rising.
	 */
	public void dealPlatformCollision() {
		if (speedY > 0) {
			return;
		}
		PlatformActor platformActor;
		for (int i = mPlatforms.size() - 1; i >= 0; i--) {
			platformActor = mPlatforms.get(i);
			if (platformActor.getParent() == null) {
				mPlatforms.remove(i);
			} else {
				if (platformActor.isInScreen) {
					if (platformActor.canStand) {
						if (collision_bound.overlaps(platformActor.collision_bound)) {
							// A landing counts only if the hero's y is less than one frame's fall
							// below the top. For example, with top 100 and speedY -5, y 97 lands
							// and y 94 does not. For a rising platform, its own speedY widens that
							// margin.
							if ((platformActor.speedY > 0 && platformActor.getTop() + speedY - platformActor.speedY < getY()) ||
									(platformActor.getTop() + speedY < getY())) {
								platformActor.setHeroStanding(true);
								speedY = 0;
								// deltaY is taken before posy is changed, and the map actor moves
								// by the same amount, so the view follows the snap.
								float deltaY = platformActor.getTop() - getY();
								posy = platformActor.getTop();
								collision_bound.y = posy;
								mTiledMapActor.moveBy(0, deltaY);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Launches at a fixed 18 per frame. From the ground, jump_time becomes 2, so no air jump
	 * follows. In the air only the speed changes.
	 */
	public void springUp() {
		Utilities.playSound(Assets.sound_spring);
		speedY = 18.0f;
		if (state == STATE.IDLE_LEFT || state == STATE.RUN_LEFT) {
			longPressEnabled = false;
			jumpPressTime = 0;
			jump_time = 2;
			state = STATE.JUMP_LEFT;
		} else if (state == STATE.IDLE_RIGHT || state == STATE.RUN_RIGHT) {
			longPressEnabled = false;
			jumpPressTime = 0;
			jump_time = 2;
			state = STATE.JUMP_RIGHT;
		}
	}



	/**
	 * Skipped entirely while invincible (shield or the flash after a hit). Side and top contacts
	 * hurt only if the monster is harmful; bottom contacts are stomps.
	 */
	public void dealMonsterCollision() {
		if (invincible) {
			return;
		}
		MoveActor moveActor;
		for (int i = mMonsters.size() - 1; i >= 0; i--) {
			moveActor = mMonsters.get(i);
			if (moveActor.getParent() == null) {
				mMonsters.remove(i);
			} else {
				if (moveActor.isDead || !moveActor.isInScreen) {
					continue;
				}
				Rectangle rec = Utilities.Intersect(collision_bound, moveActor.collision_bound);
				if (rec != null) {
					switch (MarioUtil.getHitPosition(rec, collision_bound, moveActor.collision_bound)) {
						case LEFT:
						case RIGHT:
						case TOP:
						case TOP_LEFT:
						case TOP_RIGHT:
							if (moveActor.isHarmful()) {
								lostHp();
							}
							break;
						case BOTTOM:
							// a harmless tree beetle ends the whole check
							if (moveActor.mType == MoveActor.tree_beetle && !moveActor.isHarmful) {
								return;
							} else {
								if (moveActor.cantBeTreaded()) {
									lostHp();
								} else {
									treadMonster(moveActor);
								}
							}
							break;
						case BOTTOM_LEFT:
						case BOTTOM_RIGHT:
							// A bottom corner counts as a stomp only if the overlap is wider than
							// tall and the hero is falling; otherwise it is treated like a side
							// hit.
							if (rec.width > rec.height && speedY < 0) {
								if (moveActor.mType == MoveActor.tree_beetle && !moveActor.isHarmful) {
									return;
								} else {
									if (moveActor.cantBeTreaded()) {
										lostHp();
									} else {
										treadMonster(moveActor);
									}
								}
							} else if (moveActor.isHarmful()) {
								lostHp();
							}
							break;
						default:
							break;
					}
				}
			}
		}
	}

	public void LogI(String msg) {
		Gdx.app.log("Hero", msg);
	}

	/**
	 * Goal box: 200 by 250, starting 120 px left of the given x.
	 */
	public void setSuccessRec(float x, float y) {
		successRec = new Rectangle(x - 120, y, 200, 250);
	}

	/**
	 * The name "info1" sets the double-jump hint area; any other name sets the shooting hint.
	 */
	public void setInfoRec(float x, float y, String name) {
		if (name.equals("info1")) {
			info_jump = new Rectangle(x, y, 70, 70);
		} else {
			info_shoot = new Rectangle(x, y, 70, 70);
		}
	}

	/**
	 * A hit that leaves hp above 0 starts four fade cycles of 0.2 s each, so 0.8 s of
	 * invincibility. The closing action keeps invincibility on if a shield is active. At 1 hp, a
	 * hit reaches 0 and calls setDead.
	 */
	public void lostHp() {
		if (!invincible && !isDead) {
			currentHp--;
			mGameScreen.updateHp();
			if (currentHp == 0) {
				setDead();
			} else {
				Utilities.playSound(Assets.sound_losthp);
				invincible = true;
				addAction(Actions.sequence(Actions.repeat(4, Actions.sequence(Actions.alpha(0.2f, 0.1f), Actions.alpha(1.0f, 0.1f))),
						new Action() {
							@Override
							public boolean act(float delta) {
								if (!isShield) {
									invincible = false;
								}

								return true;
							}
						}));
			}
		}
	}

	public void setDead() {
		isDead = true;
		Utilities.playSound(Assets.sound_fail);
		currentHp = 0;
		mGameScreen.updateHp();
		if (state == STATE.IDLE_LEFT || state == STATE.RUN_LEFT || state == STATE.JUMP_LEFT || state == STATE.FLY_LEFT) {
			state = STATE.DEAD_LEFT;
		} else {
			state = STATE.DEAD_RIGHT;
		}
		aniCheck();
		addAction(Actions.forever(Actions.sequence(Actions.alpha(0.2f, 0.1f), Actions.alpha(1.0f, 0.1f))));
		// currenty is the distance from the view's bottom edge to the hero's top, plus 100. The
		// hero rises 56 px in 0.16 s, then falls currenty + 56 px at 350 px/s, ending 100 px below
		// the view. For example, a top 300 px above the bottom gives a 456 px fall in about 1.30
		// s. Half a second later the game-over screen shows and the hero is removed.
		float currenty = this.getTop() - mTiledMapActor.getCameraBY() + 100;
		float up_moveby = 56;
		float up_speed = 350f;
		addAction(Actions.sequence(Actions.moveBy(0, up_moveby, (up_moveby) / up_speed, Interpolation.sine),
				Actions.moveBy(0, -currenty - up_moveby, (currenty + up_moveby) / up_speed, Interpolation.sineIn),
				Actions.delay(0.5f, new Action() {
					@Override
					public boolean act(float delta) {

						mGameScreen.showGameOver(Settings.HP_OUT);

						Hero.this.remove();
						return true;
					}
				})));
	}

	/**
	 * Zeroes horizontal speed and input flags and clears pending actions, including flash and hint
	 * callbacks, before running an alpha sequence that ends at 0 over delay seconds.
	 */
	public void setStopAndDismiss(float delay) {
		speedX = 0;
		pressLeft = false;
		pressRight = false;
		pressJump = false;
		clearActions();
		addAction(Actions.sequence(Actions.alpha(delay), Actions.alpha(0, delay)));
	}

	public void setGameScreen(GameScreen gameScreen) {
		mGameScreen = gameScreen;
	}

	/**
	 * A stomp bounces at full jump speed and sets jump_time to 1, so one air jump is still
	 * available.
	 */
	public void treadMonster(MoveActor moveActor) {
		moveActor.treaded();
		longPressEnabled = false;
		jumpPressTime = 0;
		jump_time = 1;
		speedY = MAX_SPEEDY;
	}

	//与方块的碰撞
	public void dealTileCollision(float x, float y) {
		Vector2 delta = new Vector2(0, 0);
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		MyCell cell;
		Rectangle rec;
		int i;
		for (i = 0; i < collision.size(); i++) {
			cell = collision.get(i);
			rec = Utilities.Intersect(collision_bound, cell.getBound());
			if (rec != null) {
				switch (MarioUtil.getHitPosition(rec, collision_bound, cell.getBound())) {
					case LEFT:
						speedX = 0;
						collision_bound.x = cell.getRight();
						break;
					case RIGHT:
						speedX = 0;
						collision_bound.x = cell.getX() - collision_bound.width;
						break;
					case TOP:
						// A head bump reverses vertical speed, ends the hold boost, places the
						// hero just under the block and smashes it if it can be smashed.
						speedY = speedY * (-1f);
						longPressEnabled = false;
						collision_bound.y = cell.getY() - collision_bound.height;
						if (cell.isSmashable()) {
							smashTile(cell);
						}
						break;
					case BOTTOM:
						speedY = 0;
						collision_bound.y = cell.getTop();
						// The stand-on callback runs only in ground states, not on the frame of
						// landing from a jump or fall.
						if (state == STATE.IDLE_LEFT || state == STATE.IDLE_RIGHT || state == STATE.RUN_LEFT || state == STATE.RUN_RIGHT) {
							cell.beStandOn(getParent());
						}
						break;
					case TOP_LEFT:
					case TOP_RIGHT:
						// In the first pass, a top corner counts as a head bump only if the
						// overlap covers more than half the hero's width while rising.
						if (rec.width > collision_bound.width / 2.0f && speedY > 0) {
							speedY = speedY * (-1f);
							longPressEnabled = false;
							collision_bound.y = cell.getY() - collision_bound.height;
							if (cell.isSmashable()) {
								smashTile(cell);
							}
						}
						break;
					case BOTTOM_LEFT:
					case BOTTOM_RIGHT:
						// A bottom corner lands the hero only if the overlap is no taller than
						// wide; taller overlaps are left for the second pass.
						if (rec.height <= rec.width) {
							collision_bound.y = cell.getTop();
							speedY = 0;
						}
						if (state == STATE.IDLE_LEFT || state == STATE.IDLE_RIGHT || state == STATE.RUN_LEFT || state == STATE.RUN_RIGHT) {
							cell.beStandOn(getParent());
						}
						break;
					default:
						Utilities.log("unknow=" + "first rec:" + rec.toString() + "  collosion_bound:" + collision_bound.toString() + "  cell:" + cell.toString());
						break;
				}
			}
		}
		for (i = 0; i < collision.size(); i++) {
			cell = collision.get(i);
			rec = Utilities.Intersect(collision_bound, cell.getBound());
			if (rec != null) {
				switch (MarioUtil.getHitPosition(rec, collision_bound, cell.getBound())) {
					case LEFT:
						speedX = 0;
						collision_bound.x = cell.getRight();
						break;
					case RIGHT:
						speedX = 0;
						collision_bound.x = cell.getX() - collision_bound.width;
						break;
					case TOP:
						speedY = speedY * (-1f);
						longPressEnabled = false;
						collision_bound.y = cell.getY() - collision_bound.height;
						if (cell.isSmashable()) {
							smashTile(cell);
						}
						break;
					case BOTTOM:
						speedY = 0;
						collision_bound.y = cell.getTop();
						if (state == STATE.IDLE_LEFT || state == STATE.IDLE_RIGHT || state == STATE.RUN_LEFT || state == STATE.RUN_RIGHT) {
							cell.beStandOn(getParent());
						}
						break;
					case TOP_LEFT:
						if (rec.width > collision_bound.width / 2.0f && speedY > 0) {
							speedY = speedY * (-1f);
							longPressEnabled = false;
							collision_bound.y = cell.getY() - collision_bound.height;
							if (cell.isSmashable()) {
								smashTile(cell);
							}
						} else {
							collision_bound.x = cell.getRight();
						}
						if (speedX < 0) {
							speedX = 0;
						}
						break;
					case TOP_RIGHT:
						if (rec.width > collision_bound.width / 2.0f && speedY > 0) {
							speedY = speedY * (-1f);
							longPressEnabled = false;
							collision_bound.y = cell.getY() - collision_bound.height;
							if (cell.isSmashable()) {
								smashTile(cell);
							}
						} else {
							collision_bound.x = cell.getX() - collision_bound.width;
						}
						if (speedX > 0) {
							speedX = 0;
						}
						break;
					case BOTTOM_LEFT:
						if (rec.height <= rec.width) {
							collision_bound.y = cell.getTop();
							speedY = 0;
						} else {
							collision_bound.x = cell.getRight();
						}
						// Horizontal speed is stopped only if push-out returned x exactly to the
						// previous position.
						if (collision_bound.x == posx) {
							speedX = 0;
						}
						if (state == STATE.IDLE_LEFT || state == STATE.IDLE_RIGHT || state == STATE.RUN_LEFT || state == STATE.RUN_RIGHT) {
							cell.beStandOn(getParent());
						}
						break;
					case BOTTOM_RIGHT:
						if (rec.height <= rec.width) {
							collision_bound.y = cell.getTop();
							speedY = 0;
						} else {
							collision_bound.x = cell.getX() - collision_bound.width;
						}
						if (collision_bound.x == posx) {
							speedX = 0;
						}
						if (state == STATE.IDLE_LEFT || state == STATE.IDLE_RIGHT || state == STATE.RUN_LEFT || state == STATE.RUN_RIGHT) {
							cell.beStandOn(getParent());
						}
						break;
					default:
						Utilities.log("unknow=" + "first rec:" + rec.toString() + "  collosion_bound:" + collision_bound.toString() + "  cell:" + cell.toString());
						break;
				}
			}

		}

		// The camera normally moves by the hero's actual displacement.
		delta.x = collision_bound.x - posx;
		delta.y = collision_bound.y - posy;

		// Inside the 300 px side band or 150 px top/bottom band, moving inward, the camera waits
		// until the hero crosses the band's inner line. For example, with the left view edge at 0,
		// posx 290 and new x 305 moving right by 15, delta.x is 5.
		if (posx < getCameraLX() + 300f && x > 0) {
			if (collision_bound.x < getCameraLX() + 300f) {
				delta.x = 0;
			} else {
				delta.x = collision_bound.x - (getCameraLX() + 300f);
			}

		} else if (posx + collision_bound.width > getCameraRX() - 300f && x < 0) {
			if (collision_bound.x + collision_bound.width > getCameraRX() - 300f) {
				delta.x = 0;
			} else {
				delta.x = collision_bound.x - (getCameraRX() - 300f);
			}
		}
		if (posy < getCameraBY() + 150f && y > 0) {
			if (collision_bound.y < getCameraBY() + 150f) {
				delta.y = 0;
			} else {
				delta.y = collision_bound.y - (getCameraBY() + 150f);
			}
		} else if (posy + collision_bound.height > getCameraTY() - 150f && y < 0) {
			if (collision_bound.y + collision_bound.height > getCameraTY() - 150f) {
				delta.y = 0;
			} else {
				delta.y = collision_bound.y - (getCameraTY() - 150f);
			}
		}
		// Limits the camera step to the requested move, so a push-out onto a tile top cannot jerk
		// the view further.
		if (Math.abs(delta.x) > Math.abs(x)) {
			delta.x = x;
		}
		if (Math.abs(delta.y) > Math.abs(y)) {
			delta.y = y;
		}
		posx = collision_bound.x;
		posy = collision_bound.y;

		mTiledMapActor.moveBy(delta.x, delta.y);
	}

	/**
	 * top_rec is the tile space directly above the smashed cell. A power-up block spawns the item
	 * tile found at the same cell in itemsLayer and adds it to the prop list. Live on-screen
	 * monsters overlapping that space, whose top rises above it, are hit from below.
	 */
	public void smashTile(MyCell cell) {
		Utilities.playSound(Assets.sound_btnDown);
		Rectangle top_rec = new Rectangle(cell.getBound());
		top_rec.setY(top_rec.getY() + Settings.tile_size);
		if (cell.getId() == MyCell.POWERUP_BLOCK) {
			TiledMapTileLayer.Cell propCell;
			propCell = mTiledMapActor.itemsLayer.getCell(cell.x, cell.y);
			if (propCell != null) {
				if (propCell.getTile() != null) {
					PropActor prop = new PropActor(mTiledMapActor, propCell.getTile().getId(), cell.x, cell.y);
					getParent().addActor(prop);
					mProps.add(prop);
				}
			}
		}
		cell.smash(getParent());
		MoveActor moveActor;
		for (int i = mMonsters.size() - 1; i >= 0; i--) {
			moveActor = mMonsters.get(i);
			if (moveActor.getParent() == null) {
				mMonsters.remove(i);
			} else {
				if (!moveActor.isDead && moveActor.isInScreen) {
					if (top_rec.overlaps(moveActor.collision_bound)) {
						if (moveActor.collision_bound.y + moveActor.collision_bound.getHeight() > top_rec.y + top_rec.height) {
							moveActor.hitFromBottom();
						}
					}
				}
			}
		}
	}

	/**
	 * Only advances the parity counter that goLeft and goRight test.
	 */
	public void flipAnim() {
		flip_count++;

	}

	/**
	 * Run and idle frames loop on stateTime. Jump, fly and dead states use single fixed frames.
	 */
	public void aniCheck() {
		switch (state) {
			case RUN_LEFT:
				currentFrame = aniLeft.getKeyFrame(stateTime, true);
				break;
			case RUN_RIGHT:
				currentFrame = aniRight.getKeyFrame(stateTime, true);
				break;
			case IDLE_LEFT:
				currentFrame = aniIdleLeft.getKeyFrame(stateTime, true);
				break;
			case IDLE_RIGHT:
				currentFrame = aniIdleRight.getKeyFrame(stateTime, true);
				break;
			case JUMP_LEFT:
				currentFrame = leoJumpLeft;
				break;
			case JUMP_RIGHT:
				currentFrame = leoJumpRight;
				break;
			case FLY_LEFT:
				currentFrame = leoFlyLeft;
				break;
			case FLY_RIGHT:
				currentFrame = leoFlyRight;
				break;
			case DEAD_LEFT:
				currentFrame = leoDeadLeft;
				break;

			case DEAD_RIGHT:
				currentFrame = leoDeadRight;
				break;
		}
	}

	/**
	 * The map actor's position is treated as the centre of the view; the four edges are half of
	 * Settings.WIDTH or HEIGHT from it.
	 */
	public float getCameraLX() {
		return mTiledMapActor.getX() - Settings.WIDTH / 2;
	}

	public float getCameraRX() {
		return mTiledMapActor.getX() + Settings.WIDTH / 2;
	}

	public float getCameraBY() {
		return mTiledMapActor.getY() - Settings.HEIGHT / 2;
	}

	public float getCameraTY() {
		return mTiledMapActor.getY() + Settings.HEIGHT / 2;
	}

	@Override
	public void act(float delta) {
		// super.act runs queued actions first (flash, death fall, hints). aniCheck follows update,
		// so the frame matches the state just set.
		super.act(delta);
		if (!isDead) {
			update(delta);
			aniCheck();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The trail is drawn under the hero; for jump-high it shows only while rising. The magnet
		// ring is drawn behind the sprite and the shield in front. Both rotate a fixed 5 or 3
		// degrees per draw call, the magnet in the opposite direction.
		super.draw(batch, parentAlpha);
		if (!isDead) {
			if ((isSpeedUp) || (isJumpHigh && speedY > 0)) {
				for (int i = 0; i < shadows.length; i++) {
					shadows[i].draw(batch, 0.5f);
				}
			}
		}
		if (isMagnetic) {
			batch.draw(effect_mag, posx - internal_bound.x - 110, posy - internal_bound.y - 90,
					effect_mag.getRegionWidth() / 2, effect_mag.getRegionHeight() / 2,
					effect_mag.getRegionWidth(), effect_mag.getRegionHeight(),
					0.4f, 0.4f, -mag_angle);
			mag_angle += 5;
		}
		Color color = this.getColor();
		// The batch tint uses the actor colour, so the alpha actions from hits and dismissal fade
		// the sprite.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(currentFrame, posx - internal_bound.x, posy - internal_bound.y);
		if (isShield) {
			batch.draw(effect_shield, posx - internal_bound.x - 40, posy - internal_bound.y - 20,
					effect_shield.getRegionWidth() / 2, effect_shield.getRegionHeight() / 2,
					effect_shield.getRegionWidth(), effect_shield.getRegionHeight(),
					0.6f, 0.6f, shield_angle);
			shield_angle += 3;
		}
	}

	/**
	 * One afterimage: the region and position captured in update, drawn while enabled.
	 */
	class Shadow {
		TextureRegion region;
		float x, y;
		boolean enable = false;
		Color color = Color.WHITE;

		public Shadow() {
		}

		public void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void setTextureRegion(TextureRegion region) {
			this.region = region;
			enable = true;
		}

		/**
		 * The alpha is reset to 1 after drawing, so the batch is not left translucent for whatever
		 * is drawn next.
		 */
		public void draw(Batch batch, float parentAlpha) {
			if (enable && region != null) {
				color.a = parentAlpha;
				batch.setColor(color);
				batch.draw(region, x, y);
			}
			color.a = 1;
			batch.setColor(color);

		}

		public void setEnable(boolean v) {
			enable = v;
		}
	}
}
