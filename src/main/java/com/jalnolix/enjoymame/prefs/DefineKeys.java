/*
 * Lists one row per player, "Player 1" up to KeyConfig.NUM_PLAYERS, and a tap opens ListKeys for
 * that player.
 */
package com.jalnolix.enjoymame.prefs;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnolix.enjoymame.controls.KeyConfig;

/**
 * One row a player; a tap opens that player's inputs in ListKeys.
 */
public class DefineKeys extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] players = new String[KeyConfig.NUM_PLAYERS];
		for (int i = 0; i < players.length; i++) {
			players[i] = "Player " + (i + 1);
		}
		setListAdapter(new KeyListAdapter(this, this, android.R.layout.simple_list_item_1, players, this));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Rows are in player order from 0, so the row position is the player index ListKeys
		// expects.
		startActivity(new Intent(this, ListKeys.class).putExtra(ListKeys.EXTRA_PLAYER, position));
	}
}
