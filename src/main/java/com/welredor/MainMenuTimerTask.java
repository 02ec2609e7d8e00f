/*
 * Resets the static MainMenuActivity.backPressed flag to false when the timer fires.
 */
package com.welredor;

import java.util.TimerTask;

class MainMenuTimerTask extends TimerTask {
	final MainMenuActivity activity;

	MainMenuTimerTask(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainMenuActivity.backPressed = false;
	}
}
