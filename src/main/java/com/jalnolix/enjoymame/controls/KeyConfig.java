package com.jalnolix.enjoymame.controls;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.jalnolix.enjoymame.prefs.ListKeys;

/**
 * Android key code for each input of each player: entry i + ListKeys.inputNames.length * player.
 * -1 leaves an input unmapped.
 */
public class KeyConfig {

	public static final int NUM_PLAYERS = 4;

	/**
	 * Player 1 on the d-pad and letter keys; the other players start unmapped.
	 */
	public static int[] defaultKeys = new int[ListKeys.inputNames.length * NUM_PLAYERS];

	public static int[] definedKeys = new int[defaultKeys.length];

	static {
		// Up, Down, Left, Right, Start, Coin, L, R, A, B, X, Y
		int[] player1 = { KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER,
				KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_A,
				KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_F };
		for (int i = 0; i < defaultKeys.length; i++) {
			defaultKeys[i] = i < player1.length ? player1[i] : -1;
			definedKeys[i] = defaultKeys[i];
		}
	}

	/**
	 * Reads the "c:c:...:" list under PREF_DEFINED_KEYS; without one the defaults stay.
	 */
	public static void load(SharedPreferences prefs) {
		String saved = prefs.getString("PREF_DEFINED_KEYS", null);
		if (saved == null) {
			System.arraycopy(defaultKeys, 0, definedKeys, 0, defaultKeys.length);
			return;
		}
		String[] codes = saved.split(":");
		for (int i = 0; i < codes.length && i < definedKeys.length; i++) {
			definedKeys[i] = Integer.parseInt(codes[i]);
		}
	}

	/**
	 * Writes definedKeys in the form RestoreDefaultKeysListener writes the defaults.
	 */
	public static void save(SharedPreferences prefs) {
		StringBuffer stringbuffer = new StringBuffer();
		for (int j = 0; j < definedKeys.length; j++) {
			stringbuffer.append(definedKeys[j]).append(":");
		}
		prefs.edit().putString("PREF_DEFINED_KEYS", stringbuffer.toString()).commit();
	}
}
