/*
 * Does the main menu's startup work off the main thread. It checks the app version, and stores the
 * default roms directory when getRomsDir returns null. When ensureDirectories succeeds it extracts
 * the bundled roms, and it always ends by posting 100 so that MainMenuHandler continues.
 */
package com.welredor;

import com.jalnolix.enjoymame.log.Logger;

class MainMenuThread extends Thread {

	final MainMenuActivity activity;

	MainMenuThread(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkAppVersion();

		if (activity.getRomsDir() == null) {
			activity.setRomsDir(activity.getDefaultRomsDir());
		}
		if (activity.ensureDirectories(activity.getRomsDir())) {
			// copy roms file
			Logger.log("-----------copy file---------------");
			activity.extractRomsZip();
		}
		activity.handler.sendEmptyMessage(100);
	}
}
