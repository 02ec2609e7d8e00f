/*
 * Runs the points purchase of a paid game on the list screen, using the points stub and the stub
 * server. The only stored game, kof97, costs 20 points. The balance label, the stored paid flag
 * and pendingPosition show the outcome. The stub's balance rises only through awardPoints, and a
 * spend larger than the balance takes the failure callback. A last test checks that a display ad
 * view is fitted into its container.
 */
package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoDao;
import com.jalnolix.enjoymame.roms.model.ArcadeGameInfo;
import com.sun.net.httpserver.HttpServer;
import com.tapjoy.p;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaidGamesTest {

	private HttpServer server;
	private MoreRomsActivity list;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.startServer();
		ArcageInfoDao.getInstance(RuntimeEnvironment.getApplication())
				.rewriteAll(Arrays.asList(GameListTest.game("kof97", "Kof", 1, 20)));
		list = Robolectric.buildActivity(MoreRomsActivity.class).setup().get();
		AppDriver.settle(100);
	}

	@After
	public void tearDown() {
		AppDriver.stopServer(server);
	}

	private boolean paidInDatabase() {
		return ((ArcadeGameInfo) ArcageInfoDao.getInstance(list).getRomList().get(0)).getPayInfo().isPaid();
	}

	private String balance() {
		// The view with id 100 carries the balance text in the form "Points: N".
		return ((TextView) list.findViewById(100)).getText().toString();
	}

	@Test
	public void tooFewPointsAsksThenGivenPointsBuyAndDownload() throws Exception {
		// With no points, the first tap shows a dialog naming the price instead of buying, and
		// nothing is marked paid.
		list.onActionClick(0);
		AppDriver.settle(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This game costs 20 points, and you have none yet.",
				org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		assertFalse(paidInDatabase());

		// awardPoints adds 25 to the stub balance and notifies the earned-points listener, after
		// which the label must read 25.
		p.a().awardPoints(25);
		AppDriver.settle(100);
		assertEquals("Points: 25", balance());
		// The same tap now spends 20 of the 25 points, which must leave 5, store the game as paid
		// and download its zip.
		list.onActionClick(0);
		File zip = new File(GameListTest.romsDir() + "kof97.zip");
		assertTrue(AppDriver.waitFor(() -> zip.isFile(), 10000));
		assertTrue(paidInDatabase());
		assertEquals("Points: 5", balance());
		assertEquals(-1, list.pendingPosition);
	}

	/**
	 * The service reports points that its balance does not hold: the spend fails.
	 */
	@Test
	public void aFailedSpendStaysUnpaidAndEarnedPointsAdd() throws Exception {
		list.a(12);
		list.a(10);
		AppDriver.settle(100);
		assertEquals("Points: 22", balance());

		// The spend must fail. It must show the exchange-failed toast, leave pendingPosition at -1
		// and keep the game unpaid.
		list.onActionClick(0);
		AppDriver.settle(100);
		assertEquals(list.getString(R.string.points_failed_exchange), ShadowToast.getTextOfLatestToast());
		assertEquals(-1, list.pendingPosition);
		assertFalse(paidInDatabase());
	}

	@Test
	public void aDisplayAdIsFittedIntoTheAdContainer() throws Exception {
		WebView ad = new WebView(list);
		// With the width set to 4800, the check shows the final width comes from the container's
		// measured width and not from the ad's own width.
		ad.setLayoutParams(new ViewGroup.LayoutParams(4800, 75));
		list.getDisplayAdResponse(ad);
		AppDriver.settle(100);
		LinearLayout container = list.findViewById(R.id.my_Adview);
		assertSame(ad, container.getChildAt(0));
		assertEquals(container.getMeasuredWidth(), ad.getLayoutParams().width);
	}
}
