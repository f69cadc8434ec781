/*
 * Runs the level-map screen: a vertically scrolling RouteLine for the chosen level inside a
 * ScrollPane, under a fixed top bar with the HP count, HP refill countdown, gold counter, buy-HP
 * and shop buttons, and a back button. show builds a new MyStage each time, so it must run before
 * render, which acts and draws the stage and then advances the gold and HP labels. hide disposes
 * that stage. The constructors only record the level and whether input should start disabled.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyStage;
import com.game.theflash.Utilities;

public class MapScreen implements Screen {
	MyImageButton btn_mapback;
	
	ImageFont goldCount,hpCount,hpTimeLabel;
	MyStage stage;
	Group group;
	/**
	 * Gains 0.1 on each updateTimeLabel call, so the HP timer refresh is counted in frames, not
	 * seconds.
	 */
	float timeProgress=0;
	static final int HIDE_TIME=-1;
	static final int INVALID=-1;
	int mLevel=INVALID;
	/**
	 * Shown gold, stepped toward MyGame.info.x_gold each frame; it starts at 0 for a new screen,
	 * so the counter rolls up from zero on first show.
	 */
	int current_display_gold;
	Image word_full;
	final int COLLECT_STAR=0;
	final int COLLECT_FRUIT=1;
	final int COLLECT_BRICK=2;
	MapScreen mMapScreen;
	/**
	 * When mShowStartDialog is true, show leaves the stage without input until
	 * setInputEnable(true) is called.
	 */
	boolean mShowStartDialog,mSuccess;
	static final int[] Level_Type={
		1,1,1,1,2,1,1,0,2,2,1,0,1,0,0,2,2,2,2,1,
		1,1,1,2,0,0,1,1,2,2,1,1,2,2,0,0,1,0,0,1,
		0,2,2,1,1,2,0,2,0,2,1,2,0,2,0,1,0,2,1,2};

	public MapScreen(){
		this(INVALID);
	}
	
	public MapScreen(int level){
		this(level,false);
	}
	public MapScreen(int level,boolean play){
		mLevel=level;
		mMapScreen=this;
		mShowStartDialog=play;
	}
		
	@Override
	public void render(float delta) {
		Utilities.MEM_LOG();
		stage.act();
		stage.draw();	

		updateGoldLabel();
		updateTimeLabel();
	}
	

	/**
	 * Step size depends on the remaining gap: from 0 toward 12345 it adds 10000 once, 1000 twice,
	 * 100 three times, then 1 forty-five times. A display above the target, e.g. after spending,
	 * snaps down at once.
	 */
	private void updateGoldLabel() {
		if (current_display_gold >= MyGame.info.x_gold) {
			current_display_gold = MyGame.info.x_gold;
		} else if (current_display_gold <= MyGame.info.x_gold - 10000) {
			current_display_gold += 10000;
		} else if (current_display_gold <= MyGame.info.x_gold - 1000) {
			current_display_gold += 1000;
		} else if (current_display_gold <= MyGame.info.x_gold - 100) {
			current_display_gold += 100;
		} else {
			current_display_gold += 1;
		}
		goldCount.setText(current_display_gold + "");
		// Recentered every frame on x 380 because the text width changes with the digit count.
		goldCount.setPosition(380 - goldCount.getWidth() / 2, 751);
	}
	
	 public void updateTimeLabel(){
			timeProgress+=0.1f;
			int time;
			if (timeProgress >= 1) {
				timeProgress = 0;
				// Refreshed about every tenth frame; the HP count below is rewritten every frame.
				time=scheduleHpTime();
				// HIDE_TIME swaps the countdown for the word_full image, which sits at nearly the
				// same spot.
				if(time==MapScreen.HIDE_TIME){
					hpTimeLabel.setVisible(false);
					word_full.setVisible(true);
				}else{
					hpTimeLabel.setVisible(true);
					word_full.setVisible(false);
					hpTimeLabel.setText(Utilities.convertTime(time));
				}
			}
			hpCount.setText(MyGame.info.x_HP+"");
			
		}
	 
	 // seconds elapsed in the current 900 second HP period, or HIDE_TIME when HP is full
	 public static int scheduleHpTime(){
		 int time;
		// Returns the seconds elapsed since MyGame.info.x_HP_second, reduced below
		// Settings.hpNeedTimes; e.g. 2000 elapsed with a period of 900 returns 200. It never
		// changes HP itself.
		if (MyGame.info.x_HP != Settings.MAX_HP) {
			long now = System.currentTimeMillis() / 1000;
			// A stored time in the future, as after the device clock is set back, is reset to now
			// so the elapsed time is never negative.
			if (now < MyGame.info.x_HP_second) {
				MyGame.info.x_HP_second = now;
			}
			time = (int) (now - MyGame.info.x_HP_second);
			while (true) {
				if (time - Settings.hpNeedTimes < 0) {
					return time;
				} else {
					time -= Settings.hpNeedTimes;
					if (MyGame.info.x_HP == Settings.MAX_HP) {
						return HIDE_TIME;
					}
				}
			}
		} else {
			return HIDE_TIME;
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		MyGame.myRequestHandler.gameResume();
		MyGame.myRequestHandler.hideAds();
		stage=new MyStage();
		group=new Group();
		stage.addActor(group);
					
		RouteLine scrollLevelView=new RouteLine(this,mLevel);
		// Puts the current level's point 80 pixels below the pane's top edge.
		float scroll=scrollLevelView.currentY-480+400;
		ScrollPane scrollPane=new ScrollPane(scrollLevelView);
		scrollPane.setOverscroll(false, false);
		scrollPane.setScrollbarsOnTop(true);
		scrollPane.setSize(Settings.WIDTH, Settings.HEIGHT);
		// Layout must run first: setScrollY clamps to the pane's maximum, which stays 0 until the
		// content is measured.
		scrollPane.validate();
		scrollPane.setScrollY(scroll);
		// Jumps the visible scroll to the target instead of animating to it.
		scrollPane.updateVisualScroll();
		group.addActor(scrollPane);
			
		Image map_top=new Image(Assets.temp);
		map_top.setPosition(0, Settings.HEIGHT-map_top.getHeight());
		stage.addActor(map_top);
		
		Image life_bar=new Image(Assets.temp);
		life_bar.setPosition(89, 741);
		stage.addActor(life_bar);
		
		MyImageButton life_plus=new MyImageButton(Assets.temp);
		life_plus.setPosition(life_bar.getX()+117, life_bar.getY()+2);
		life_plus.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showBuyHpDialog(stage.getRoot());
				
			}
		});
		stage.addActor(life_plus);
		hpCount=new ImageFont(Assets.level_num);
		hpCount.setPosition(105, 753);
		hpTimeLabel=new ImageFont(Assets.level_num);
		hpTimeLabel.setPosition(137, 751);
		word_full=new Image(Assets.temp);
		word_full.setPosition(141, 752);
		stage.addActor(hpTimeLabel);
		stage.addActor(hpCount);
		stage.addActor(word_full);
		Image gold_bar=new Image(Assets.temp);
		gold_bar.setPosition(296, 741);
		stage.addActor(gold_bar);
		goldCount=new ImageFont(Assets.level_num);
		stage.addActor(goldCount);
		MyImageButton gold_plus=new MyImageButton(Assets.temp);
		gold_plus.setPosition(gold_bar.getX()+117, gold_bar.getY()+2);
		gold_plus.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showShopDialog(stage.getRoot());
			}
		});
		stage.addActor(gold_plus);
		
		btn_mapback=new MyImageButton(Assets.temp);
		btn_mapback.setPosition(4,728);
		btn_mapback.setAction(new MyAction() {		
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});
		stage.addActor(btn_mapback);
		
		stage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if(keyCode==Keys.BACKSPACE||keyCode==Keys.BACK){
					MyGame.mGame.setScreen(new MenuScreen());
				}
			}
		});
		
		// A start dialog leaves input off here, so map buttons can't be pressed behind it.
		setInputEnable(!mShowStartDialog);
		Utilities.playBgMusic(Assets.music_bgmain);
		
	}

	public void setInputEnable(boolean enable){
		if(enable){
			Gdx.input.setInputProcessor(stage);
		}else{
			Gdx.input.setInputProcessor(null);
		}
	}
	@Override
	public void hide() {
		// show makes a new stage, so the old one is disposed on leaving.
		dispose();		
	}

	@Override
	public void pause() {
		Utilities.stopMusic(Assets.music_bgmain);	
	}

	@Override
	public void resume() {
		Utilities.playBgMusic(Assets.music_bgmain);	
		
	}

	@Override
	public void dispose() {
		stage.dispose();
		
	}

}
