/*
 * Handles menu item codes on the more-roms screen. Codes 0, 1 and 3 start the preferences, help
 * and more-apps activities, code 2 refreshes points in place, and any other code does nothing.
 */
package com.welredor;

import android.content.Intent;

import com.jalnolix.enjoymame.HelpActivity;
import com.jalnolix.enjoymame.moreapps.MoreAppsActivity;
import com.jalnolix.enjoymame.prefs.UserPreferences;
import com.jalnolix.enjoymame.title.MenuItemListener;

class MoreRomsMenuListener implements MenuItemListener {
	final MoreRomsActivity activity;
	MoreRomsMenuListener(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int code) {
		// The intent stays null for code 2 and for unknown codes, because only the branches that
		// build one start an activity.
		Intent intent = null;
		switch (code) {
		case 0:
			intent = new Intent(activity, UserPreferences.class);
			activity.startActivity(intent);
			break;
		case 1:
			intent = new Intent(activity, HelpActivity.class);
			activity.startActivity(intent);
			break;
		case 2:
			activity.refreshPoints();
			break;
		case 3:
			intent = new Intent(activity, MoreAppsActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
