/*
 * Handles title-bar actions: action 100 refreshes points, 101 toggles the menu, and any other
 * value is ignored.
 */
package com.welredor;

import com.jalnolix.enjoymame.title.TitleActionListener;

class MoreRomsTitleListener implements TitleActionListener {
	final MoreRomsActivity activity;
	MoreRomsTitleListener(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleAction(int action) {
		switch (action) {
		case 100:
			activity.refreshPoints();
			break;
		case 101:
			activity.toggleMenu();
			break;
		}
	}
}
