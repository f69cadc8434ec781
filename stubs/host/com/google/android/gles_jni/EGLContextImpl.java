/*
 * Test host: stands in for the device's EGL context (com.google.android.gles_jni.EGLContextImpl),
 * which EGL10 builds for EGL_NO_CONTEXT; android-all's one needs native GL code.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// getGL gives null here, where a device's context returns its GL object.
		return null;
	}
}
