/*
 * Tracks one attempt at a level: it starts the attempt by spending a life, keeps the countdown
 * timer and the HUD labels for lives, time, bullets and coins, and records stars and checkpoints
 * as they are reached. The star and checkpoint arrays come from the level's saved record, so
 * progress marked here lands in that record. saveLevelData ends the attempt, either banking the
 * result or keeping the partial progress for a retry.
 */
package com.welladex.myworld;

import com.game.theflash.ImageFont;
import com.game.theflash.Utilities;

public class GameData {
	
//	私有的状态
	boolean isStart = false;
	boolean isPause = false;
	
	boolean isFinish = false;;					
	
	public int level;
	public int score;	
	public int highScore;
	
	int left_time_display;
	int left_time;
	//私有的文本
	ImageFont lifeCountLabel;
	ImageFont leftTimeLabel;
	ImageFont bulletLabel;
	ImageFont coinLabel;
	
	 //隐藏的时间递减器
	float time_tick = 1;

	/**
	 * Both arrays hold one slot per star or flag, indexed by order minus one, where 1 means
	 * collected or lit.
	 */
	int star_num[]= new int[3];												
	int check_point[]=new int[3];
	GameScreen mGameScreen;
	public GameData(GameScreen screen,int lev) {		
		mGameScreen = screen;
		level = lev;
		// Entering a level always costs a life; a count that falls below zero resets the record to
		// 3 lives and then spends one, so 0 becomes -1, then 3, then 2.
		MyGame.info.getLevInfo(level).life_count --;
		// 生命用完时重置本关记录
		if(MyGame.info.getLevInfo(level).life_count < 0){
			MyGame.info.getLevInfo(level).clearRecord();
			MyGame.info.getLevInfo(level).life_count --;
		}
		left_time_display = 180;
		left_time = 180;
		lifeCountLabel = new ImageFont(Assets.game_num, 11, 0.8f);
		lifeCountLabel.setText("x"+MyGame.info.getLevInfo(level).life_count);
		lifeCountLabel.setPosition(59, 443);
		
		leftTimeLabel = new ImageFont(Assets.game_num, 11, 0.8f);
		leftTimeLabel.setPosition(669, 443);
		leftTimeLabel.setText("x"+left_time_display);
		
		bulletLabel = new ImageFont(Assets.game_num, 11, 0.8f);
		bulletLabel.setText("x"+MyGame.info.x_bullet_count);
		bulletLabel.setPosition(538, 443);
		
		coinLabel = new ImageFont(Assets.game_num, 11, 0.8f);
		coinLabel.setText("x"+MyGame.info.x_gold);
		coinLabel.setPosition(192, 443);

		// These are the record's own arrays, not copies, so collectStar and checkFlag update the
		// saved level record directly.
		star_num = MyGame.info.levs[level].getStars();	
		check_point = MyGame.info.levs[level].getCheckPoint();
	}
	
	public void saveLevelData(boolean isSuccess){
		if(isSuccess){
			// The score passed is always 0; updateMaxScore clears the stars, flags, respawn point
			// and lives before keeping the best star count.
			MyGame.info.saveScore(level, 0, getStars());
		}else{
			MyGame.info.x_current_hp = Hero.DEFAULT_HP;
			MyGame.info.getLevInfo(level).stars = star_num;
			MyGame.info.getLevInfo(level).flags = check_point;
		}
	}
	
	public int getStars(){
		return mGameScreen.starGroup.getStarNum();
	}

	
	public boolean isCollected(PropActor actor) {
		if (PropActor.isStar(actor.mType)) {
			if (star_num[actor.star_order - 1]  == 1) {
				return true;
			}
		}
		return false;
	}

	public void checkFlag(PropActor actor) {
		// Only a flag not yet lit plays the sound and may move the respawn point.
		if(check_point[actor.check_point_order-1]!=1){
			
			Utilities.playSound(Assets.sound_check);
			boolean canSave = true;
			// The respawn point moves only when no later flag is lit: with flags [1,0,1], touching
			// flag 2 lights it but keeps the spawn at flag 3.
			for(int i = check_point.length -1 ; i >=0 ; i--){
				if(check_point[i] == 1 && i > actor.check_point_order-1){
					canSave = false;
				}
			}
			if(canSave){
				//后面的旗杆都还未点亮时，才记录重生位置
				MyGame.info.getLevInfo(level).lastX = actor.posx;
				MyGame.info.getLevInfo(level).lastY = actor.posy;
			}
			check_point[actor.check_point_order-1]= 1;
		}		
	}
	
	public void collectStar(int order){
		star_num[order-1]= 1;
	}

	public boolean isCheck(PropActor actor) {
		if(PropActor.isCheckPoint(actor.mType)){
			if(check_point[actor.check_point_order-1]==1){
				return true;
			}
		}
		return false;
	}

	public boolean isGamePlaying() {
		if(isStart && !isPause){
			return true;
		}
		return false;
	}

	public void updateTime(float delta) {
		if(isStart && !isPause && !isFinish){
			// time_tick drains one second of frame time, then left_time drops by one and the tick
			// refills.
			time_tick -= delta;
			if(time_tick<=0){
				time_tick = 1;
				left_time--;
			}
			if(left_time_display!=left_time){
				// Added time makes the display count up one per frame; any drop snaps it down at
				// once. Time-out is checked only when the display changes.
				if(left_time_display<left_time){
					left_time_display ++;
				}else{
					left_time_display = left_time;
				}
				leftTimeLabel.setText("x"+left_time_display);
				
				if(left_time_display<=0){	//gameover
					mGameScreen.showGameOver(Settings.TIME_OUT);
				}
			}
			
		}
	}
	
	public void addTime(int otime){
		left_time += otime;
	}

	public void updateBullet(int count) {
		MyGame.info.x_bullet_count+=count;
		// Keeps the bullet total within 0 to MAX_BULLET_COUNT, so 18 plus 5 becomes 20.
		if(MyGame.info.x_bullet_count<0){
			MyGame.info.x_bullet_count=0;
		}else if(MyGame.info.x_bullet_count>GameData.MAX_BULLET_COUNT){
			MyGame.info.x_bullet_count=MAX_BULLET_COUNT;
		}
		bulletLabel.setText("x"+MyGame.info.x_bullet_count);
	}
	
	static final int MAX_BULLET_COUNT = 20;
}
