/*
 * Runs the main menu: show shows ads, builds a new stage with the background, title, play button,
 * hero image, sound and music toggles, and share, rate and rank buttons that call the platform
 * request handler. Back or Backspace asks the handler to exit. A pending daily reward is shown
 * once per login time and then cleared. hide disposes the stage and then saves game info.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.BeatButton;
import com.game.theflash.BubbleButton;
import com.game.theflash.CheckButton;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyStage;
import com.game.theflash.Utilities;

public class MenuScreen implements Screen {
	MyStage mStage;
	
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		MyGame.myRequestHandler.showAds();
		mStage=new MyStage();
		
		Gdx.input.setInputProcessor(mStage);
		Image menu_bg=new Image(Assets.menu_bg);
		mStage.addActor(menu_bg);
		
		BubbleButton title=new BubbleButton(Assets.title);
		title.setFirstPosition((Settings.WIDTH-title.getWidth())/2,350);
		title.setBubbleLike(true);
		title.setRatio(0.003f);
		mStage.addActor(title);	
		
		// The play action defers the switch to LevelScreen through postRunnable.
		BeatButton btn_play=new BeatButton(Assets.btn_play,new Action() {
			@Override
			public boolean act(float delta) {
				Gdx.app.postRunnable(new Runnable() {
					// Switches after this frame's draw, as hide disposes the stage.
					public void run() {
						MyGame.mGame.setScreen(new LevelScreen());
					}
				});
				return true;
			}
		});
		btn_play.setPosition(388, 115);
		mStage.addActor(btn_play);
		
		Image hero=new Image(Assets.hero);
		hero.setPosition(198, 77);
		mStage.addActor(hero);
		
		CheckButton soundButton = new CheckButton(Assets.btn_sound);
		Utilities.initSoundBtn(soundButton);
		soundButton.setPosition(6, 414);
		CheckButton musicButton = new CheckButton(Assets.btn_music);
		Utilities.initMusicBtn(musicButton);
		// The bottom row is chained: each button goes 5 pixels right of the previous one at the
		// sound button's y, so a button must be placed before the next one reads its getRight.
		musicButton.setPosition(soundButton.getRight() + 5, soundButton.getY());
		
		mStage.addActor(soundButton);
		mStage.addActor(musicButton);
		
		MyImageButton btn_share=new MyImageButton(Assets.btn_share);
		btn_share.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.share();
			}
		});
		btn_share.setPosition(musicButton.getRight() + 5, soundButton.getY());
		mStage.addActor(btn_share);
		
		MyImageButton btn_rate=new MyImageButton(Assets.btn_rate);
		btn_rate.setAction(new MyAction() {	
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.rate();	
			}
		});
		btn_rate.setPosition(btn_share.getRight() + 5, soundButton.getY());
		mStage.addActor(btn_rate);
		
		MyImageButton btn_rank=new MyImageButton(Assets.btn_rank);
		btn_rank.setAction(new MyAction() {	
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.signIn(true);	
			}
		});
		btn_rank.setPosition(btn_rate.getRight() + 5, soundButton.getY());
		mStage.addActor(btn_rank);
		
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if(keyCode==Keys.BACKSPACE||keyCode==Keys.BACK){
					MyGame.myRequestHandler.exit();
				}
			}
		});
		
		// Origins are set before the scale-up actions are added, since Scene2D scales an actor
		// about its origin.
		Utilities.setCenterOrigin(soundButton);
		Utilities.setCenterOrigin(musicButton);
		Utilities.setCenterOrigin(btn_share);
		Utilities.setCenterOrigin(btn_rate);
		Utilities.setCenterOrigin(btn_rank);
		
		soundButton.addAction(Utilities.getScaleUpAction());
		musicButton.addAction(Utilities.getScaleUpAction());
		btn_share.addAction(Utilities.getScaleUpAction());
		btn_rate.addAction(Utilities.getScaleUpAction());
		btn_rank.addAction(Utilities.getScaleUpAction());
		
		Gdx.input.setInputProcessor(mStage);
		
		// -1 means no reward is pending. After the popup is added the stored time is reset to -1,
		// so the same reward isn't offered on the next visit to the menu.
		long loginTime = MyGame.myRequestHandler.getLoginTime();
		if (loginTime != -1) {
			mStage.addActor(PopWindow.showDailyReward(loginTime));
			MyGame.myRequestHandler.setLoginTime(-1);
		}
		Utilities.playBgMusic(Assets.music_bgmain);	
		
	}

	@Override
	public void hide() {
		// The stage is disposed first, then game info is saved, on every switch away from the
		// menu.
		dispose();
		MyGame.saveGameinfo();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}
	@Override
	public void dispose() {
		mStage.dispose();
		
	}

}
