// Stand-in for the native emulator engine: it checks that the ROM is a zip, then reports being in MAME with a blank frame; no emulation.
package com.seleuco.mame4all;

import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.ZipFile;

/**
 * Keeps the last pad data, analog data and window size it was given, so callers can be checked.
 */
public class Emulator {

	private static final int EMULATED_WIDTH = 320;
	private static final int EMULATED_HEIGHT = 240;
	private static final int MAX_PLAYERS = 4;

	private static boolean inMAME = false;
	private static String romPath = null;

	/**
	 * The frame twice: RGBA bytes for a GL texture and ARGB ints for a Canvas. Null until a ROM
	 * runs.
	 */
	private static ByteBuffer screenBuffer = null;
	private static int[] screenBuffPx = null;

	private static final int[] padData = new int[MAX_PLAYERS];
	private static int analogPlayer = 0;
	private static float analogX = 0;
	private static float analogY = 0;
	private static int windowWidth = 0;
	private static int windowHeight = 0;
	private static final Matrix matrix = new Matrix();
	private static Paint debugPaint = null;

	/**
	 * Throws when the file is missing or not a zip; otherwise the engine counts as in MAME.
	 */
	public static void runRom(String zipPath) throws IOException {
		ZipFile zip = new ZipFile(zipPath);
		zip.close();
		romPath = zipPath;
		screenBuffPx = new int[EMULATED_WIDTH * EMULATED_HEIGHT];
		screenBuffer = ByteBuffer.allocateDirect(EMULATED_WIDTH * EMULATED_HEIGHT * 4);
		inMAME = true;
		updateMatrix();
	}

	public static String getRomPath() {
		return romPath;
	}

	public static boolean isInMAME() {
		return inMAME;
	}

	public static boolean isDebug() {
		return false;
	}

	public static void setPadData(int player, int data) {
		padData[player] = data;
	}

	public static int getPadData(int player) {
		return padData[player];
	}

	public static void setAnalogData(int player, float x, float y) {
		analogPlayer = player;
		analogX = x;
		analogY = y;
	}

	public static int getAnalogPlayer() {
		return analogPlayer;
	}

	public static float getAnalogX() {
		return analogX;
	}

	public static float getAnalogY() {
		return analogY;
	}

	public static void setWindowSize(int width, int height) {
		windowWidth = width;
		windowHeight = height;
		updateMatrix();
	}

	public static int getWindowWidth() {
		return windowWidth;
	}

	public static int getWindowHeight() {
		return windowHeight;
	}

	public static ByteBuffer getScreenBuffer() {
		return screenBuffer;
	}

	public static int[] getScreenBuffPx() {
		return screenBuffPx;
	}

	/**
	 * 0 until a ROM runs.
	 */
	public static int getEmulatedWidth() {
		return inMAME ? EMULATED_WIDTH : 0;
	}

	public static int getEmulatedHeight() {
		return inMAME ? EMULATED_HEIGHT : 0;
	}

	/**
	 * Scales the emulated frame to the window size.
	 */
	public static Matrix getMatrix() {
		return matrix;
	}

	public static Paint getDebugPaint() {
		if (debugPaint == null) {
			debugPaint = new Paint();
			debugPaint.setColor(0xffffffff);
			debugPaint.setTextSize(16);
		}
		return debugPaint;
	}

	private static void updateMatrix() {
		matrix.reset();
		if (windowWidth > 0 && windowHeight > 0) {
			matrix.setScale(windowWidth / (float) EMULATED_WIDTH, windowHeight / (float) EMULATED_HEIGHT);
		}
	}
}
