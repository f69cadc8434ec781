package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.jallerel.mysdk.FullStartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchShowsGameUnderAdLayerClosesSplashAndStartsReminders() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, root.getChildCount());
		assertTrue(root.getChildAt(0) instanceof GLSurfaceView);
		assertSame(activity.layout, root.getChildAt(1));

		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash instanceof FullStartDialog);
		assertFalse(splash.isShowing());

		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
	}
}
