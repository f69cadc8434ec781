/*
 * Stand-in for the ad SDK's banner placement type (com.jallerel.mysdk), which no registry serves.
 */
package com.jallerel.mysdk;

public enum AdBannerType {
	CENTER_BOTTOM
}
