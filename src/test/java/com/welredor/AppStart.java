/*
 * Builds the first screen and prints its texts, then applies each tap in order and prints whatever
 * screen follows. A tap goes to a showing dialog before the activity, and when no new activity
 * starts within 3 seconds the current one is printed again.
 */
package com.welredor;

import android.app.Activity;
import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric against the stub server and prints each screen: the README's
 * start command. -Dscreen=main opens the main menu instead of the splash; -Dtap=a,b clicks the
 * views (or list rows) showing those texts, one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		HttpServer server = AppDriver.startServer();
		try {
			Activity activity;
			if ("main".equals(System.getProperty("screen"))) {
				activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
				// The main menu is built directly, so 3 seconds of looper turns let its background
				// work land before printing.
				AppDriver.settle(3000);
			} else {
				activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
				print(activity);
				// The splash has 20 seconds to start the next activity; if it does not, follow
				// returns null.
				activity = AppDriver.follow(activity, 20000);
			}
			print(activity);
			for (String tap : System.getProperty("tap", "").split(",")) {
				// With no tap property, the split yields one empty string, which is skipped here.
				if (tap.isEmpty()) {
					continue;
				}
				Dialog dialog = ShadowDialog.getLatestDialog();
				boolean inDialog = dialog != null && dialog.isShowing();
				System.out.println("tap \"" + tap + "\": " + (AppDriver.tap(inDialog
						? dialog.getWindow().getDecorView() : AppDriver.root(activity), tap) ? "done" : "not found"));
				Activity next = AppDriver.follow(activity, 3000);
				activity = next != null ? next : activity;
				print(activity);
			}
		} finally {
			AppDriver.stopServer(server);
		}
	}

	private static void print(Activity activity) {
		System.out.println("==== " + activity.getClass().getSimpleName());
		for (String line : AppDriver.texts(AppDriver.root(activity))) {
			System.out.println("  " + line);
		}
		// The latest dialog may belong to an earlier screen, so it is printed only while it is
		// still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + AppDriver.texts(dialog.getWindow().getDecorView()));
		}
		// The latest toast is kept until another replaces it, so the same toast can be printed
		// after several steps.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
