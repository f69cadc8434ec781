/*
 * Holds the saved progress: shared inventory and hit points, plus one LevInfo per level with its
 * best score, best stars, lives, collected stars, lit flags and respawn point. Levels are found by
 * a linear search on their level field. The totals add up levels 0 to MAX_LEVEL minus 1 through
 * that search.
 */
package com.welladex.myworld;

public class GameInfo {
	static public class LevInfo{
		public int level;

		public int life_count;
		public int maxScore;
		public int starNum;
		public int finishInfo;//0 未通关  1 通关
		public float lastX;
		public float lastY;
		public int[] stars = new int[3];
		public int[] flags = new int[3];
		
		public LevInfo(){
			
		}
		public LevInfo(int lv){
			level = lv;
			finishInfo = 0;
			maxScore = 0;
			starNum = 0;
		}
		
		/**
		 * Clearing first means finishing a level resets its lives, stars, flags and respawn point,
		 * while score and star count only ever rise.
		 */
		public void updateMaxScore(int score, int star_num) {
			clearRecord();
			if(score>maxScore){
				maxScore = score;
			}
			if(star_num > starNum){
				starNum = star_num;
			}
		}	
		
		public int[] getStars(){
			return stars;
		}
		
		public int[] getCheckPoint(){
			return flags;
		}
		
		/**
		 * Sets lives back to 3 and empties the three star and flag slots in place, so any caller
		 * holding these arrays sees the reset.
		 */
		public void clearRecord(){
			for( int i = 0 ; i < 3 ; i ++){
				stars[i] = 0;
				flags[i] = 0;
			}
			lastX = 0;
			lastY = 0;
			life_count = 3;
		}
	}
	
	public GameInfo(){
		
	}
	
	public void saveScore(int level,int score,int star_num){
		// Saving a score also restores the hero's hit points to the default.
		x_current_hp=Hero.DEFAULT_HP;
		getLevInfo(level).updateMaxScore(score,star_num);
	}
	
	public LevInfo getLevInfo(int lev){
		for(int i=0;i<levs.length;i++){
			if(lev == levs[i].level){
				return levs[i];
			}
		}
		// Returns null when no record has that level number, so the callers that dereference the
		// result need every level to be present.
		return null;
	}
	
	public int getScoreInLevel(int level){
		return getLevInfo(level).maxScore;
	}
	
	public int getStarsInLevel(int level){
		return getLevInfo(level).starNum;
	}
	
	public boolean getFinishInfo(int level){
		return getLevInfo(level).finishInfo==1;
	}
	
	public int getTotalStar(){
		int starnum=0;
		// Looks up each level by number through getLevInfo rather than by array position.
		for(int i=0;i<Settings.MAX_LEVEL;i++){
			starnum=starnum+getLevInfo(i).starNum;
		}
		return starnum;
	}
	
	public int getTotalScore(){
		int score=0;
		for(int i=0;i<Settings.MAX_LEVEL;i++){
			score=score+getLevInfo(i).maxScore;
		}
		return score;
	}
	

	public int x_current_hp = Hero.DEFAULT_HP;
	public int x_bullet_count;//当前 存储子弹数 子弹最大数不可超过 GameData.MAX_BULLET_COUNT
	
	public long x_HP_second;
	public int x_HP;
	
	public int x_gold;
	
	public int x_rocket_count;
	public int x_shovel_count;
	public int x_bomb_count;
	public int x_colorpen_count;
	
	public int x_active_count;
	
	public int x_rocket_active;
	public int x_shovel_active;
	public int x_bomb_active;
	public int x_colorpen_active;	
	LevInfo[] levs;
}
