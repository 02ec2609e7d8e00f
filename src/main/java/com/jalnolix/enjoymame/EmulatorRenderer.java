/*
 * Each frame, copies the engine's RGBA screen buffer into the top-left corner of one 512x512
 * texture and draws that corner stretched over the whole viewport as a two-triangle strip.
 * onSurfaceCreated allocates the texture and stores its name in textureId; onDrawFrame then only
 * replaces the texture's contents and recomputes the texture coordinates for the current frame
 * size, so the frame may change size between draws.
 */
package com.jalnolix.enjoymame;

import android.opengl.GLSurfaceView;

import com.seleuco.mame4all.Emulator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the engine's current frame as one textured quad filling the view (OpenGL ES 1.0).
 */
public class EmulatorRenderer implements GLSurfaceView.Renderer {

	/**
	 * Power-of-two texture big enough for the frame; only its top-left part is drawn.
	 */
	protected static final int TEXTURE_SIZE = 512;

	protected MAME4all emulator = null;
	protected int textureId = 0;
	/**
	 * Clip-space corners ordered bottom-left, bottom-right, top-left, top-right, the order a
	 * triangle strip needs to cover the full viewport at any view size.
	 */
	protected final FloatBuffer vertices = floatBuffer(new float[] { -1, -1, 1, -1, -1, 1, 1, 1 });
	/**
	 * Rewritten on every draw, because the part of the texture that holds the frame depends on the
	 * frame's size.
	 */
	protected final FloatBuffer texCoords = floatBuffer(new float[8]);

	public void setEmulator(MAME4all emulator) {
		this.emulator = emulator;
	}

	protected static FloatBuffer floatBuffer(float[] values) {
		// GL reads client arrays from direct memory in native byte order, so the buffer is direct
		// and native-ordered, 4 bytes per float.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Position goes back to 0 after the put so GL reads from the first value.
		buffer.put(values).position(0);
		return buffer;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Passing null allocates storage without data; glTexSubImage2D fills it later but cannot
		// make it larger.
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEXTURE_SIZE, TEXTURE_SIZE, 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glClearColor(0, 0, 0, 1);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		ByteBuffer frame = Emulator.getScreenBuffer();
		int width = Emulator.getEmulatedWidth();
		int height = Emulator.getEmulatedHeight();
		// Until the engine has a frame, the screen stays cleared to black.
		if (frame == null || width <= 0 || height <= 0) {
			return;
		}
		// glTexSubImage2D reads from the buffer's current position, so it is reset to start the
		// upload at the first pixel.
		frame.position(0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, width, height, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, frame);

		// Row 0 of the frame is its top, so the bottom vertices take the largest t.
		float s = width / (float) TEXTURE_SIZE;
		// Example: a 320x240 frame gives s = 0.625 and t = 0.46875, so only that region of the
		// texture is sampled.
		float t = height / (float) TEXTURE_SIZE;
		texCoords.put(new float[] { 0, t, s, t, 0, 0, s, 0 }).position(0);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
