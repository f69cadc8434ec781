/*
 * Test host: stands in for the device's OpenGL ES 2.0 renderer. Shaders compile and programs
 * link, GL_VERSION reads "OpenGL ES 2.0"; binding a deleted program raises GL_INVALID_VALUE for
 * glGetError; every other query answers 0 or "".
 */
package com.welladex.myworld;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

@Implements(GLES20.class)
public class ShadowRenderer extends ShadowGLES20 {
	private static final Set<Integer> deletedPrograms = new HashSet<Integer>();
	private static int error = GLES20.GL_NO_ERROR;

	@Implementation
	protected static void glDeleteProgram(int program) {
		deletedPrograms.add(program);
	}

	@Implementation
	protected static void glUseProgram(int program) {
		if (deletedPrograms.contains(program) && error == GLES20.GL_NO_ERROR)
			error = GLES20.GL_INVALID_VALUE;
	}

	@Implementation
	protected static int glGetError() {
		int last = error;
		error = GLES20.GL_NO_ERROR;
		return last;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Every shader reads as compiled and any other parameter as 0; a real driver reports
		// actual values.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}
}
