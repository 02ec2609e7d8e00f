/*
 * Calls restoreAdView on the main-menu activity each time it runs.
 */
package com.welredor;

class MainMenuRunnable implements Runnable {

	final MainMenuActivity activity;

	MainMenuRunnable(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.restoreAdView();
	}
}
