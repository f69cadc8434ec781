/*
 * Stand-in for the ad SDK (com.jallerel.mysdk.SDK), which no registry serves. No ad server is
 * reached: fullImage stays empty, showFullScreen() shows the project's FullStartDialog (which then
 * closes itself), exit() confirms at once, and the other ad calls only record what was asked.
 */
package com.jallerel.mysdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SDK {
	public static final String IMAGE_PRE = "img_";
	/** Start-screen ads that the ad server offered; none here. */
	public static List<FullImage> fullImage = new ArrayList<FullImage>();
	/** The ad calls asked of this SDK, in order, by name. */
	public final List<String> calls = new ArrayList<String>();
	Activity activity;
	RelativeLayout layout;

	public static class FullImage {
		public String title;
		public String url;
		public String imgpath;
		public float duration;
	}

	public SDK(Activity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public static int random(int n) {
		return new Random().nextInt(n);
	}

	/** No ad image is ever fetched, so none is cached. */
	public static Bitmap getBitMap(String name) {
		return null;
	}

	public void requestAd(String bannerAd, String fullAd, AdBannerType type) {
		calls.add("requestAd");
	}

	public void showFullScreen() {
		new FullStartDialog(activity).show();
	}

	public boolean isVungleOpen() {
		return true;
	}

	public void showFullAd() {
		calls.add("showFullAd");
	}

	public void gamePause() {
		calls.add("gamePause");
	}

	public void gameAgain() {
		calls.add("gameAgain");
	}

	public void onResume() {
		calls.add("onResume");
	}

	public void onPause() {
		calls.add("onPause");
	}

	public void onDestroy() {
		calls.add("onDestroy");
	}

	/** Confirms at once: no exit ad is shown. */
	public void exit(OnExitListener listener) {
		listener.onExitEvent();
	}
}
