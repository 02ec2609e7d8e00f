package com.welredor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoDao;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Runs screens under Robolectric as the system would: the stub server as the HTTP proxy, the main
 * looper turned while the app's threads work, started activities created in turn.
 */
public class AppDriver {

	public static HttpServer startServer() throws Exception {
		return useProxy(StubServer.start(0, new File("stubs/data")));
	}

	/** Points the app's HTTP proxy at the running server, with the database reset. */
	public static HttpServer useProxy(HttpServer server) throws Exception {
		resetDatabase();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	public static void stopServer(HttpServer server) {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * The game database and the points stand-in's balance are process-wide; each test starts with
	 * its own.
	 */
	public static void resetDatabase() throws Exception {
		java.lang.reflect.Field instance = ArcageInfoDao.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		java.lang.reflect.Field balance = com.tapjoy.p.class.getDeclaredField("balance");
		balance.setAccessible(true);
		balance.set(null, 0);
	}

	/** Points the app's HTTP proxy at a port where nothing listens, so every fetch fails. */
	public static void noServer() throws Exception {
		resetDatabase();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
	}

	/** Turns the main looper until the condition holds; false after the timeout. */
	public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Turns the main looper for the given time, so threads and their messages settle. */
	public static void settle(long millis) throws InterruptedException {
		waitFor(() -> false, millis);
	}

	/** Waits for the activity to start another and creates that one. */
	public static Activity follow(Activity from, long millis) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
		return next[0] == null || next[0].getComponent() == null ? null : launch(next[0]);
	}

	public static Activity launch(Intent intent) throws InterruptedException {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle(300);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The visible texts of a screen, list rows on their own lines. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out, "");
		return out;
	}

	private static void collect(View view, List<String> out, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			if (text.length() > 0) {
				out.add(indent + (view instanceof Button ? "[" + text + "]" : text));
			}
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				List<String> row = new ArrayList<String>();
				collect(list.getAdapter().getView(i, null, list), row, "");
				out.add(indent + "row " + i + ": " + String.join(" | ", row));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out, indent);
			}
		}
	}

	/**
	 * Clicks the view whose text is given; in a list, the button of the row that shows it.
	 */
	public static boolean tap(View root, String text) {
		if (root instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) root;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (texts(row).contains(text)) {
					Button button = firstButton(row);
					if (button != null) {
						return button.performClick();
					}
					return list.performItemClick(row, i, i);
				}
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (tap(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		} else if (root instanceof TextView && root.getVisibility() == View.VISIBLE
				&& ((TextView) root).getText().toString().equals(text)) {
			return root.performClick();
		}
		return false;
	}

	private static Button firstButton(View view) {
		if (view instanceof Button) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button button = firstButton(((ViewGroup) view).getChildAt(i));
			if (button != null) {
				return button;
			}
		}
		return null;
	}

	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}
}
