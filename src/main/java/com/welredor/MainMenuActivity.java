/*
 * Wires the menu buttons to other screens, to a game-list refresh, or to messages for
 * MainMenuHandler. ROM-folder setup, version checks and game-list fetching are delegated to static
 * SplashActivity methods. upgradeNeeded is the flag they share: checkAppVersion sets it, and the
 * extraction, list-storing and fallback steps read it, so checkAppVersion has to run before them.
 * The callbacks implemented at the bottom do no UI work themselves; each one packs its value into
 * a Message and posts it to the handler instead of touching views directly.
 */
package com.welredor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.free.game.net.NetRequest;
import com.free.game.net.NetResponse;
import com.jalnolix.enjoymame.HelpActivity;
import com.jalnolix.enjoymame.log.Logger;
import com.jalnolix.enjoymame.prefs.UserPreferences;
import com.tapjoy.ac;
import com.tapjoy.ai;
import com.tapjoy.ap;
import com.tapjoy.p;

import java.util.Hashtable;
import java.util.Timer;

import org.json.JSONException;

/**
 * The main menu: prepares the ROMs folder as the splash does, refreshes the game list in place
 * and opens the other screens.
 */
public class MainMenuActivity extends Activity implements View.OnClickListener, ac, ai, ap {

	/**
	 * Set by the first BACK; MainMenuTimerTask clears it after the delay.
	 */
	static boolean backPressed = false;

	/**
	 * Messages built by post and by the click and key handlers all go through this one handler,
	 * created along with the activity.
	 */
	MainMenuHandler handler = new MainMenuHandler(this);
	/**
	 * Shown by initTapjoy as an indeterminate dialog that the user can cancel.
	 */
	ProgressDialog progressDialog;
	/**
	 * Stays false until checkAppVersion stores the answer from SplashActivity; extractRomsZip,
	 * handleDownloadList and onUpdateCheckDone pass it on or test it.
	 */
	private boolean upgradeNeeded;
	/**
	 * The coin total shown on the coins button: a loaded or spent total replaces it, and an earned
	 * amount is added to it.
	 */
	private int points = 0;
	/**
	 * The view that initTapjoy gets from p.a(); restoreAdView puts it back into the my_Adview
	 * container.
	 */
	private View adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		// Every listed button uses this activity as its listener, so onClick needs a case for each
		// id; an id with no case matches no branch of the switch and does nothing.
		int[] buttons = { R.id.start_game, R.id.settings, R.id.help, R.id.refresh, R.id.store, R.id.coins };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		new MainMenuThread(this).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.start_game:
			startActivity(new Intent(this, MoreRomsActivity.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, UserPreferences.class));
			break;
		case R.id.help:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.refresh:
			loadGameList();
			break;
		case R.id.store:
			// The store button only posts message 2; the work for it happens when the handler
			// receives that code.
			handler.sendEmptyMessage(2);
			break;
		case R.id.coins:
			new AlertDialog.Builder(this).setTitle(R.string.coins_title).setMessage(R.string.coins_msg)
					.setPositiveButton(R.string.coins_video, new MainMenuDialogListener(this))
					.setNegativeButton(R.string.pay_cancel, new MainMenuCancelListener(this)).show();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Example: the first BACK sets the flag and shows the toast. A second BACK before
		// MainMenuTimerTask runs 2000 ms later posts 200; one after it starts over with a new
		// toast. The flag is static, so every instance of this activity shares it.
		if (backPressed) {
			handler.sendEmptyMessage(200);
		} else {
			backPressed = true;
			Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
			new Timer().schedule(new MainMenuTimerTask(this), 2000);
		}
		// Returning true consumes BACK in both branches, so the system never finishes the activity
		// on its own here.
		return true;
	}

	public void checkAppVersion() {
		// The current flag goes in and the returned value replaces it, so each call sees the
		// result of the one before.
		upgradeNeeded = SplashActivity.checkAppVersion(this, upgradeNeeded);
	}

	public String getRomsDir() {
		return SplashActivity.getRomsDir(this);
	}

	public void setRomsDir(String romsDir) {
		SplashActivity.setRomsDir(this, romsDir);
	}

	public String getDefaultRomsDir() {
		return SplashActivity.getDefaultRomsDir();
	}

	public boolean ensureDirectories(String romsDirPath) {
		return SplashActivity.createRomDirs(romsDirPath);
	}

	public void extractRomsZip() {
		SplashActivity.copyRomFiles(this, upgradeNeeded);
	}

	final void initTapjoy() {
		Hashtable flags = new Hashtable();
		flags.put("enable_logging", "true");
		p.a(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", flags);
		p.a().a((ac) this);
		p.a().a(new MainMenuViewListener(this));
		progressDialog = ProgressDialog.show(this, null, getString(R.string.pay_load), true, true);
		p.a().a((ai) this);
		adView = p.a().b(this);
		// Posted to the handler so it runs on the main thread after initTapjoy has returned.
		handler.post(new MainMenuRunnable(this));
	}

	final void loadGameList() {
		SplashActivity.fetchGameList(this, new MainMenuNetListener(this));
	}

	final void handleGameListResponse(NetRequest request, NetResponse response) throws JSONException {
		SplashActivity.handleResponse(handler, request, response);
	}

	/**
	 * 801: the fetch failed; the bundled list is loaded only after an upgrade.
	 */
	final void onUpdateCheckDone() {
		if (upgradeNeeded) {
			SplashActivity.loadLocalGameList(this);
		}
	}

	final void handleDownloadList(Message msg) {
		SplashActivity.storeGameList(this, msg, upgradeNeeded);
	}

	final void onPointsLoaded(Message msg) {
		points = msg.getData().getInt("pointTotal");
		showPoints();
	}

	final void onPointsSpent(Message msg) {
		// The message must carry the remaining total under pointTotal, because it is handled
		// exactly like a load; a missing key reads as 0.
		onPointsLoaded(msg);
	}

	final void onPointsEarned(Message msg) {
		// Adds to the current total instead of replacing it: 50 loaded and then 10 earned shows
		// 60.
		points += msg.getData().getInt("earnedPoints");
		showPoints();
	}

	private void showPoints() {
		((Button) findViewById(R.id.coins)).setText(getString(R.string.title_button_text, points));
	}

	final void onAdMessage(Message msg) {
		Toast.makeText(this, getString(R.string.video_status, msg.getData().getInt("videoStatus")),
				Toast.LENGTH_LONG).show();
	}

	final void showOfferWall() {
		p.a().a_4();
	}

	final void showVideoAd() {
		p.a().a((ap) this);
	}

	final void restoreAdView() {
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.my_Adview);
		// Clearing the container first keeps adView as its only child when this runs more than
		// once.
		adContainer.removeAllViews();
		adContainer.addView(adView);
	}

	final void closeActivity() {
		finish();
	}

	final String getAdTypeName(int type) {
		return MoreRomsActivity.getAdTypeName(type);
	}

	final void postMessage(Message msg) {
		handler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		p.a().b();
		super.onDestroy();
	}

	private void post(int what, String key, int value) {
		// Wraps a single int under the given key in the message's Bundle and posts it; the
		// callbacks below use it so their values reach the activity through the handler.
		Message message = new Message();
		message.what = what;
		Bundle data = new Bundle();
		data.putInt(key, value);
		message.setData(data);
		handler.sendMessage(message);
	}

	@Override
	public void a(String currencyName, int pointTotal) {
		// The total from a points query goes out as 1001 under pointTotal, the key onPointsLoaded
		// reads.
		post(1001, "pointTotal", pointTotal);
	}

	@Override
	public void b(String error) {
		Logger.log("getTapPoints error: " + error);
		// A failed points query is logged and posted as a bare 1000 that carries no data.
		handler.sendEmptyMessage(1000);
	}

	@Override
	public void a(int earnedPoints) {
		// Earned points go out as 1006 under earnedPoints, the key onPointsEarned adds.
		post(1006, "earnedPoints", earnedPoints);
	}

	@Override
	public void c() {
		Logger.log("VIDEO START");
	}

	@Override
	public void b(int statusCode) {
		// The video status code goes out as 1002 under videoStatus, the key onAdMessage reads.
		post(1002, "videoStatus", statusCode);
	}

	@Override
	public void d() {
		Logger.log("VIDEO COMPLETE");
	}
}
