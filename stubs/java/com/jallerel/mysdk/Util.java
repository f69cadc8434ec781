/*
 * Small working replacement for the ad SDK's helpers (com.jallerel.mysdk.Util), which no registry
 * serves: asks the package manager for the market app and opens pages with ACTION_VIEW intents.
 */
package com.jallerel.mysdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Util {
	public static final String MARKET_PACKAGE = "com.android.vending";

	public static boolean isGoogleMarketExisted(Context context) {
		try {
			context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void invokeURLOnMarket(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.setPackage(MARKET_PACKAGE);
		start(context, intent);
	}

	public static void invokeURLOnWeb(Context context, String packageName) {
		invokeURL(context, "https://play.google.com/store/apps/details?id=" + packageName);
	}

	public static void invokeURL(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private static void start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
