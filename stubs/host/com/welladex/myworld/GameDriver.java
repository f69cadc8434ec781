/*
 * Test host: plays the device's GL thread and touch screen for a launched MainActivity. The
 * surface is created and changed at 800x480, then frames are drawn one by one; touches and keys
 * go to the game view as the device would send them. Before each launch it gives the game's
 * statics the values that a new process would.
 */
package com.welladex.myworld;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.opengles.GL10;

public class GameDriver {
	public static final int WIDTH = 800, HEIGHT = 480;
	/**
	 * Every GL10 call does nothing and answers false, 0 or null; only glGetString answers, with
	 * "OpenGL ES 2.0" for GL_VERSION, unlike a device's driver.
	 */
	static final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					Class<?> type = method.getReturnType();
					if (method.getName().equals("glGetString"))
						return ((Integer) args[0]) == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
					if (type == boolean.class)
						return Boolean.FALSE;
					if (type == int.class)
						return Integer.valueOf(0);
					if (type == float.class)
						return Float.valueOf(0);
					return null;
				}
			});

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final AndroidGraphics graphics;
	public final View view;

	/** Launches MainActivity as a new process would, and creates its GL surface. */
	public GameDriver() {
		newProcess();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		Settings.prefs = Gdx.app.getPreferences(Settings.pref_file);
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	static void newProcess() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		MyGame.isLoaded = false;
		MyGame.change_screen = false;
		MyGame.target_screen = null;
		MyGame.info = null;
		MyGame.mGame = null;
		Assets.assetManager = new AssetManager();
		Assets.music_bgmain = null;
		NotificationService.has_start = false;
		MainActivity.pause_count = 0;
		MainActivity.pass_count = 0;
		MainActivity.fail_count = 0;
	}

	/** Draws one frame as the GL thread would, then lets the main thread run. */
	public void frame() {
		graphics.onDrawFrame(gl10);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(2);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	/** Draws frames until the condition holds; fails after max frames. */
	public void until(String what, int max, Callable<Boolean> condition) {
		try {
			for (int i = 0; i < max; i++) {
				if (condition.call())
					return;
				frame();
			}
			if (condition.call())
				return;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new AssertionError("not reached after " + max + " frames: " + what);
	}

	/** Frames until MyGame shows a screen of that class. */
	public void untilScreen(final Class<?> screen, int max) {
		until(screen.getSimpleName(), max, new Callable<Boolean>() {
			public Boolean call() {
				return MyGame.isLoaded && screen.isInstance(MyGame.mGame.getScreen());
			}
		});
	}

	/** Presses at stage point (x, y) (y grows upward) and holds it for one frame. */
	public void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	/** A tap at stage point (x, y), with a few frames after it. */
	public void tap(float x, float y) {
		press(x, y);
		release(x, y);
		frames(3);
	}

	private void touch(int action, float x, float y) {
		long t = android.os.SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, x, HEIGHT - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	/** Pauses the activity while a second thread plays the GL thread, as on a device. */
	public void pause() throws InterruptedException {
		final boolean[] paused = new boolean[1];
		Thread glThread = new Thread() {
			public void run() {
				while (!paused[0]) {
					graphics.onDrawFrame(gl10);
					try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		glThread.start();
		controller.pause();
		paused[0] = true;
		glThread.join();
		// The pause frame may also be taken by the view's own GL thread, from the event that
		// pause() queues; an event queued after it runs once that frame is over.
		final CountDownLatch drained = new CountDownLatch(1);
		((GLSurfaceView) view).queueEvent(new Runnable() {
			public void run() {
				drained.countDown();
			}
		});
		drained.await();
	}

	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}
}
