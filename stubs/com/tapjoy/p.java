// Stand-in for the ad, offer-wall and virtual-currency service's SDK (none is served). It answers
// unpaid: the player's one balance, kept across connections, starts at 0 and only a test's own call
// (awardPoints) raises it; it awards nothing by itself, and nothing it opens closes unless a test
// calls closeView or completeVideo.
package com.tapjoy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Hashtable;

public class p {

	/** The offer wall's view type, as the callers name it. */
	public static final int OFFER_WALL = 0;

	private static p instance;

	private static int balance;
	private ac earnedListener;
	private TapjoyViewNotifier viewNotifier;
	private ap videoListener;
	private boolean displayEnabled = true;

	/** Connects: a new connection for the screen's listeners; the balance stays. */
	public static void a(Context context, String appId, String secretKey, Hashtable flags) {
		instance = new p();
	}

	public static p a() {
		if (instance == null) {
			instance = new p();
		}
		return instance;
	}

	/** Asks for the balance; the answer comes through the listener. */
	public void a(ai listener) {
		listener.a("points", balance);
	}

	/** Spends points: the failure callback when the balance is short, else the new total. */
	public void a(int amount, aj listener) {
		if (amount > balance) {
			listener.c("balance " + balance + " is below " + amount);
			return;
		}
		balance -= amount;
		listener.b("points", balance);
	}

	public void a(ac listener) {
		earnedListener = listener;
	}

	public void a(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	/** Shows the offer wall: reports that it opened. */
	public void a_4() {
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(OFFER_WALL);
			viewNotifier.viewDidOpen(OFFER_WALL);
		}
	}

	/** Shows a video ad: reports that it started. */
	public void a(ap listener) {
		videoListener = listener;
		listener.c();
	}

	/** The display ad: a plain view, shown only while display is enabled. */
	public View b(Context context) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setVisibility(displayEnabled ? View.VISIBLE : View.GONE);
		return view;
	}

	/** Enables or pauses the display ad. */
	public void a(boolean enabled) {
		displayEnabled = enabled;
	}

	/** Ends the connection's listeners. */
	public void b() {
		earnedListener = null;
		viewNotifier = null;
		videoListener = null;
	}

	/** Test hook: the player earned points. */
	public void awardPoints(int amount) {
		balance += amount;
		if (earnedListener != null) {
			earnedListener.a(amount);
		}
	}

	/** Test hook: the user closed the open view of this type. */
	public void closeView(int type) {
		if (viewNotifier != null) {
			viewNotifier.viewWillClose(type);
			viewNotifier.viewDidClose(type);
		}
	}

	/** Test hook: the video played to its end. */
	public void completeVideo() {
		if (videoListener != null) {
			videoListener.d();
		}
	}
}
