package com.jalnolix.enjoymame;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the emulator settings from the default preferences on every call, so changes apply at
 * once.
 */
public class PrefsHelper {

	public static final String PREF_TILT_SENSOR = "PREF_TILT_SENSOR";
	public static final String PREF_TILT_DEAD_ZONE = "PREF_TILT_DEAD_ZONE";
	public static final String PREF_TILT_SENSITIVITY = "PREF_TILT_SENSITIVITY";
	public static final String PREF_NARROW_LAYOUT = "PREF_NARROW_LAYOUT";
	public static final String PREF_RENDER_GL = "PREF_RENDER_GL";

	protected Context context = null;

	public PrefsHelper(Context context) {
		this.context = context;
	}

	protected SharedPreferences getSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isTiltSensorEnabled() {
		return getSharedPreferences().getBoolean(PREF_TILT_SENSOR, false);
	}

	/**
	 * Stored as a string "1".."5" by a list preference; an unreadable value gives the default 2.
	 */
	public int getTiltDeadZone() {
		try {
			return Integer.parseInt(getSharedPreferences().getString(PREF_TILT_DEAD_ZONE, "2"));
		} catch (NumberFormatException e) {
			return 2;
		}
	}

	public int getTiltSensitivity() {
		return getSharedPreferences().getInt(PREF_TILT_SENSITIVITY, 6);
	}

	public boolean isNarrowLayout() {
		return getSharedPreferences().getBoolean(PREF_NARROW_LAYOUT, false);
	}

	/**
	 * True picks the OpenGL view, false the Canvas view.
	 */
	public boolean isRenderGL() {
		return getSharedPreferences().getBoolean(PREF_RENDER_GL, false);
	}
}
