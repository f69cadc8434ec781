/*
 * Hosts the game in an Android activity and answers its IActivityRequestHandler calls. onCreate
 * stacks the game view under a full-screen layout used by the ad SDK, sets up a rewarded-video
 * SDK, loads the stored best score and decides whether a new day's login time applies. Game calls
 * that touch views become message codes sent to handler, which acts on them on the thread that
 * created it. Pause, pass and fail results alternate between a full ad and the SDK's pause call,
 * and leaderboard scores go through mOutbox once signed in.
 */
package com.welladex.myworld;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.Utilities;
import com.google.android.gms.games.Games;
import com.jallerel.mysdk.AdBannerType;
import com.jallerel.mysdk.OnExitListener;
import com.jallerel.mysdk.SDK;
import com.jallerel.mysdk.Util;
import com.umeng.analytics.MobclickAgent;
import com.vungle.sdk.VungleSDK;

import java.util.Date;

public class MainActivity extends BaseGameActivity implements
		IActivityRequestHandler {

	public final static String bannerAd = "YOUR_BANNER_AD_UNIT_ID";
	public final static String fullAd = "YOUR_FULLSCREEN_AD_UNIT_ID";
	public final static String vungle_id="YOUR_VUNGLE_APP_ID";
	
	Game mGame;
	Context mContext;
	RelativeLayout layout;
	/**
	 * Holds the best score, loaded from preferences in onCreate; submitScore only ever raises it.
	 */
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
	String TAG;
	String app_name;
	SDK sdk;
	VungleSDK vungleSdk;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	

	/**
	 * Set by signIn so onSignInSucceeded knows whether to open the leaderboard.
	 */
	boolean enterAfterSignIn = false;
	
	/**
	 * -1 means no new day was detected; getDate and setLoginTime change it and getLoginTime
	 * returns it.
	 */
	long nowTime = -1;
	/**
	 * Static, so these counts last for the process, across activity instances.
	 */
	static int pause_count = 0;
	static int pass_count = 0;
	static int fail_count = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
			app_name=this.getResources().getString(R.string.app_name);
			TAG=app_name;
		
			RelativeLayout root=new RelativeLayout(mContext);
			setContentView(root);
			View gameView=initializeForView(new MyGame(this));
			root.addView(gameView);
			// Added after the game view, so it draws on top; SHOW_ADS and HIDE_ADS toggle its
			// visibility and the ad SDK is given it below.
			layout=new RelativeLayout(this);
			ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			root.addView(layout,params);
			
			vungleSdk=new VungleSDK(this,vungle_id);
			vungleSdk.setVideoAction(new VungleSDK.VideoAction() {	
				@Override
				public void onVideoEnd() {
					// Rewards a finished video with 100 gold and sends the toast through handler
					// instead of showing it here.
					MyGame.info.x_gold+=100;
					Message msg=new Message();
					msg.what=SHOW_MSG;
					msg.obj="You got 100 coins!";
					handler.sendMessage(msg);
				}
			});
			
			sdk=new SDK(this,layout);
			sdk.requestAd(bannerAd, fullAd,AdBannerType.CENTER_BOTTOM);
			
			sharedPreferences = getSharedPreferences(Settings.pref_file, Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
			sdk.showFullScreen();

			mOutbox.loadLocal(mContext);
			getDate();
	}

	/**
	 * Sets nowTime to today's local midnight in seconds, but only if a whole day has passed since
	 * last_login_time. For example, 86400 or more seconds apart gives days >= 1. Otherwise nowTime
	 * stays -1.
	 */
	public void getDate() {
		long tempTime = System.currentTimeMillis();
		Date date = new Date(tempTime);
		// Subtracting the local hour, minute and second from epoch seconds leaves today's local
		// midnight, e.g. at 14:30:05 it removes 52205 seconds.
		tempTime = tempTime / 1000 - date.getHours() * 3600 - date.getMinutes()
				* 60 - date.getSeconds();
		long oldtime = sharedPreferences.getLong(Settings.LAST_LOGIN_TIME, 0);
		// Integer division drops partial days, so a gap of 1.9 days counts as one.
		long days = (tempTime - oldtime) / 86400;

		if (days >= 1) {
			nowTime = tempTime;
		}
	}


    public final int COUNT_1=0;
    public final int COUNT_2=1;
    public final int COUNT_3=2;
    
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 2;
	private final int RATE =3;
	private final int SHOW_LEADERBOARD=4;
	private final int SHARE=5;
	private final int SHOW_MSG=6;
	@Override
	public void playVideoAd(){
		// Plays only when the SDK reports video enabled and a video is loaded; otherwise a toast
		// says it is not ready.
		if(sdk.isVungleOpen()&&vungleSdk.isVideoAvaiable()){
			MobclickAgent.onEvent(this, "play_video");
			vungleSdk.playAd();
		}else{
			Message msg=new Message();
			msg.what=SHOW_MSG;
			msg.obj="Video is not ready!";
			handler.sendMessage(msg);
		}
	}

	@Override
	public void gamePause(int game_pause_state, int level) {
		switch (game_pause_state) {
		case Settings.GAME_PAUSE:
			// Each counter alternates: the first call increments it and calls sdk.gamePause, the
			// next shows the full ad and resets it to 0.
			if (pause_count == 1) {
				sdk.showFullAd();
				pause_count = 0;
			} else {
				pause_count++;
				sdk.gamePause();
			}
			break;
		case Settings.GAME_PASS:
			MobclickAgent.onEvent(this, "pass_level", level+"");
			// The full ad shows on every second pass.
			if (pass_count == 1) {
				sdk.showFullAd();
				pass_count = 0;
			} else {
				pass_count++;
				sdk.gamePause();
			}
			break;
		case Settings.GAME_FAIL:
			MobclickAgent.onEvent(this, "fail_level", level+"");
			if (fail_count == 1) {
				sdk.showFullAd();
				fail_count = 0;
			} else {
				fail_count++;
				sdk.gamePause();
			}
			break;
		}
	}

	@Override
	public void gameResume() {
		sdk.gameAgain();
	}

	@Override
	public void onResume() {
		super.onResume();
		sdk.onResume();
		vungleSdk.onResume();
		
		// Returning to the foreground clears the prompt flag, records the time and resets the day
		// count; the service is started only while has_start is false.
		editor.putBoolean(NotificationService.SHOW_PROMPT, false);
		editor.putLong(NotificationService.PROMPT_TIME, System.currentTimeMillis());
		editor.putInt(NotificationService.PROMPT_DAY, 0);
		editor.commit();
		if (!NotificationService.has_start) {
			Intent it = new Intent(MainActivity.this, NotificationService.class);
			startService(it);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		sdk.onPause();
		vungleSdk.onPause();
	}

	public void onDestroy() {
		sdk.onDestroy();
		super.onDestroy();
	}

	/**
	 * Left empty, so the system back press does not finish the activity.
	 */
	public void onBackPressed() {
		
	}

	@Override
	public void showAds() {
		handler.sendEmptyMessage(SHOW_ADS);
	}


	@Override
	public void rate() {
		handler.sendEmptyMessage(RATE);
	}

	@Override
	public void exit() {
		sdk.exit(new OnExitListener() {

			@Override
			public void onExitEvent() {
				// SHOW_PROMPT is stored true only while lives are not full, before the game is
				// disposed and the process killed; onResume sets it back to false.
				if (!Utilities.isLifeFull()) {
					editor.putBoolean(NotificationService.SHOW_PROMPT, true);
					editor.commit();
				}
				mGame.dispose();
				MobclickAgent.onKillProcess(MainActivity.this);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

		});
	}

	/**
	 * Keeps the best score in memory and in the shared preference file under BEST_SCORE; 0 counts
	 * as empty.
	 */
	class AccomplishmentsOutbox {
		int best_score = 0;

		boolean isEmpty() {
			return best_score == 0;
		}

		public int getScore() {
			return best_score;
		}

		public void setScore(int score) {
			best_score = score;
		}

		public void saveLocal(Context ctx) {
			final SharedPreferences sp = ctx.getSharedPreferences(Settings.pref_file,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(Settings.BEST_SCORE, best_score);
			editor.commit();
		}

		public void loadLocal(Context ctx) {
			best_score = ctx.getSharedPreferences(Settings.pref_file,
					Context.MODE_PRIVATE).getInt(Settings.BEST_SCORE, 0);
		}
	}

	public String getLeaderboard() {
		return getString(R.string.leadboard);
	}

	@Override
	public void submitScore(int new_score) {

		// Keeps the higher score: with 120 stored, a new 90 leaves 120, which is what gets sent;
		// nothing is sent while it is 0, and failures are only logged.
		if (new_score > mOutbox.getScore()) {
			mOutbox.setScore(new_score);
		}
		Log.e(TAG, "submit to google ---->");
		try {
			if (mOutbox.getScore() > 0) {
				Games.Leaderboards.submitScore(getApiClient(),
						getLeaderboard(), mOutbox.getScore());
			}
		} catch (Exception e) {
			Log.e(TAG, "error message=" + e.getMessage());
		}
	}

	@Override
	public void signIn(boolean jump_to_board) {
		// Stored before sign-in starts so the success callback can read it.
		enterAfterSignIn = jump_to_board;
		runOnUiThread(new Runnable() { // Runnable主要是使用在UI執行緒用

			@Override
			public void run() {
				beginUserInitiatedSignIn();
			}
		});
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void share() {

		handler.sendEmptyMessage(SHARE);
	}

	@Override
	public boolean isVideoAvaiable() {
		if(sdk.isVungleOpen()&&vungleSdk.isVideoAvaiable()) return true;
		return false;
	}

	@Override
	public void onSignInSucceeded() {
		/* submit current best score to leaderboard */
		submitScore(mOutbox.best_score);
		// Cleared first so a later sign-in without a request does not open the board again.
		if (enterAfterSignIn) 		 {
			enterAfterSignIn = false;
			handler.sendEmptyMessage(SHOW_LEADERBOARD);
		}
	}

	@Override
	public boolean isSignIn() {
		return isSignedIn();
	}

	@Override
	public long getLoginTime() {
		return nowTime;
	}

	@Override
	public void setLoginTime(long time) {
		nowTime = time;
	}

	@Override
	public void hideAds() {
		handler.sendEmptyMessage(HIDE_ADS);
	}

	@Override
	public void setGame(Game game) {
		mGame = game;
	}

	@Override
	public void purchase(String sku) {
	}

	/**
	 * Created with the activity, so messages run on the thread that built it, which lets calls
	 * from the game thread change views and start activities.
	 */
	protected Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SHOW_ADS:
				layout.setVisibility(View.VISIBLE);
				break;
			case HIDE_ADS:
				layout.setVisibility(View.GONE);
				break;

			case RATE:
				// Opens the store app when present, otherwise the web page for this package.
				if (Util.isGoogleMarketExisted(MainActivity.this))
					Util.invokeURLOnMarket(MainActivity.this,
							mContext.getPackageName());
				else
					Util.invokeURLOnWeb(MainActivity.this,
							mContext.getPackageName());
				break;

			case SHOW_LEADERBOARD:
				if (isSignedIn()) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(), getString(R.string.leadboard)), 5001);
				} else {
					showAlert("Please sign in to view leaderboards.");
				}
				break;
			case SHARE:
				MobclickAgent.onEvent(mContext,"share");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The share text names the app twice and links to its store page by package name.
				sendIntent.putExtra(Intent.EXTRA_TEXT, "I Love This Game:"
						+ app_name + ".\nSearch \"" + app_name
						+ "\" on Google Play.\nmarket://details?id="
						+ mContext.getPackageName());
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, getResources()
						.getText(R.string.send_to)));
				break;
			case SHOW_MSG:
				// msg.obj must be a String; both senders in this class pass one.
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

}
