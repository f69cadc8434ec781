/*
 * Static helpers shared by the game's screens: rectangle overlap, factories for buttons, labels,
 * checkboxes and images, reusable scene2d actions, sound and music switches, and score and timer
 * formulas. Image helpers read either the game atlas held in Assets, splitting a trailing number
 * off the name as a region index, or loose files under image/. The play helpers check the sound
 * and music flags in Settings.prefs, treating a missing flag as on. The toggle buttons write those
 * flags back and flush them so the choice persists.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welladex.myworld.Assets;
import com.welladex.myworld.Settings;

public class Utilities {

	/**
	 * Returns the overlapping rectangle, or null when the two do not overlap. The x test picks
	 * which left edge survives, then the y test picks the bottom edge; widths and heights are
	 * clipped to the nearer right and top edges. Example: rec1 (0,0,10,10) and rec2 (5,5,10,10)
	 * take the first branch and give (5,5,5,5). Edges that only touch count as no overlap because
	 * the upper bounds are strict.
	 */
	public static Rectangle Intersect(Rectangle rec1, Rectangle rec2) {
		Rectangle rec = new Rectangle();
		if (rec2.x >= rec1.x && rec2.x < rec1.x + rec1.width) {
			// left is no change
			if (rec2.y >= rec1.y && rec2.y < rec1.y + rec1.height) {
				// rec2.leftbottom in rec1

				rec.x = rec2.x;
				rec.y = rec2.y;

				rec.width = rec1.x + rec1.width - rec2.x < rec2.width ? rec1.x
						+ rec1.width - rec2.x : rec2.width;
				rec.height = rec1.y + rec1.height - rec2.y < rec2.height ? rec1.y
						+ rec1.height - rec2.y
						: rec2.height;
			} else if (rec1.y > rec2.y && rec1.y < rec2.y + rec2.height) {
				// rec2.lefttop in rec1

				rec.x = rec2.x;
				rec.y = rec1.y;

				rec.width = rec1.x + rec1.width - rec2.x < rec2.width ? rec1.x
						+ rec1.width - rec2.x : rec2.width;
				// rec2 starts below rec1, so the overlap runs from rec1.y to the lower of the two
				// tops.
				rec.height = rec2.y + rec2.height < rec1.y + rec1.height ? rec2.y
						+ rec2.height - rec1.y : rec1.height;
			} else {// no intersect
				rec = null;
			}
		} else if (rec1.x > rec2.x && rec1.x < rec2.x + rec2.width) {
			// left is change for rec1.left
			if (rec2.y >= rec1.y && rec2.y < rec1.y + rec1.height) {
				// rec2.rightbottom in rec1

				rec.x = rec1.x;
				rec.y = rec2.y;

				rec.width = rec2.x + rec2.width < rec1.x + rec1.width ? rec2.x
						+ rec2.width - rec1.x : rec1.width;
				rec.height = rec1.y + rec1.height - rec2.y < rec2.height ? rec1.y
						+ rec1.height - rec2.y
						: rec2.height;
			} else if (rec1.y > rec2.y && rec1.y < rec2.y + rec2.height) {
				// rec2.righttop in rec1

				rec.x = rec1.x;
				rec.y = rec1.y;

				rec.width = rec2.x + rec2.width < rec1.x + rec1.width ? rec2.x
						+ rec2.width - rec1.x : rec1.width;
				rec.height = rec2.y + rec2.height < rec1.y + rec1.height ? rec2.y
						+ rec2.height - rec1.y : rec1.height;
			} else {// no intersect
				rec = null;
			}
		} else {
			if (rec1.contains(rec2)) {// rec1 contains rec2
				rec.x = rec2.x;
				rec.y = rec2.y;

				rec.width = rec2.width;
				rec.height = rec2.height;
			} else if (rec2.contains(rec1)) {// rec2 contains rec1

				rec.x = rec1.x;
				rec.y = rec1.y;

				rec.width = rec1.width;
				rec.height = rec1.height;

			} else {// noinstect
				rec = null;
			}
		}

		return rec;
	}
	public static TextButton getTextButton(String downimgname, String text) {
		TextureRegionDrawable tex = getGameDrawable(downimgname);
		return new TextButton(text, new TextButton.TextButtonStyle(tex, tex,
				tex, Assets.font));
	}
	public static TextButton getTextButton(final String imageName,
			String text, final Color color) {
		TextButton button = getTextButton(imageName, text);
		button.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float px, float py,
					int pointer, int but) {
				// Tints the button while it is pressed; returning true is what makes scene2d
				// deliver the matching touchUp that restores white.
				button.setColor(color);
				return true;
			}

			@Override
			@SuppressWarnings("unused")
			public void touchUp(InputEvent event, float px, float py,
					int pointer, int but) {
				button.setColor(Color.WHITE);
			}
		});
		return button;
	}
	public static Texture getColorPointTexture(Color color) {

		// RGB888 has no alpha channel, so the colour's alpha is dropped and the pixel is opaque.
		// The pixmap can be disposed right afterwards because the texture constructor has already
		// uploaded its pixels.
		Pixmap pixmap = new Pixmap(1, 1, Format.RGB888);
		pixmap.drawPixel(0, 0, Color.rgba8888(color));
		Texture colorPoint = new Texture(pixmap);
		pixmap.dispose();
		colorPoint.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return colorPoint;
	}

	public static TextureRegionDrawable getRectColorDrawable(float width,
			float height, Color color) {
		TextureRegion tex = new TextureRegion(getColorPointTexture(color));
		// The float overload takes texture coordinates, not pixels. On a one-pixel texture, the
		// region's size in pixels therefore comes out as width by height, so the drawable reports
		// that size.
		tex.setRegion(0, 0, width, height);
		return new TextureRegionDrawable(tex);
	}

	public static TextButton getRectColorTextButton(float width, float height,
			Color color, String text) {
		TextureRegionDrawable up = getRectColorDrawable(width, height, color);
		// Only the up drawable is set; the pressed look comes from the gray tint that the listener
		// applies.
		final TextButton button = new TextButton(text,
				new TextButton.TextButtonStyle(up, null, null, Assets.font));

		button.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float px, float py,
					int pointer, int but) {
				button.setColor(Color.GRAY);
				return true;
			}

			@Override
			@SuppressWarnings("unused")
			public void touchUp(InputEvent event, float px, float py,
					int pointer, int but) {
				button.setColor(Color.WHITE);
			}
		});
		return button;
	}

	public static Label getLabel(String text) {
		return new Label(text, new LabelStyle(Assets.font, Color.WHITE));
	}

	public static Label getLabel(String text, Color color) {
		Label label = getLabel(text);
		label.setColor(color);
		return label;
	}

	public static CheckBox getCheckbox(String downimgname, String upimgname) {
		TextureRegionDrawable tex = new TextureRegionDrawable(
				getTextureRegion(downimgname));
		TextureRegionDrawable texup = new TextureRegionDrawable(
				getTextureRegion(upimgname));
		// Following CheckBoxStyle's constructor order, the first image is the unchecked state and
		// the second the checked state; the checkbox has no text.
		return new CheckBox("", new CheckBoxStyle(tex, texup, Assets.font,null));
	}

	public static Button getButton(String imageName) {
		TextureRegionDrawable tex = new TextureRegionDrawable(
				getTextureRegion(imageName));
		return new Button(tex);
	}

	public static Button getButton(final String imageName, final Color color) {
		final Button button = getButton(imageName);
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float px, float py,
					int pointer, int but) {
				button.setColor(color);
				return true;
			}

			@Override
			@SuppressWarnings("unused")
			public void touchUp(InputEvent event, float px, float py,
					int pointer, int but) {
				button.setColor(Color.WHITE);
			}
		});
		return button;
	}

	public static Label getLabel(String text, float scale) {
		Label label = new Label(text, new LabelStyle(Assets.font, Color.WHITE));
		label.setFontScale(scale);
		return label;
	}

	public static Label.LabelStyle getLabelStyle() {
		return new Label.LabelStyle(Assets.font, Color.WHITE);
	}

	/* Math and Others */
	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static void log(@SuppressWarnings("unused") String message) {
	}

	/* 根据拖动移动物体,防止点击事件传递 */
	public static void setTouchTrack(Actor actor) {
		setTouchTrack(actor, new Vector2(0, 0));
	}

	/**
	 * Replaces every listener on the actor with one that drags it. The touch-down point is kept in
	 * the actor's local coordinates, which move with the actor, so each drag offset is measured
	 * from the same grip point and the actor follows the finger without drifting. Returning true
	 * claims the touch so it does not reach actors underneath. The vector v only shifts the logged
	 * position.
	 */
	public static void setTouchTrack(final Actor actor, final Vector2 v) {
		actor.clearListeners();
		actor.addListener(new InputListener() {

			float startx, starty;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				this.startx = x;
				this.starty = y;
				Gdx.app.log("Candy", "down:x=" + (actor.getX() - v.x)
						+ "  y=" + (actor.getY() - v.y));
				return true;

			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				actor.moveBy(x - startx, y - starty);
			}

			@Override
			@SuppressWarnings("unused")
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.app.log("Candy", "up:x=" + (actor.getX() - v.x)
						+ "  y=" + (actor.getY() - v.y));
			}

		});
	}
	
	/* actions */
	public static Action getBubbleShake() {
		// Waits 3 to 6 seconds, then squashes and stretches. The x steps sum to zero
		// (-0.1+0.2-0.15+0.1-0.05), and so do the y steps, so each repeat returns to the starting
		// scale. The delay is drawn once, so every repeat uses the same pause.
		float delay = MathUtils.random() * 3 + 3;
		return Actions.forever(Actions.delay(
				delay,
				Actions.sequence(
						Actions.scaleBy(-0.1f, 0.1f,
								0.2f, Interpolation.sine),
						Actions.scaleBy(0.2f, -0.2f,
								0.2f, Interpolation.sine),
						Actions.scaleBy(-0.15f, 0.15f,
								0.2f, Interpolation.sine),
						Actions.scaleBy(0.1f, -0.1f,
								0.1f, Interpolation.sine),
						Actions.scaleBy(-0.05f,
								0.05f, 0.1f, Interpolation.sine))));
	}
	
	/* actions */
	public static Action getJellyAction() {
		// Absolute scaleTo steps make it end at scale 1 whatever scale the actor started from.
		return Actions.sequence(
				Actions.scaleTo(1.3f, 0.7f,
						0.1f),
				Actions.scaleTo(0.8f, 1.3f,
						0.1f), Actions.scaleTo(1.1f, 0.9f,
						0.1f), Actions.scaleTo(1f, 1f,
						0.05f));
	}

	public static Action getAnimalShake() {
		// Zero-sum wobble like the bubble shake: the x steps -r+2r-r+r-r total zero. The pause of
		// 3 to 13 seconds is drawn once.
		float delay = 10*MathUtils.random() + 3;
		float rate = 0.1f;
		float time = 0.2f;
		return Actions.forever(Actions.delay(
				delay,
				Actions.sequence(
						Actions.scaleBy(-rate, rate, time*2,
								Interpolation.sine),
						Actions.scaleBy(2 * rate, -2 * rate, time*2,
								Interpolation.sine),
						Actions.scaleBy(-rate, rate, time*2,
								Interpolation.sine),
						Actions.scaleBy(rate, -rate, time,
								Interpolation.sine),
						Actions.scaleBy(-rate, rate, time,
								Interpolation.sine))));
	}

	public static Action getShineAction() {
		float rate = 0.1f;
		float time = 0.5f;
		// Each cycle grows by 0.1 while fading in to full alpha, then shrinks back while fading to
		// zero, so the net scale change per cycle is zero.
		return Actions.forever(
				Actions.sequence(
						Actions.parallel(
								Actions.scaleBy(rate, rate, time, Interpolation.sineIn),
								Actions.alpha(1f, time, Interpolation.sineIn)),
						Actions.parallel(
								Actions.scaleBy(-rate, -rate, time, Interpolation.sineOut),
								Actions.alpha(0f, time, Interpolation.sineOut))								
						)
				);
	}
	
	public static Action getBeatAction() {
		float rate = 0.1f;
		float time = 0.5f;
		return Actions.forever(
				Actions.sequence(
						Actions.scaleBy(rate, rate, time, Interpolation.sineIn),
						Actions.scaleBy(-rate, -rate, time, Interpolation.sineOut)								
						)
				);
	}

	public static Action getBombShake() {
		// MathUtils.random(int, int) includes both bounds, so dx and dy are whole numbers from 3
		// to 7. The six moves total zero on both axes (x: -0.5+1-1+0.7+0.5-0.7, y:
		// 1-0.5-1-0.7+1+0.2), so the actor ends where it started after 0.3 seconds.
		float dx = MathUtils.random(3, 7);
		float dy = MathUtils.random(3, 7);
		float time = 0.05f;
		return Actions.sequence(
				Actions.moveBy(-dx * 0.5f, dy, time),
				Actions.moveBy(dx, -dy * 0.5f, time),
				Actions.moveBy(-dx * 1.0f, -dy * 1.0f, time),
				Actions.moveBy(0.7f * dx, -0.7f * dy, time),
				Actions.moveBy(0.5f * dx, dy, time),
				Actions.moveBy(-0.7f * dx, 0.2f * dy, time));
	}
	
	public static Action getScaleUpAction() {

		// From a starting scale of 1, the instant scaleBy(-1) collapses the actor to 0 while it is
		// hidden. After 0.3 seconds it appears, overshoots to 1.1 and settles back at 1.
		return Actions.sequence(
				Actions.visible(false),
				Actions.scaleBy(-1, -1),
				Actions.delay(0.3f,
				Actions.visible(true)), Actions.scaleBy(1.1f, 1.1f, 0.2f,
						Interpolation.sine), Actions.scaleBy(-0.1f, -0.1f, 0.1f,
						Interpolation.sine));

	}
	

	/* 声音 */
	public static void initSoundBtn(final CheckButton btn_sound) {
		// A missing preference counts as on. Each press flips the state, stores it and flushes it
		// so the setting survives a restart.
		btn_sound.setCheck(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		btn_sound.setAction(new MyAction() {
			@Override
			public void doSomething() {
				btn_sound.setCheck(!btn_sound.isActivited);
				Settings.prefs.putBoolean(Settings.SOUND_ON, btn_sound.isActivited);
				Settings.prefs.flush();
			}
		});
	}

	public static void initMusicBtn(final CheckButton btn_music) {
		btn_music.setCheck(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		btn_music.setAction(new MyAction() {
			@Override
			public void doSomething() {
				btn_music.setCheck(!btn_music.isActivited);
				Settings.prefs.putBoolean(Settings.MUSIC_ON, btn_music.isActivited);
				// The music toggle also starts or stops the main background track at once, playing
				// it looped at volume 0.5.
				if (btn_music.isActivited) {
					Assets.music_bgmain.setLooping(true);
					Assets.music_bgmain.setVolume(0.5f);
					Assets.music_bgmain.play();
				} else {
					if (Assets.music_bgmain.isPlaying()) {
						Assets.music_bgmain.pause();
						Assets.music_bgmain.stop();
					}
				}
				Settings.prefs.flush();
			}
		});
	}

	public static void playSound(Sound sound) {
		if (Settings.prefs.getBoolean(Settings.SOUND_ON, true)) {
			sound.play();
		}
	}

	public static void loopSound(Sound sound) {
		if (Settings.prefs.getBoolean(Settings.SOUND_ON, true)) {
			sound.loop();
		}
	}


	public static void stopSound(Sound sound) {
		sound.stop();
	}

	public static void playBgMusic(Music music) {
		// Skips a track that is already playing, so calling this again does not restart it.
		if (Settings.prefs.getBoolean(Settings.MUSIC_ON, true) && (music != null)
				&& !music.isPlaying()) {
			music.setVolume(0.3f);
			music.setLooping(true);
			music.play();
		}
	}

	public static void stopMusic(Music music) {
		if ((music != null) && music.isPlaying()) {
			music.pause();
			music.stop();
		}
	}

	public static void pauseMusic(Music music) {
		if ((music != null) && music.isPlaying()) {
			music.pause();
		}
	}

	/* Position */
	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}
	public static void setScreenCenter(Actor actor){
		// Centres the actor in the Settings.WIDTH by HEIGHT world, the same size MyStage gives its
		// viewport.
		actor.setPosition((Settings.WIDTH-actor.getWidth())/2, (Settings.HEIGHT-actor.getHeight())/2);
	}
	
	public static void setParentCenterX(Actor actor,float y){
		// The actor must already have a parent for its width to be read.
		actor.setPosition((actor.getParent().getWidth()-actor.getWidth())/2, y);
	}
	
	public static void setParentCenterY(Actor actor,float x){
		actor.setPosition(x,(actor.getParent().getHeight()-actor.getHeight())/2);
	}
	

	/* TextureAtals */
	public static Image getImage(String name) {
		return getBgImage(name + ".png");
	}

	public static Image getGameImage(String name) {
		return new Image(getGameAtlasRegion(name));
	}

	public static TextureRegionDrawable getGameDrawable(String name) {
		return new TextureRegionDrawable(getGameAtlasRegion(name));
	}

	public static TextureAtlas.AtlasRegion getGameAtlasRegion(String name) {
		// Scans back from the end over the trailing run of digits, leaving index at the first
		// digit of that run. Example: "star12" gives index 4 and looks up region "star" with index
		// 12. A name with no trailing digits is looked up as it is.
		int index = -1;
		for (int i = name.length() - 1; i >= 0; i--) {
			if (name.charAt(i) >= '0' && name.charAt(i) <= '9') {
				index = i;
			} else {
				break;
			}
		}
		return index == -1 ? Assets.gameMainAtlas.findRegion(name)
				: Assets.gameMainAtlas.findRegion(name.substring(0, index),
						Integer.parseInt(name.substring(index, name.length())));
	}

	public static TextureRegion getTextureRegion(String name) {
		return getBgTextureRegion(name + ".png");
	}

	public static Image getBgImage(String path) {
		return new Image(getBgTextureRegion(path));
	}

	public static TextureRegion getBgTextureRegion(String path) {
		return new TextureRegion(getBgTexture(path));
	}

	public static Texture getBgTexture(String path) {
		// Every call creates a new Texture from image/path.
		Texture texture = new Texture(Gdx.files.internal("image/" + path));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	/* Game Special Function */
	public static int getRewardGold(int days) {
		// days counts from 1. Values past the table's end are clamped to its last entry, so any
		// streak longer than the table earns the final reward.
		if (days > Settings.RewardGolds.length) {
			days = Settings.RewardGolds.length;
		}
		return Settings.RewardGolds[days - 1];
	}

	public static String convertTime(int time) {
		// Formats the amount left until hpNeedTimes as mm:ss, padding each part to two digits.
		// Example: 125 left gives 2 and 5, so "02:05".
		int lefttime = Settings.hpNeedTimes - time;
		int left = lefttime / 60;
		int right = lefttime % 60;
		String leftString, rightString;
		if (left < 10) {
			leftString = "0" + left;
		} else {
			leftString = left + "";
		}
		if (right < 10) {
			rightString = "0" + right;
		} else {
			rightString = right + "";
		}
		return leftString + ":" + rightString;
	}

	public static void MEM_LOG() {
	}

	public static int goodTips(int num) {
		// Maps the count to a tier from 1 to 6 in steps of two, starting at 4; counts below 4 stay
		// at tier 1. Example: 9 gives 3.
		int linkPicNum = 1;
		if (num >= 4 && num <= 5) {
			linkPicNum = 1;
		} else if (num >= 6 && num <= 7) {
			linkPicNum = 2;
		} else if (num >= 8 && num <= 9) {
			linkPicNum = 3;
		} else if (num >= 10 && num <= 11) {
			linkPicNum = 4;
		} else if (num >= 12 && num <= 13) {
			linkPicNum = 5;
		} else if (num >= 14) {
			linkPicNum = 6;
		}
		return linkPicNum;
	}

	public static int ScoreToStars(int total_ball, int level, int score,
			boolean success) {

		int stars = 0;
		if (success) {
			// Checks the highest star rate first, so the result is the largest i+1 whose threshold
			// the score reaches. A failed level, or a score under every threshold, gives zero.
			for (int i = Settings.starNumRate.length - 1; i >= 0; i--) {
				if (score >= getLevelScore(total_ball, level) * Settings.starNumRate[i]) {
					stars = i + 1;
					break;
				}
			}
		}

		return stars;
	}

	public static int getLevelScore(int totalball, int level) {
		int rate;
		// Rate per ball depends on the level band, using integer division. Examples: level 5 gives
		// 65, level 45 gives 45/20*2+67 = 71, and level 150 gives 150/50*3+65 = 74. 10 balls at
		// level 5 need 10*65*10 = 6500.
		if (level >= 0 && level < 20) {
			rate = level + 60;
		} else if (level >= 20 && level < 100) {
			rate = level / 20 * 2 + 67;
		} else {
			rate = level / 50 * 3 + 65;
		}
		return totalball * rate * 10;
	}

	public static boolean isLifeFull() {
		// A missing CURRENT_HP counts as full, because its default is MAX_HP.
		return Settings.prefs.getInteger(Settings.CURRENT_HP, Settings.MAX_HP) == Settings.MAX_HP;
	}

}
