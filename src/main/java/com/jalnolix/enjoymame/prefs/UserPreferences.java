/*
 * Loads the settings from the preference XML and keeps the default SharedPreferences in a field
 * for the reset listeners. Clicks on four keys are handled here: one opens DefineKeys, and the
 * other three show a yes/no dialog whose answers go to the paired listeners. Any other key falls
 * through to the standard PreferenceActivity handling.
 */
package com.jalnolix.enjoymame.prefs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.jalnolix.enjoymame.R;

/**
 * The settings screen from res/xml/userpreferences.xml. The plain entries without a stored value
 * (define keys and the three resets) are handled here; each reset asks first.
 */
public class UserPreferences extends PreferenceActivity {

	/**
	 * The default preferences, edited by the reset listeners.
	 */
	SharedPreferences sharedPreferences;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.userpreferences);
		// The listeners read this field only when Yes is tapped, which can happen only after
		// onCreate has set it.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
		String key = preference.getKey();
		if ("PREF_DEFINE_KEYS".equals(key)) {
			startActivity(new Intent(this, DefineKeys.class));
		} else if ("PREF_RESTORE_KEYS".equals(key)) {
			confirm(R.string.pref_restore_keys_confirm, new RestoreDefaultKeysListener(this),
					new PreferencesCancelListener(this));
		} else if ("PREF_CLEAR_ROMS_DIR".equals(key)) {
			confirm(R.string.pref_clear_roms_confirm, new ClearRomsDirListener(this),
					new DialogCancelListener(this));
		} else if ("PREF_CLEAR_CONTROL_LAYOUT".equals(key)) {
			confirm(R.string.pref_clear_layout_confirm, new ClearControlLayoutListener(this),
					new ControlLayoutCancelListener(this));
		} else {
			// Unhandled keys go to the superclass so nested screens and ordinary stored
			// preferences keep working.
			return super.onPreferenceTreeClick(screen, preference);
		}
		// Returning true marks the click as consumed, so the framework takes no further action for
		// these keys.
		return true;
	}

	private void confirm(int message, DialogInterface.OnClickListener yes,
			DialogInterface.OnClickListener no) {
		// show() does not block; the reset happens later, inside whichever listener the user's
		// answer triggers.
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton(R.string.pref_yes, yes)
				.setNegativeButton(R.string.pref_no, no).show();
	}
}
