package com.jalnolix.enjoymame;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalnolix.enjoymame.controls.DisplayArea;
import com.jalnolix.enjoymame.controls.KeyConfig;
import com.jalnolix.enjoymame.controls.TiltController;
import com.jalnolix.enjoymame.log.Logger;
import com.jalnolix.enjoymame.prefs.ListKeys;
import com.seleuco.mame4all.Emulator;

import java.util.ArrayList;

/**
 * Turns keys, the trackball and touches on the on-screen controls into pad bits for the emulator.
 */
public class InputHandler {

	/**
	 * Pad bit for each input, in the order of ListKeys.inputNames: Up, Down, Left, Right, Start,
	 * Coin, L, R, A, B, X, Y.
	 */
	public static final int[] PAD_BITS = { 0x1, 0x10, 0x4, 0x40, 1 << 8, 1 << 9, 1 << 10, 1 << 11,
			1 << 12, 1 << 13, 1 << 14, 1 << 15 };

	public static final int TYPE_DIRECTION = 1;
	public static final int TYPE_BUTTON = 2;

	/**
	 * Rows of [type, variant, x, y, width, height] on a 480x320 screen; the variant is the input
	 * index. Start (4) and Coin (5) sit side by side, so the narrow layout leaves a gap between
	 * them.
	 */
	protected static final int[][] LAYOUT = {
			{ TYPE_DIRECTION, 0, 60, 150, 60, 50 },
			{ TYPE_DIRECTION, 1, 60, 250, 60, 50 },
			{ TYPE_DIRECTION, 2, 10, 200, 50, 50 },
			{ TYPE_DIRECTION, 3, 120, 200, 50, 50 },
			{ TYPE_BUTTON, 4, 180, 280, 60, 35 },
			{ TYPE_BUTTON, 5, 240, 280, 60, 35 },
			{ TYPE_BUTTON, 6, 0, 0, 80, 40 },
			{ TYPE_BUTTON, 7, 400, 0, 80, 40 },
			{ TYPE_BUTTON, 8, 400, 230, 70, 70 },
			{ TYPE_BUTTON, 9, 320, 230, 70, 70 },
			{ TYPE_BUTTON, 10, 400, 150, 70, 70 },
			{ TYPE_BUTTON, 11, 320, 150, 70, 70 } };
	protected static final int LAYOUT_WIDTH = 480;
	protected static final int LAYOUT_HEIGHT = 320;

	/**
	 * Trackball moves hold their direction this long.
	 */
	protected static final int TRACKBALL_HOLD_MS = 100;

	public int[] padData = new int[KeyConfig.NUM_PLAYERS];

	protected MAME4all emulator = null;
	protected TiltController tiltController = new TiltController();
	protected ArrayList controls = new ArrayList();
	/**
	 * Bits of player 1 held by touches or by the trackball, so each source releases only its own.
	 */
	protected int touchBits = 0;
	protected int trackballBits = 0;
	protected Handler handler = new Handler(Looper.getMainLooper());
	protected final Runnable trackballRelease = this::releaseTrackball;

	public InputHandler(MAME4all emulator) {
		this.emulator = emulator;
		tiltController.setEmulator(emulator);
		for (int i = 0; i < LAYOUT.length; i++) {
			// DisplayArea may write into the row, so it gets a copy.
			controls.add(new DisplayArea(LAYOUT[i].clone(), emulator));
		}
	}

	public TiltController getTiltController() {
		return tiltController;
	}

	public ArrayList getControls() {
		return controls;
	}

	public static int getPadBit(DisplayArea area) {
		return PAD_BITS[area.getLayoutVariant()];
	}

	/**
	 * Stretches the layout to the input view.
	 */
	public void setViewSize(int width, int height) {
		for (int i = 0; i < controls.size(); i++) {
			((DisplayArea) controls.get(i)).setScaleAndOffset(width / (float) LAYOUT_WIDTH,
					height / (float) LAYOUT_HEIGHT, 0, 0);
		}
	}

	/**
	 * Redraws the controls so pressed ones show.
	 */
	public void refreshControls() {
		InputView view = emulator.getInputView();
		if (view != null) {
			view.invalidate();
		}
	}

	/**
	 * Every definedKeys entry equal to the key code sets (down) or clears (up) its input's bit.
	 * Returns false when no entry matches.
	 */
	public boolean onKey(int keyCode, KeyEvent event) {
		int inputs = ListKeys.inputNames.length;
		boolean handled = false;
		for (int i = 0; i < KeyConfig.definedKeys.length; i++) {
			if (KeyConfig.definedKeys[i] != keyCode) {
				continue;
			}
			int player = i / inputs;
			int bit = PAD_BITS[i % inputs];
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				padData[player] |= bit;
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				padData[player] &= ~bit;
			}
			Emulator.setPadData(player, padData[player]);
			handled = true;
		}
		if (handled) {
			refreshControls();
		}
		return handled;
	}

	/**
	 * The control under each finger still down presses its bit for player 1; lifting the last
	 * finger releases them all.
	 */
	public boolean onTouch(MotionEvent event) {
		int action = event.getActionMasked();
		int newBits = 0;
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
			for (int p = 0; p < event.getPointerCount(); p++) {
				if (action == MotionEvent.ACTION_POINTER_UP && p == event.getActionIndex()) {
					continue;
				}
				int x = (int) event.getX(p);
				int y = (int) event.getY(p);
				for (int i = 0; i < controls.size(); i++) {
					DisplayArea area = (DisplayArea) controls.get(i);
					Rect rect = area.getScaledRect();
					if (rect.contains(x, y)) {
						newBits |= getPadBit(area);
					}
				}
			}
		}
		padData[0] = (padData[0] & ~touchBits) | newBits;
		touchBits = newBits;
		Emulator.setPadData(0, padData[0]);
		refreshControls();
		return true;
	}

	/**
	 * Moves press a direction for player 1 by their sign and hold it briefly; pressing the ball is
	 * button A.
	 */
	public boolean onTrackballEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			padData[0] |= PAD_BITS[8];
		} else if (action == MotionEvent.ACTION_UP) {
			padData[0] &= ~PAD_BITS[8];
		} else if (action == MotionEvent.ACTION_MOVE) {
			int bits = 0;
			if (event.getX() < 0) {
				bits |= PAD_BITS[2];
			} else if (event.getX() > 0) {
				bits |= PAD_BITS[3];
			}
			if (event.getY() < 0) {
				bits |= PAD_BITS[0];
			} else if (event.getY() > 0) {
				bits |= PAD_BITS[1];
			}
			padData[0] = (padData[0] & ~trackballBits) | bits;
			trackballBits = bits;
			handler.removeCallbacks(trackballRelease);
			handler.postDelayed(trackballRelease, TRACKBALL_HOLD_MS);
		} else {
			return false;
		}
		Logger.log("trackball pad data " + padData[0]);
		Emulator.setPadData(0, padData[0]);
		refreshControls();
		return true;
	}

	protected void releaseTrackball() {
		padData[0] &= ~trackballBits;
		trackballBits = 0;
		Emulator.setPadData(0, padData[0]);
		refreshControls();
	}
}
