/*
 * Stand-in for the rewarded-video ad SDK (com.vungle.sdk.VungleSDK), which no registry serves.
 * A video is always available; playAd() ends the video at once and tells the VideoAction.
 */
package com.vungle.sdk;

import android.app.Activity;

public class VungleSDK {
	public interface VideoAction {
		void onVideoEnd();
	}

	VideoAction videoAction;

	public VungleSDK(Activity activity, String appId) {
	}

	public void setVideoAction(VideoAction action) {
		videoAction = action;
	}

	public boolean isVideoAvaiable() {
		return true;
	}

	public void playAd() {
		if (videoAction != null)
			videoAction.onVideoEnd();
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
