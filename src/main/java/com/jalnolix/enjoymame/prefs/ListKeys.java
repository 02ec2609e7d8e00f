package com.jalnolix.enjoymame.prefs;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnolix.enjoymame.controls.KeyConfig;

/**
 * The inputs of one player with their keys. A tap asks KeySelect for a key; the row's position is
 * the request code.
 */
public class ListKeys extends ListActivity {

	/** Intent extra: the player index, 0 for player 1. */
	static final String EXTRA_PLAYER = "playerIndex";

	/**
	 * One player's inputs; the order is the one the emulator maps pad bits by.
	 */
	public static String[] inputNames = { "Up", "Down", "Left", "Right", "Start", "Coin", "L", "R",
			"A", "B", "X", "Y" };

	/**
	 * Names of the Android key codes, indexed by code.
	 */
	public static String[] keyNames;

	static {
		keyNames = new String[KeyEvent.getMaxKeyCode() + 1];
		for (int i = 0; i < keyNames.length; i++) {
			keyNames[i] = KeyEvent.keyCodeToString(i);
		}
	}

	int playerIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playerIndex = getIntent().getIntExtra(EXTRA_PLAYER, 0);
		KeyConfig.load(PreferenceManager.getDefaultSharedPreferences(this));
		setListAdapter(new InputListAdapter(this, this, android.R.layout.simple_list_item_1, inputNames, this));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivityForResult(new Intent(this, KeySelect.class), position);
	}

	/**
	 * A key from KeySelect (or -1 from Clear) goes to the row that asked; Cancel changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		KeyConfig.definedKeys[requestCode + inputNames.length * playerIndex] =
				data.getIntExtra("androidKeyCode", -1);
		KeyConfig.save(PreferenceManager.getDefaultSharedPreferences(this));
		((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
	}
}
