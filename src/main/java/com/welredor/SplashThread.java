/*
 * Runs the splash's startup steps in a fixed order. The version check comes first so that
 * copyRomFiles sees the updated upgrade flag. Directory setup and extraction follow, and message
 * 800 comes last.
 */
package com.welredor;

class SplashThread extends Thread {

	final SplashActivity activity;
	SplashThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkAppVersion();

		if (activity.getRomsDir() == null) {
			activity.setRomsDir(activity.getDefaultRomsDir());
		}
		if (activity.createRomDirs(activity.getRomsDir())) {
			activity.copyRomFiles();
		}
		activity.handler.sendEmptyMessage(800);
	}
}
