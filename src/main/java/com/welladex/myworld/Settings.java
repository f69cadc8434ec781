/*
 * Gathers the game's global values in one place: screen and tile sizes, string keys for stored
 * data, gameplay limits, state and mode codes, asset folders and a shared Preferences store.
 * Everything is static, so any class reads it directly. The store is opened once, in the static
 * block, under the name in pref_file, and every user of prefs shares that one object.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	
	/* Constants */
	public static final boolean  TEST_MODE              = true;          //是否开放测试中？
	/**
	 * TiledMapActor uses WIDTH and HEIGHT as the view size, keeping the camera centre at least
	 * WIDTH/2 = 400 and HEIGHT/2 = 240 away from the map edges.
	 */
	public static final int      WIDTH                  = 800;           //宽
	public static final int      HEIGHT                 = 480;           //高
	public static final int      CENTERX                = 300;           //房间街道X坐标
	public static final int      CENTERY                = 150;           //房间街道Y坐标
	public static final String   TAG                    = "CandyPop";    //调试标记
	public static final String   pref_file              = "Candy";       //存储的文件名
	public static final String   LAST_SCORE             = "last_score";  //上次的分数
	public static final String   BEST_SCORE             = "best_score";  //最接近完美的一次分数
	public static final String   BEST_SCORE_TIME        = "best_score_time";    //（时间模式）最接近完美的一次分数
	public static final String   BEST_SCORE_MOVE        = "best_score_move";    //（步数模式）最接近完美的一次分数
	public static final String   MUSIC_ON               = "music_on";           //是否背景音乐
	public static final String   SOUND_ON               = "sound_on";           //是否开音效
	public static final String   START_WINDOW           = "start_window";       //是否刚开始一次游戏
	public static final String   PAUSE_WINDOW           = "pause_window";       //是否点击暂停
	public static final String   LEVEL_WINDOW           = "level_window";       //是否弹出选关界面
	public static final String   HELP_WINDOW            = "help_window";        //是否弹出帮助界面
	public static final String   EXIT_WINDOW            = "exit_window";        //是否弹出退出界面
	public static final String   LEVEL_DATA             = "level_data";         //关卡的数据
	public static final String   LEVEL                  = "level";              //当前的关数
	public static final String   SHOW_PROMPT            = "lock_hp_prompt";     //体力不足时是否弹框提示
	public static final String   FIRST_PROMPT           = "first_prompt";       //时间模式的提示
	public static final String   MAX_LIFE               = "max_hp"   ;          //满体力时间
	public static final String   CURRENT_HP             = "current_hp"; //当前的生命值
	public static final String   HP_SECOND              = "hp_second";  //体力保存的秒数
	public static final String   SCORE                  = "score";      //本次闯关的历史最好得分
	public static final String   HAS_BUY                = "has_buy";
	public static final String   LAST_LOGIN_TIME        = "last_login_time";//最近登陆时间
	public static final String   WORD_COUNT             = "word_count";//词语数量
	public static final String   CONTINUE_LOGIN_DAYS    = "continue_login_days";//连续登陆天数
	
	/**
	 * With MAX_HP = 5, refilling from zero at this rate spans 5 * 900 = 4500 seconds.
	 */
	public static final int      hpNeedTimes            = 900;    //回复1生命生命值的时间（秒/（秒/生命））
	public static final int      MAX_HP                 = 5;      //最大的生命值
	public static final int      MAX_WORD_COUNT         = 5;      //最多可以词语的数量
	/**
	 * Pixel coordinates are divided by this to get tile columns and rows, e.g. x = 85 falls in
	 * column 85 / 40 = 2.
	 */
	public static final int      tile_size              = 40;     //方格子大小
	public static final int      MAX_LEVEL              = 32;     //最大的关卡数
	/**
	 * The three values are distinct powers of two, so they can also be combined and tested as bit
	 * flags.
	 */
	public static final int      GAME_PAUSE             = 1;      //暂停
	public static final int      GAME_PASS              = 2;      //闯关成功
	public static final int      GAME_FAIL              = 4;      //闯关失败
	/**
	 * These reuse 1 and 2, the same values as GAME_PAUSE and GAME_PASS, so an int only has meaning
	 * together with the group it came from.
	 */
	public static final int      TIME_OUT               = 1;      //时间到
	public static final int      HP_OUT                 = 2;      //生命用完   
	public static final int      CLASSICS_MODE          = 1;                  //经典模式
	public static final int      LEADERBOARD            = 2;                  //排行榜
	public static final int      ACHIEVEMENTS           = 3;                  //荣誉墙
	public static final int      STORY_MODE             = 4;                  //故事模式
	/**
	 * ARCADE_MOVE_MODE and ARCADE_TIME_MODE equal LEADERBOARD and ACHIEVEMENTS, so values from the
	 * two mode groups cannot be told apart.
	 */
	public static final int      ARCADE_MOVE_MODE       = 2;
	public static final int      ARCADE_TIME_MODE       = 3;//移动与非移动模式
	public static final int      BOTTOM_HEIGHT          = 100;
	public static final int      DONOTHING              = 1;
	public static final int      BRIDGE = 23;
	public static final float[]  starNumRate            = {1.0f,1.5f,2.2f};
	/* Map Size */
	public static int map_width;    //地图宽度（游戏中按照地块一个个摆放组成）
	public static int map_height;   //地图高度

	/* Asset Path */
	public static final String atlapath = "atlas/";	//图集路径
	public static final String bgpath = "image/";   //背景图集路径
	
	/*Persistent Objects */
	public static Preferences prefs;
	
	public static final int []  RewardGolds = {500,1000,1500,2000,2500};
	

	static {
		// Reads Gdx.app while the class initialises, so Settings must not be touched before the
		// libGDX application exists.
		prefs = Gdx.app.getPreferences(pref_file);
	}
}
