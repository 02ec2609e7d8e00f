/*
 * Drives the game list end to end under Robolectric against local HTTP servers. The splash screen,
 * the list screen and the download and database classes run as they would in the app. A server is
 * either the stub server started through AppDriver or one a test builds to stall or break off a
 * response. Tests that start a server keep it in the field so tearDown stops it even when an
 * assertion fails. Results are read back as row strings, as files under the ROMs folder and as
 * database rows.
 */
package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalnolix.enjoymame.download.DownloadListener;
import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoDao;
import com.jalnolix.enjoymame.download.resume.DownloadData;
import com.jalnolix.enjoymame.download.resume.ResumeDownloader;
import com.jalnolix.enjoymame.download.db.FreeDatabase;
import com.jalnolix.enjoymame.roms.model.ArcadeGameInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameListTest {

	/**
	 * Null until a test starts a server; each test that assigns it leaves the stopping to
	 * tearDown.
	 */
	private HttpServer server;

	@After
	public void tearDown() {
		// Tests that run with no server leave the field null, so there is nothing to stop.
		if (server != null) {
			AppDriver.stopServer(server);
		}
	}

	static String romsDir() throws Exception {
		// The trailing slash lets callers append a file name such as "dino.zip" or "wof_temp"
		// directly.
		return Environment.getExternalStorageDirectory().getCanonicalPath() + "/ROMs/MAME4all/roms/";
	}

	static List<String> rows(Activity activity) {
		// Each row comes back as one string such as "row 0: name | downloads | size | [Play]",
		// which the tests compare whole or search.
		return AppDriver.texts(activity.findViewById(R.id.list_widget));
	}

	@Test
	public void splashFetchesTheListAndAFreeGameDownloads() throws Exception {
		server = AppDriver.startServer();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// follow gets 20 seconds to reach the screen the splash hands over to, which the
		// assertions expect to be MoreRomsActivity, with the splash finishing.
		Activity list = AppDriver.follow(splash, 20000);

		assertTrue(list instanceof MoreRomsActivity);
		assertTrue(splash.isFinishing());
		// ffight.zip is on disk before any tap, so the free game is fetched during start-up.
		assertTrue(new File(romsDir() + "ffight.zip").isFile());
		List<String> rows = rows(list);
		assertEquals(7, rows.size());
		assertEquals("row 0: Cadillacs and Dinosaurs | 1100+ downloads | 2 KB | [Play]", rows.get(0));
		// Only the kof97 row of the two checked carries a price, "20 points", between size and
		// action.
		assertEquals("row 1: The King of Fighters '97 | 1200+ downloads | 3 KB | 20 points | [Play]", rows.get(1));

		assertTrue(AppDriver.tap(list.findViewById(R.id.list_widget), "Cadillacs and Dinosaurs"));
		File zip = new File(romsDir() + "dino.zip");
		// The tap starts the download, and waitFor polls for up to 10 seconds until the zip exists
		// under its final name.
		assertTrue(AppDriver.waitFor(() -> zip.isFile(), 10000));
		// The zip can appear before the remaining steps finish, so a short settle runs first. Only
		// then must the bytes match the stub server's file and the dino_temp partial file be gone.
		AppDriver.settle(200);
		assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/data/roms.example/roms/dino.zip").toPath()),
				Files.readAllBytes(zip.toPath())));
		assertFalse(new File(romsDir() + "dino_temp").exists());
		// Dino is stored at index 1 but shown as row 0, so the list order is not the stored order.
		assertTrue(((ArcadeGameInfo) ArcageInfoDao.getInstance(list).getRomList().get(1)).isDownloaded());
		// After the download the row text is unchanged and still offers [Play].
		assertEquals("row 0: Cadillacs and Dinosaurs | 1100+ downloads | 2 KB | [Play]", rows(list).get(0));
	}

	@Test
	public void bundledListOnlyAfterAnUpgrade() throws Exception {
		// With no server the fetch fails and the list still has 7 rows, with 600+ downloads where
		// the server's copy gives 1100+.
		AppDriver.noServer();
		Activity list = AppDriver.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
		List<String> rows = rows(list);
		assertEquals(7, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("600+ downloads"));

		// After the table is emptied, a second start without a server shows no rows, so that
		// fallback list is not loaded on every failed fetch.
		ArcageInfoDao.getInstance(list).clearTable("arcage_info");
		Activity again = AppDriver.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
		assertEquals(0, rows(again).size());
	}

	@Test
	public void updateAllKeepsPaidStateAndInsertsTheRest() throws Exception {
		AppDriver.resetDatabase();
		ArcageInfoDao dao = ArcageInfoDao.getInstance(RuntimeEnvironment.getApplication());
		ArcadeGameInfo paid = game("kof97", "old name", 1, 20);
		paid.getPayInfo().setPaid(true);
		paid.setDownloaded(true);
		dao.rewriteAll(Arrays.asList(paid, game("dino", "Dino", 0, 0)));

		// kof97 appears in both lists, dino only in the old one, and wof only in the new one. The
		// expected outcome is 2 rows: kof97 with the new name but still paid and downloaded, then
		// wof, with dino dropped.
		dao.updateAll(Arrays.asList(game("kof97", "new name", 1, 20), game("wof", "Wof", 0, 0)));

		List<?> stored = dao.getRomList();
		assertEquals(2, stored.size());
		ArcadeGameInfo kept = (ArcadeGameInfo) stored.get(0);
		assertEquals("new name", kept.getName());
		assertTrue(kept.isDownloaded() && kept.getPayInfo().isPaid());
		assertEquals("wof", ((ArcadeGameInfo) stored.get(1)).getRomName());
	}

	@Test
	public void menuKeyTogglesTheMenuAndBackHidesItBeforeLeaving() throws Exception {
		AppDriver.resetDatabase();
		MoreRomsActivity list = Robolectric.buildActivity(MoreRomsActivity.class).setup().get();
		com.jalnolix.enjoymame.title.MenuView menu = list.findViewById(R.id.menuview);
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// Idling the main looper for a second runs the work the key press posted before the menu
		// is checked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(menu.isMenuShown());

		KeyEvent[] back = { new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK),
				new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK) };
		// Back goes as a full down and up pair. The first pair only hides the open menu, and the
		// second finishes the activity.
		list.dispatchKeyEvent(back[0]);
		list.dispatchKeyEvent(back[1]);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(menu.isMenuShown());
		assertFalse(list.isFinishing());
		list.dispatchKeyEvent(back[0]);
		list.dispatchKeyEvent(back[1]);
		assertTrue(list.isFinishing());
	}

	/** The icon arrives only after the list is laid out, as over a real network. */
	@Test
	public void aGameWithoutABundledIconShowsItsDownloadedIcon() throws Exception {
		byte[] png = Files.readAllBytes(new File("stubs/data/icons.example/icons/racer.png").toPath());
		CountDownLatch laidOut = new CountDownLatch(1);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler waits up to 10 seconds on laidOut before sending the PNG. An interrupt only
		// ends the wait early, and the image is sent anyway.
		server.createContext("/", exchange -> {
			try {
				laidOut.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		AppDriver.useProxy(server);
		// The only stored game is newgame, whose icon_url the test expects to reach this server
		// through useProxy.
		ArcageInfoDao.getInstance(RuntimeEnvironment.getApplication()).rewriteAll(Arrays.asList(game("newgame", "New Game", 0, 0)));
		MoreRomsActivity list = Robolectric.buildActivity(MoreRomsActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The idle above has laid out the list, and only now is the server released, so the icon
		// arrives after the rows exist.
		laidOut.countDown();
		ListView games = list.findViewById(R.id.list_widget);
		// The downloaded icon is expected in the app's files folder, named after the ROM with no
		// extension.
		String iconFile = list.getFilesDir().getAbsolutePath() + "/newgame";
		assertTrue(AppDriver.waitFor(() -> {
			// Each poll idles the main looper for 100 ms so posted UI work can run. The check
			// passes once row 0 shows a bitmap created from that file.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Drawable icon = ((ImageView) games.getChildAt(0).findViewById(R.id.rom_item_icon)).getDrawable();
			return icon instanceof BitmapDrawable
					&& iconFile.equals(shadowOf(((BitmapDrawable) icon).getBitmap()).getCreatedFromPath());
		}, 10000));
	}

	@Test
	public void aDownloadThatFailedStartsAgain() throws Exception {
		AppDriver.noServer();
		List<String> events = Collections.synchronizedList(new ArrayList<String>());
		// A dynamic proxy records the name of every DownloadListener method called, so the test
		// can wait for onException and onFinish without implementing the interface.
		DownloadListener listener = (DownloadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { DownloadListener.class }, (proxy, method, args) -> {
					events.add(method.getName());
					return null;
				});
		ResumeDownloader downloader = new ResumeDownloader(RuntimeEnvironment.getApplication());
		String url = "http://roms.example/roms/wof.zip";
		// With no server this start must end in onException. The same downloader, URL and temp
		// path must then reach onFinish once the stub server runs, so a failed download does not
		// block a later one.
		downloader.start(url, romsDir() + "wof_temp", listener, null);
		assertTrue(AppDriver.waitFor(() -> events.contains("onException"), 10000));

		server = AppDriver.startServer();
		downloader.start(url, romsDir() + "wof_temp", listener, null);
		assertTrue(AppDriver.waitFor(() -> events.contains("onFinish"), 10000));
	}

	/**
	 * Builds a game the way server JSON is parsed. The ROM and icon hosts are roms.example and
	 * icons.example, which the stub server maps to folders of those names under its data
	 * directory.
	 */
	static ArcadeGameInfo game(String rom, String name, int payType, int amount) throws Exception {
		ArcadeGameInfo info = new ArcadeGameInfo();
		info.parseJson(new org.json.JSONObject().put("rom_name", rom).put("name", name)
				.put("rom_url", "http://roms.example/roms/" + rom + ".zip")
				.put("icon_url", "http://icons.example/icons/" + rom + ".png")
				.put("pay_info", new org.json.JSONObject().put("pay_type", payType).put("pay_amount", amount)));
		return info;
	}

	/**
	 * A server that breaks off after half the body: the download fails, keeps its offset, and the
	 * next tap resumes from it through the stub server's 206, its row counting up to 100% and no
	 * further.
	 */
	@Test
	public void aFailedDownloadKeepsItsOffsetAndResumes() throws Exception {
		byte[] rom = Files.readAllBytes(new File("stubs/data/roms.example/roms/sf2.zip").toPath());
		HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A declared length of 0 makes the server send a chunked body of unknown length. The 1000
		// flushed bytes are followed by the exception, which breaks the exchange, so the client
		// gets a cut-off stream rather than a finished file.
		broken.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			OutputStream out = exchange.getResponseBody();
			out.write(rom, 0, 1000);
			out.flush();
			throw new RuntimeException("connection lost");
		});
		broken.start();
		AppDriver.useProxy(broken);
		ArcageInfoDao.getInstance(RuntimeEnvironment.getApplication()).rewriteAll(Arrays.asList(game("sf2", "Sf2", 0, 0)));
		MoreRomsActivity list = Robolectric.buildActivity(MoreRomsActivity.class).setup().get();

		// onActionClick(0) acts on row 0 as a tap would.
		list.onActionClick(0);
		FreeDatabase db = new FreeDatabase(list);
		String url = "http://roms.example/roms/sf2.zip";
		// Waits until the failure toast is up and the stored record's offset equals the 1000 bytes
		// sent.
		assertTrue(AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
				&& DownloadData.queryByUrl(db, url).startPos == 1000, 10000));
		// The broken server is stopped here because the server field is reused for the stub server
		// below.
		broken.stop(0);
		assertEquals("download exception,please check the network and retry!", ShadowToast.getTextOfLatestToast());
		// The partial file holds exactly the 1000 bytes received.
		assertEquals(1000, new File(romsDir() + "sf2_temp").length());

		server = AppDriver.startServer();
		List<Integer> shown = new ArrayList<Integer>();
		((ListView) list.findViewById(R.id.list_widget)).getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				Matcher percent = Pattern.compile("\\[(\\d+)%\\]$").matcher(rows(list).get(0));
				if (percent.find()) {
					shown.add(Integer.valueOf(percent.group(1)));
				}
			}
		});
		list.onActionClick(0);
		File zip = new File(romsDir() + "sf2.zip");
		assertTrue(AppDriver.waitFor(() -> zip.isFile(), 10000));
		AppDriver.settle(200);
		// More than one value means progress appeared along the way. The last value must be 100
		// and none may exceed it, even though the count starts from a 1000-byte offset.
		assertTrue(shown.toString(), shown.size() > 1 && Collections.max(shown) <= 100
				&& shown.get(shown.size() - 1) == 100);
		assertTrue(Arrays.equals(rom, Files.readAllBytes(zip.toPath())));
		// Once the file is complete, no download record remains for the URL.
		assertEquals(null, DownloadData.queryByUrl(db, url));
	}
}
