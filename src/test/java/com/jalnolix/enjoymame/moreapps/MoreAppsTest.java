/*
 * Runs MoreAppsActivity against the stub server and checks three things: the three app rows, where
 * a row click sends the user, and the toast for a finished request that brings no usable data. The
 * first click opens the https Play page. After a resolver is registered for a market intent naming
 * the activity's own package, the next click opens a market URL instead. Both onRequestFinished
 * calls go straight to the activity, with no network involved.
 */
package com.jalnolix.enjoymame.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.free.game.net.NetResult;
import com.jalnolix.enjoymame.R;
import com.sun.net.httpserver.HttpServer;
import com.welredor.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	@Test
	public void listsTheAppsAndOpensTheStoreOrTheBrowser() throws Exception {
		HttpServer server = AppDriver.startServer();
		try {
			MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
			// The list and its adapter appear only after the fetch returns on another thread, so
			// the main looper is turned for up to 10 seconds.
			assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.appList) != null
					&& ((ListView) activity.findViewById(R.id.appList)).getAdapter() != null, 10000));
			ListView list = (ListView) activity.findViewById(R.id.appList);
			assertEquals("[row 0: Puzzle Pop | 5000+ downloads | 2 MB, row 1: Street Racer | 5000+ downloads | 2 MB, "
					+ "row 2: Quiz Time | 5000+ downloads | 2 MB]", AppDriver.texts(list).toString());

			// Position and id are both 1, the second row, and the view argument is null.
			list.performItemClick(null, 1, 1);
			assertEquals("https://play.google.com/store/apps/details?id=com.example.racer",
					shadowOf(activity).getNextStartedActivity().getDataString());

			ResolveInfo store = new ResolveInfo();
			store.activityInfo = new ActivityInfo();
			store.activityInfo.packageName = "store.app";
			store.activityInfo.name = "StoreActivity";
			// Registers an app that answers a market link for this package; the next click's URL
			// changes once it exists.
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), store);
			list.performItemClick(null, 2, 2);
			assertEquals("market://details?id=com.example.quiz", shadowOf(activity).getNextStartedActivity().getDataString());

			activity.onRequestFinished(null, null);
			activity.onRequestFinished(new com.free.game.net.NetRequest("http://x.example/", null, new AppListCallback(activity)),
					new NetResult(3, new JSONObject("{\"result\":{\"status\":0}}")));
			// Turns the looper so any toast queued by these calls has been shown before it is
			// read.
			AppDriver.settle(100);
			assertEquals("sorry,load data exception,please retry!", ShadowToast.getTextOfLatestToast());
		} finally {
			AppDriver.stopServer(server);
		}
	}
}
