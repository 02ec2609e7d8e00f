/*
 * Checks the key-definition screens and several UserPreferences entries by building each activity
 * in turn and passing every started intent and result back by hand. A key choice goes through
 * DefineKeys, then ListKeys for one player, then KeySelect for one row. It lands both in the
 * static KeyConfig.definedKeys array and in PREF_DEFINED_KEYS as codes joined by colons. A
 * preference dialog is reached by clicking that preference's row and turning the main looper so
 * the click handlers run before the checks.
 */
package com.jalnolix.enjoymame.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnolix.enjoymame.R;
import com.jalnolix.enjoymame.controls.KeyConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	private SharedPreferences prefs;

	@Before
	public void reset() {
		// definedKeys is static and outlives each test, so the defaults are copied back before
		// every one.
		System.arraycopy(KeyConfig.defaultKeys, 0, KeyConfig.definedKeys, 0, KeyConfig.defaultKeys.length);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Opens player's inputs through DefineKeys. */
	private ListKeys openPlayer(int player) {
		DefineKeys define = Robolectric.buildActivity(DefineKeys.class).setup().get();
		// The row position is the player number, 0 for the first player.
		define.getListView().performItemClick(null, player, player);
		Intent next = shadowOf(define).getNextStartedActivity();
		// ListKeys is built from the exact intent that DefineKeys started.
		return Robolectric.buildActivity(ListKeys.class, next).setup().get();
	}

	/** Taps a row, lets act work on KeySelect's layout, and hands its result back. */
	private void select(ListKeys list, int row, java.util.function.Consumer<ViewGroup> act) {
		list.getListView().performItemClick(null, row, row);
		IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
		KeySelect select = Robolectric.buildActivity(KeySelect.class, asked.intent).setup().get();
		// Child 0 of android.R.id.content is the root of KeySelect's own layout, and act picks
		// that layout's children by index.
		act.accept((ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0));
		// Every act used here must end KeySelect, or this check fails before any result is
		// returned.
		assertTrue(select.isFinishing());
		// Delivers KeySelect's result code and intent to ListKeys, as the system would once
		// KeySelect finishes.
		shadowOf(list).receiveResult(asked.intent, shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
	}

	private String rowKey(ListKeys list, int row) {
		ListAdapter adapter = list.getListAdapter();
		ViewGroup view = (ViewGroup) adapter.getView(row, null, list.getListView());
		// Child 1 of a row holds the key name; child 0 is not read.
		return ((TextView) view.getChildAt(1)).getText().toString();
	}

	@Test
	public void definesKeyForPlayerTwoThirdInput() {
		ListKeys list = openPlayer(1);
		select(list, 2, layout -> layout.getChildAt(2).dispatchKeyEvent(
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z)));
		// Player 1's entries follow all of player 0's, so player 1's third input sits at 2 +
		// inputNames.length.
		int index = 2 + ListKeys.inputNames.length;
		assertEquals(KeyEvent.KEYCODE_Z, KeyConfig.definedKeys[index]);
		// KEYCODE_Z is 54, stored as text at the same index in the colon-separated list.
		assertEquals("54", prefs.getString("PREF_DEFINED_KEYS", "").split(":")[index]);
		// keyNames is indexed by key code, which gives the label row 2 must now show.
		assertEquals(ListKeys.keyNames[KeyEvent.KEYCODE_Z], rowKey(list, 2));
	}

	@Test
	public void clearAndRestoreDefaults() {
		ListKeys list = openPlayer(0);
		// Child 0 clears the key: the stored code becomes -1 and the row shows ?.
		select(list, 0, layout -> layout.getChildAt(0).performClick());
		assertEquals(-1, KeyConfig.definedKeys[0]);
		assertEquals("?", rowKey(list, 0));
		select(list, 1, layout -> layout.getChildAt(1).performClick()); // Cancel keeps Down
		assertEquals(KeyConfig.defaultKeys[1], KeyConfig.definedKeys[1]);

		UserPreferences up = Robolectric.buildActivity(UserPreferences.class).setup().get();
		clickAndConfirm(up, "PREF_RESTORE_KEYS", DialogInterface.BUTTON_POSITIVE);
		// Restoring rewrites the stored list; only its leading entries are checked here, along
		// with entry 0 of the array being back at its default.
		assertTrue(prefs.getString("PREF_DEFINED_KEYS", "").startsWith("19:20:21:22:66:67:45:51:29:47:32:34:-1:"));
		assertEquals(KeyConfig.defaultKeys[0], KeyConfig.definedKeys[0]);
	}

	@Test
	public void clearsRomsDirOnlyWhenConfirmed() {
		prefs.edit().putString("PREF_ROMsDIR", "/sdcard/roms").commit();
		UserPreferences up = Robolectric.buildActivity(UserPreferences.class).setup().get();
		// NEGATIVE leaves the stored path in place; POSITIVE then removes the key entirely rather
		// than leaving any value under it.
		clickAndConfirm(up, "PREF_CLEAR_ROMS_DIR", DialogInterface.BUTTON_NEGATIVE);
		assertTrue(prefs.contains("PREF_ROMsDIR"));
		clickAndConfirm(up, "PREF_CLEAR_ROMS_DIR", DialogInterface.BUTTON_POSITIVE);
		assertFalse(prefs.contains("PREF_ROMsDIR"));
	}

	@Test
	public void deadZoneDefaultAndSensitivityPersistsOnSaveOnly() {
		UserPreferences up = Robolectric.buildActivity(UserPreferences.class).setup().get();
		SensitivityPrefScreen pref = (SensitivityPrefScreen) up.findPreference("PREF_TILT_SENSITIVITY");
		// Once the screen is built, the dead zone reads back as the string 2.
		assertEquals("2", prefs.getString("PREF_TILT_DEAD_ZONE", null)); // stored as a string
		click(up, "PREF_TILT_SENSITIVITY");
		((SeekBar) pref.getDialog().findViewById(R.id.SeekBar01)).setProgress(2); // 3
		((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel writes nothing: the default 6 comes back and the key is absent.
		assertEquals(6, prefs.getInt("PREF_TILT_SENSITIVITY", 6));
		assertFalse(prefs.contains("PREF_TILT_SENSITIVITY"));
		click(up, "PREF_TILT_SENSITIVITY");
		((SeekBar) pref.getDialog().findViewById(R.id.SeekBar01)).setProgress(8); // 9
		((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After Save the int 9 is stored, one more than progress 8.
		assertEquals(9, prefs.getInt("PREF_TILT_SENSITIVITY", 0));
	}

	@SuppressWarnings("deprecation")
	private void click(UserPreferences up, String key) {
		ListView lv = up.getListView();
		for (int i = 0; i < lv.getCount(); i++) {
			// The comparison is by identity with the Preference object, so the row must hold that
			// exact instance.
			if (lv.getItemAtPosition(i) == up.findPreference(key)) {
				lv.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// A key that is not in the list fails the test, with the key as the message.
		throw new AssertionError(key);
	}

	private void clickAndConfirm(UserPreferences up, String key, int button) {
		click(up, key);
		// Assumes the click opened a dialog, and takes the latest one as its confirmation.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
