/*
 * Checks the main menu screen. With the stub server it stores 8 games, downloads the free one and
 * offers the list screen; without a server it fills the database from the bundled list. The
 * download count of the first stored game tells which source filled the database.
 */
package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.Button;

import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoDao;
import com.jalnolix.enjoymame.roms.model.ArcadeGameInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static int downloadsOfFirst(MainMenuActivity menu) {
		// The assertions expect 1000 when the server filled the list and 500 for the bundled copy.
		return ((ArcadeGameInfo) ArcageInfoDao.getInstance(menu).getRomList().get(0)).getDownloadNum();
	}

	@Test
	public void opensRefreshesTheGamesAndStartsTheGameList() throws Exception {
		HttpServer server = AppDriver.startServer();
		try {
			MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
			// waitFor polls for up to 10 seconds until all 8 games are stored.
			assertTrue(AppDriver.waitFor(() -> ArcageInfoDao.getInstance(menu).getRomList().size() == 8, 10000));
			assertEquals(1000, downloadsOfFirst(menu));
			assertTrue(new File(GameListTest.romsDir() + "ffight.zip").isFile());
			assertEquals("Points: 0", ((Button) menu.findViewById(R.id.coins)).getText().toString());
			assertFalse(menu.isFinishing());

			// Only the intent for the next activity is checked; the list screen itself is never
			// created.
			menu.findViewById(R.id.start_game).performClick();
			assertEquals(MoreRomsActivity.class.getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		} finally {
			// Stopping the server in finally frees it even when an assertion fails.
			AppDriver.stopServer(server);
		}
	}

	@Test
	public void aFailedFetchAfterAnUpgradeLoadsTheBundledList() throws Exception {
		AppDriver.noServer();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertTrue(AppDriver.waitFor(() -> ArcageInfoDao.getInstance(menu).getRomList().size() == 8, 10000));
		assertEquals(500, downloadsOfFirst(menu));
	}

	@Test
	public void oneBackWarnsAndTwoClose() throws Exception {
		AppDriver.noServer();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// backPressed is static, so it is reset first to make the next press count as the first of
		// the pair.
		MainMenuActivity.backPressed = false;
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first press must leave the screen open and the second must finish it.
		AppDriver.settle(100);
		assertFalse(menu.isFinishing());
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.settle(100);
		assertTrue(menu.isFinishing());
	}
}
