/*
 * Stand-in for the ad SDK's exit callback (com.jallerel.mysdk), which no registry serves.
 */
package com.jallerel.mysdk;

public interface OnExitListener {
	void onExitEvent();
}
