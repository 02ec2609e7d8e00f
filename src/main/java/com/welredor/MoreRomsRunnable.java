/*
 * Calls refreshAdView on the more-roms activity each time it runs.
 */
package com.welredor;

class MoreRomsRunnable implements Runnable {
	final MoreRomsActivity activity;
	MoreRomsRunnable(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshAdView();
	};
}
