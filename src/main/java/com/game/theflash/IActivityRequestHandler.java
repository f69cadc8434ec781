/*
 * Sets the contract between the shared game code and the platform layer for ads, sign-in, sharing,
 * rating, score submission, pause reporting and in-app purchases. setGame gives the implementation
 * the running Game.
 */
package com.game.theflash;

import com.badlogic.gdx.Game;

public interface IActivityRequestHandler {
    public static final String BUY9999 = "buy9999";
    public static final String BUY4999 = "buy4999";
    public static final String BUY1999 = "buy1999";
    public static final String BUY999 = "buy999";
    public static final String BUY299 = "buy299";
    public static final String BUY099 = "buy99";
	public void showAds();
	public void signIn(boolean isHideSplash);
	public void hideAds();
	public void setGame (Game game);
	public void exit();
	public void share();
	public void rate();
	public void gamePause(int game_pause_state, int level);
	public void gameResume();
	public void submitScore(int score);
	public void playVideoAd();
	public boolean isVideoAvaiable();
	/**
	 * The argument is a purchase key such as one of the BUY constants above.
	 */
	public void purchase(String buy99);
    public boolean isSignIn();
    public long getLoginTime();
    public void setLoginTime(long l);
}
