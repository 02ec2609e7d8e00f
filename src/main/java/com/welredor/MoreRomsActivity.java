/*
 * Lists downloadable arcade ROMs and runs the tap flow for each row: play a zip that is already
 * present, download a missing one, or first spend Tapjoy points on a paid entry. The list comes
 * from ArcageInfoDao, and the paid and downloaded flags are written back to it. Download events
 * reach onDownload* through Message objects whose NamedCode holds the row's list position. Tapjoy
 * callbacks on this class wrap their results in Messages with what codes 2000–2006 and send them
 * to handler. Points, the pending row and the ad state are fields shared by those paths, and Umeng
 * events record clicks, download time and earned coins.
 */
package com.welredor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnolix.enjoymame.MAME4all;
import com.jalnolix.enjoymame.R;
import com.jalnolix.enjoymame.roms.ItemClickListener;
import com.jalnolix.enjoymame.roms.NamedCode;
import com.jalnolix.enjoymame.roms.RomListAdapter;
import com.jalnolix.enjoymame.roms.model.ArcadeGameInfo;
import com.jalnolix.enjoymame.roms.model.PayInfo;
import com.jalnolix.enjoymame.download.DownloadRequest;
import com.jalnolix.enjoymame.download.cache.IconCache;
import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoDao;
import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoTable;
import com.jalnolix.enjoymame.download.resume.ResumeDownloader;
import com.jalnolix.enjoymame.log.AppStoreLauncher;
import com.jalnolix.enjoymame.log.Logger;
import com.jalnolix.enjoymame.moreapps.SwitchUtil;
import com.jalnolix.enjoymame.title.MenuView;
import com.jalnolix.enjoymame.title.TitleView;
import com.tapjoy.ac;
import com.tapjoy.ai;
import com.tapjoy.aj;
import com.tapjoy.ap;
import com.tapjoy.p;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class MoreRomsActivity extends Activity implements
		AdapterView.OnItemClickListener, ItemClickListener, ac,
		ai, aj, ap {

	/**
	 * defaultCost must be set here because it is a final field with no initializer.
	 * pendingPosition -1 means no paid row is waiting. The handler field initializer has already
	 * run before this body.
	 */
	public MoreRomsActivity() {
		defaultCost = 5;
		pendingPosition = -1;
		adRunnable = new MoreRomsRunnable(this);
	}

	/**
	 * setContentView must run before the init helpers, since each one finds its views by id.
	 * initTapjoy runs last and opens a progress dialog over the finished list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.log("**********MoreRomsActivity onCreate*****************");
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.roms_list_view);
		adContainer = (LinearLayout) findViewById(R.id.my_Adview);

		initTitle();

		initMenu();

		loadGames();

		initTapjoy();
	}

	private void initTitle() {
		titleView = (TitleView) this.findViewById(R.id.title);
		titleView.getTitleText().setText(R.string.roms_title);
		titleView.setListener(new MoreRomsTitleListener(this));
	}

	/**
	 * Removes only the first row whose ROM name is "ffight" before the list is bound. Each later
	 * position then refers to this trimmed list, which is the index that NamedCode codes and
	 * pendingPosition carry.
	 */
	void loadGames() {
		ArcageInfoDao dao = ArcageInfoDao.getInstance(this);

		games = dao.getRomList();
		int index = -1;
		for (int i = 0; i < games.size(); i++) {
			if (("ffight").equals(((ArcadeGameInfo) games.get(i)).getRomName())) {
				index = i;
				break;
			}
		}

		if (index >= 0 && index < games.size()) {
			games.remove(index);
		}
		gameList = (ListView) this.findViewById(R.id.list_widget);
		adapter = new RomListAdapter(this, games, this);
		gameList.setAdapter(adapter);

		gameList.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {

		if (games == null || games.size() <= 0) {
			return;
		}
		if (position < 0) {
			return;
		}
		if (position > (games.size() - 1)) {
			return;
		}

	}

	/**
	 * The NamedCode code is a list position, and positions outside 0..size-1 are ignored. Setting
	 * free to true marks the row as in flight, so onActionClick answers a second tap with
	 * "downloading..." and starts nothing.
	 */
	void onDownloadStart(Message message) {
		if (message == null) {
			return;
		}
		NamedCode data = (NamedCode) message.obj;
		if (games == null || games.size() <= 0) {
			return;
		}
		if (data == null) {
			return;
		}
		if (data.getCode() < 0) {
			return;
		}
		if (data.getCode() > (games.size() - 1)) {
			return;
		}
		((ArcadeGameInfo) games.get(data.getCode())).setFree(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Puts the bundle's "progress" string on the row's button, using the same position checks as
	 * onDownloadStart.
	 */
	void onDownloadProgress(Message message) {
		if (message == null) {
			return;
		}
		NamedCode data = (NamedCode) message.obj;
		if (games == null || games.size() <= 0) {
			return;
		}
		if (data == null) {
			return;
		}
		if (data.getCode() < 0) {
			return;
		}
		if (data.getCode() > (games.size() - 1)) {
			return;
		}
		((ArcadeGameInfo) games.get(data.getCode())).setButtonText(message
				.getData().getString("progress"));
		adapter.notifyDataSetChanged();
	}

	/**
	 * The toast is shown before any check, so it appears even when the message or position is
	 * invalid. A valid row has its in-flight mark cleared, so tapping it again starts a new
	 * download.
	 */
	void onDownloadError(Message message) {
		Toast.makeText(this, "download exception,please check the network and retry!", Toast.LENGTH_LONG).show();
		if (message == null) {
			return;
		}
		NamedCode data = (NamedCode) message.obj;
		if (games == null || games.size() <= 0) {
			return;
		}
		if (data == null) {
			return;
		}
		if (data.getCode() < 0) {
			return;
		}
		if (data.getCode() > (games.size() - 1)) {
			return;
		}
		((ArcadeGameInfo) games.get(data.getCode())).setFree(false);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The NamedCode here comes from the DownloadRequest tag, not from message.obj as in the other
	 * callbacks.
	 */
	void onDownloadComplete(Message message) {
		if (message == null) {
			return;
		}
		if (message.obj == null) {
			return;
		}
		DownloadRequest request = (DownloadRequest) message.obj;
		NamedCode data = (NamedCode) request.getTag();
		if (games == null || games.size() <= 0) {
			return;
		}
		if (data == null) {
			return;
		}
		if (data.getCode() < 0) {
			return;
		}
		if (data.getCode() > (games.size() - 1)) {
			return;
		}
		// If resolving the canonical path throws IOException, this fixed path is used instead. The
		// same fallback is repeated wherever the ROM folder is built.
		String path = "/sdcard/ROMs/MAME4all/roms/";
		try {
			path = Environment.getExternalStorageDirectory().getCanonicalPath()
					+ "/ROMs/MAME4all/roms/";
		} catch (IOException exception) {

		}
		File file = new File(path
				+ ((ArcadeGameInfo) games.get(data.getCode())).getRomName()
				+ ".zip");
		// An older <rom>.zip is deleted first so that the rename of the finished temp file can
		// take its place.
		if (file.exists()) {
			file.delete();
		}
		File tempFile = new File(request.filePath);
		if (tempFile != null) {
			tempFile.renameTo(file);
			Logger.log("rename download file--->" + file.toString());
		}
		((ArcadeGameInfo) games.get(data.getCode())).setFree(false);
		((ArcadeGameInfo) games.get(data.getCode())).setDownloaded(true);
		// Saving colIsDown = 1 keeps the downloaded state when the list is next loaded from the
		// DAO.
		ArcageInfoDao dao = ArcageInfoDao.getInstance(this);
		dao.updateIntField((ArcadeGameInfo) games.get(data.getCode()),
				ArcageInfoTable.colIsDown, 1);
		adapter.notifyDataSetChanged();

		// Ends the timed event that startDownload began under the same position key.
		MobclickAgent.onKVEventEnd(this, "down_duration", ("" + data.getCode()));
	}

	/**
	 * Checks in order: the position is valid, the row is not already downloading, and then whether
	 * it is free or paid. The row counts as free when it has no PayInfo, when its pay type is 0,
	 * or when it is already paid. A free row with its zip present starts the game, and otherwise
	 * it downloads.
	 */
	@Override
	public void onActionClick(int position) {

		if (games == null || games.size() <= 0) {
			return;
		}
		if (position < 0) {
			return;
		}
		if (position > (games.size() - 1)) {
			return;
		}
		if (((ArcadeGameInfo) games.get(position)).isFree()) {
			Logger.log("downloading...");
			Toast.makeText(this, "downloading...", Toast.LENGTH_LONG).show();
			return;
		}

		PayInfo payInfo = ((ArcadeGameInfo) games.get(position)).getPayInfo();
		if (payInfo == null
				|| payInfo.getPayType() == 0
				|| payInfo.isPaid()) {
			Logger.log("It is free!");

			String path = "/sdcard/ROMs/MAME4all/roms/";
			try {
				path = Environment.getExternalStorageDirectory()
						.getCanonicalPath() + "/ROMs/MAME4all/roms/";
			} catch (IOException exception) {

			}
			String fileName = path
					+ ((ArcadeGameInfo) games.get(position)).getRomName()
					+ ".zip";
			File file = new File(fileName);
			if (file.exists()) {
				Logger.log("rom is exist-->" + fileName);

				startGame(((ArcadeGameInfo) games.get(position)).getRomName()
						+ ".zip");
			} else {
				startDownload(position);
			}
		} else {
			Logger.log("need pay--->payType=" + payInfo.getPayType()
					+ ";payAmount=" + payInfo.getPayAmount());

			// Stored so that onCoinSpent, reached later through onPointsFetched, knows which row
			// the points were spent for. PayInfo is non-null in this branch, so onCoinSpent can
			// read it without a check.
			pendingPosition = position;
			requestPayment(payInfo.getPayAmount());
		}
		// Event
		String validPos = ((ArcadeGameInfo) games.get(position)).getRomName()
				+ "_" + (payInfo == null ? 0 : payInfo.getPayAmount());
		HashMap<String, String> valueMap = new HashMap();
		valueMap.put("game_clicks_key", validPos);
		MobclickAgent.onEvent(this, "game_clicks", valueMap);
	}

	/**
	 * Called with pendingPosition, so a value of -1 or one out of range only shows the "pay
	 * exception" toast. For a valid row it sets paid, saves colIsPaid = 1, clears the pending row,
	 * and then plays or downloads as onActionClick does for a free row.
	 */
	private void onCoinSpent(int itemPosition) {

		if (games == null || games.size() <= 0) {
			Toast.makeText(this, "pay exception,please retry!", Toast.LENGTH_LONG).show();
			return;
		}
		if (itemPosition < 0) {
			Toast.makeText(this, "pay exception,please retry!", Toast.LENGTH_LONG).show();
			return;
		}
		if (itemPosition > (games.size() - 1)) {
			Toast.makeText(this, "pay exception,please retry!", Toast.LENGTH_LONG).show();
			return;
		}

		Logger.log("spend coin success--->position=" + itemPosition);
		((ArcadeGameInfo) games.get(itemPosition)).getPayInfo().setPaid(true);
		ArcageInfoDao dao = ArcageInfoDao.getInstance(this);
		dao.updateIntField((ArcadeGameInfo) games.get(itemPosition), ArcageInfoTable.colIsPaid,
				1);
		adapter.notifyDataSetChanged();
		pendingPosition = -1;
		String path = "/sdcard/ROMs/MAME4all/roms/";
		try {
			path = Environment.getExternalStorageDirectory().getCanonicalPath()
					+ "/ROMs/MAME4all/roms/";
		} catch (IOException exception) {

		}
		String fileName = path
				+ ((ArcadeGameInfo) games.get(itemPosition)).getRomName()
				+ ".zip";
		File file = new File(fileName);
		if (file.exists()) {
			startGame(((ArcadeGameInfo) games.get(itemPosition)).getRomName()
					+ ".zip");
		} else {
			startDownload(itemPosition);
		}
	}

	/**
	 * The extra "pkgname" carries the zip file name, not a full path, for example "sf2.zip".
	 */
	private void startGame(String path) {
		Logger.log("start game--->" + path);
		Intent intent = new Intent(MoreRomsActivity.this, MAME4all.class);
		intent.putExtra("pkgname", path);
		startActivity(intent);
	}

	/**
	 * Saves to <rom>_temp, which onDownloadComplete later renames to <rom>.zip. The timed Umeng
	 * event is keyed by position and has a value of channel, ROM name and size.
	 */
	private void startDownload(int position) {

		String path = "/sdcard/ROMs/MAME4all/roms/";
		try {
			path = Environment.getExternalStorageDirectory().getCanonicalPath()
					+ "/ROMs/MAME4all/roms/";
		} catch (IOException exception) {

		}

		// Event
		HashMap<String, String> valueMap = new HashMap();
		String validKey = AppStoreLauncher.getChannelId(this) + "_"
				+ ((ArcadeGameInfo) games.get(position)).getRomName() + "_"
				+ ((ArcadeGameInfo) games.get(position)).getRomSize();
		valueMap.put("down_duration_key", validKey);
		MobclickAgent.onKVEventBegin(this, "down_duration", valueMap, ""
				+ position);

		String saveTo = path
				+ ((ArcadeGameInfo) games.get(position)).getRomName() + "_temp";
		try {
			String url = ((ArcadeGameInfo) games.get(position)).getRomUrl();
			Logger.log("start download. url--->" + url);

			ResumeDownloader downloader = new ResumeDownloader(this);
			downloader.start(url, saveTo, new MoreRomsDownloadListener(this),
					new NamedCode(((ArcadeGameInfo) games.get(position))
							.getRomName(), position));

			((ArcadeGameInfo) games.get(position)).setFree(true);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "download exception,please check the network and retry!", Toast.LENGTH_LONG).show();
			// Closes the timed event begun above so that a failed start does not leave it open.
			MobclickAgent.onKVEventEnd(this, "down_duration", ("" + position));
		}
	}

	/**
	 * Drops the message when there is no handler. The error callbacks b(String) and c(String) call
	 * handler directly instead.
	 */
	void sendToHandler(Message message) {
		if (this.handler != null) {
			this.handler.sendMessage(message);
		}
	}

	private void initTapjoy() {
		connectTapjoy();
	}

	final void refreshPoints() {
		p.a().a_4();
	}

	/**
	 * An amount of 0 or less falls back to defaultCost, which is 5. With enough points it shows a
	 * non-cancelable progress dialog and calls p.a().a with the amount. Otherwise it offers more
	 * coins: with amount 8 and points 3 the message asks for 5, and with 0 points it asks for the
	 * full 8.
	 */
	private void requestPayment(int amount) {
		if (amount <= 0) {
			amount = this.defaultCost;
		}
		if (points >= amount) {
			progressDialog = ProgressDialog.show(MoreRomsActivity.this, null,
					getString(R.string.pay_load), true, false);
			p.a().a(amount, this);
			return;
		}
		if (points == 0) {
			showDialog(R.string.pay_title,
					String.format(getString(R.string.pay_msg_without_coin),
							new Object[] { Integer.valueOf(amount) }));
			return;
		} else {
			showDialog(R.string.pay_title,
					String.format(getString(R.string.pay_msg_with_coin),
							new Object[] { Integer.valueOf(amount - points) }));
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch, so the user must choose the offer
	 * button or the cancel button.
	 */
	private void showDialog(int titleId, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.pay_offer,
				new MoreRomsDialogListener(this));
		builder.setNegativeButton(R.string.pay_cancel,
				new MoreRomsCancelListener(this));
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	protected void onDestroy() {
		Logger.log("**********MoreRomsActivity onDestroy*****************");

		p.a().b();

		IconCache.getInstance().clearCache();

		super.onDestroy();
	}

	/**
	 * An open menu is hidden so it is not still showing when the activity comes back.
	 */
	protected void onPause() {
		Logger.log("**********MoreRomsActivity onPause*****************");
		super.onPause();

		if (p.a() != null) {
			p.a().a(false);
		}

		if (menuView != null && menuView.isMenuShown()) {
			menuView.hide();
		}

		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		Logger.log("**********MoreRomsActivity onResume*****************");
		super.onResume();

		MobclickAgent.onResume(this);
	}

	final void registerTapjoy() {
		p.a().a((ai) this);
	}

	/**
	 * Logging is turned on through the "enable_logging" flag passed to p.a.
	 */
	private void connectTapjoy() {
		Hashtable flags = new Hashtable();
		flags.put("enable_logging", "true");
		p.a(getApplicationContext(), "YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY", flags);
		p.a().a((ac) this);
		p.a().a(new MoreRomsViewListener(this));
		// Overwrites the same progressDialog field; the points answer (2001) dismisses this one, and
		// the user can cancel it.
		progressDialog = ProgressDialog.show(MoreRomsActivity.this, null,
				getString(R.string.pay_load), true, true);
		p.a().a((ai) this);
	}

	/**
	 * Builds the title view again if it is missing, so the points text can be set from any message
	 * path.
	 */
	private void updatePointsText(int curTotal) {
		if (titleView == null) {
			initTitle();
		}
		titleView.getTextButton().setText(String.format(
				getString(R.string.title_button_text), curTotal));
	}

	/**
	 * Uses the adShowing flag set by getDisplayAdResponse to swap the container's content once and
	 * then clear the flag. A repeated run then changes nothing until a new ad view arrives.
	 */
	final void refreshAdView() {
		if (adShowing) {
			adContainer.removeAllViews();
			adContainer.addView(this.adView);
			adShowing = false;
		}
	}

	/**
	 * Replaces the local total with the reported pointTotal. It then shows the reward toast once
	 * if a(int) queued one.
	 */
	void onPointsLoaded(Message message) {
		if (message == null) {
			return;
		}
		Bundle data = message.getData();
		points = data.getInt("pointTotal");
		updatePointsText(points);
		if (this.showPendingToast) {
			this.showPendingToast = false;
			Toast.makeText(this, this.pendingToast, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Dismisses whichever dialog progressDialog holds last, either the connection dialog or the
	 * payment one. It then updates the total and tries to complete the pending purchase.
	 */
	void onPointsFetched(Message message) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (message == null) {
			return;
		}
		Bundle data = message.getData();
		points = data.getInt("pointTotal");
		updatePointsText(points);
		onCoinSpent(pendingPosition);
	}

	/**
	 * Adds to the local total rather than replacing it, so 20 points plus 15 earned gives 35. The
	 * coin event value is channel, "Tapjoy" and the amount.
	 */
	final void onPointsEarned(Message message) {
		if (message == null) {
			return;
		}
		Bundle data = message.getData();
		int earnedPoints = data.getInt("earnedPoints");
		points = earnedPoints + points;
		updatePointsText(points);
		if (showPendingToast) {
			showPendingToast = false;
			Toast.makeText(this, pendingToast, Toast.LENGTH_LONG).show();
		}

		// Event
		String validKey = AppStoreLauncher.getChannelId(this) + "_" + "Tapjoy"
				+ "_" + earnedPoints;
		HashMap<String, String> valueMap = new HashMap();
		valueMap.put("coin_times_key", validKey);
		MobclickAgent.onEvent(this, "coin_times", valueMap);
	}

	final void onEmptyMessage(Message message) {
	}

	/**
	 * Sends a 2001 message with the "pointTotal" bundle value to the handler.
	 */
	@Override
	public void a(String currencyName, int pointTotal) {
		Logger.log("currencyName: " + currencyName);
		Logger.log("pointTotal: " + pointTotal);

		Message message = new Message();
		message.what = 2001;
		Bundle data = new Bundle();
		data.putInt("pointTotal", pointTotal);
		message.setData(data);
		sendToHandler(message);
	}

	/**
	 * Sends an empty 2000 message.
	 */
	@Override
	public void b(String error) {
		Logger.log("getTapPoints error: " + error);
		handler.sendEmptyMessage(2000);
	}

	/**
	 * Sends a 2003 message with the "pointTotal" bundle value.
	 */
	@Override
	public void b(String currencyName, int pointTotal) {
		Logger.log("currencyName: " + currencyName);
		Logger.log("pointTotal: " + pointTotal);

		Message message = new Message();
		message.what = 2003;
		Bundle data = new Bundle();
		data.putInt("pointTotal", pointTotal);
		message.setData(data);
		sendToHandler(message);
	}

	/**
	 * Sends an empty 2004 message.
	 */
	@Override
	public void c(String error) {
		Logger.log("spendTapPoints error: " + error);
		handler.sendEmptyMessage(2004);
	}

	/**
	 * Scales the view to the container's measured width. The view is swapped in later through
	 * adRunnable on the handler and not inside this callback.
	 */
	public void getDisplayAdResponse(View view) {
		this.adView = resizeWebView(view, adContainer.getMeasuredWidth());
		adShowing = true;
		handler.post(adRunnable);
	}

	/**
	 * Queues the reward toast text before the 2006 message is sent, so the handler that adds the
	 * points can show it.
	 */
	public void a(int earnedPoints) {
		Logger.log("earned points:" + earnedPoints);

		showPendingToast = true;
		pendingToast = String.format(getString(R.string.getpoints_reward),
				new Object[] { earnedPoints });

		Message message = new Message();
		message.what = 2006;
		Bundle data = new Bundle();
		data.putInt("earnedPoints", earnedPoints);
		message.setData(data);
		sendToHandler(message);
	}

	public void c() {
		Logger.log("VIDEO START");
	}

	/**
	 * Sends a 2002 message carrying the status code as "videoStatus".
	 */
	public void b(int statusCode) {
		Logger.log("VIDEO ERROR: " + statusCode);

		Message message = new Message();
		message.what = 2002;
		Bundle data = new Bundle();
		data.putInt("videoStatus", statusCode);
		message.setData(data);
		sendToHandler(message);
	}

	public void d() {
		Logger.log("VIDEO COMPLETE");
	}

	/**
	 * Changes only views wider than the container. A MATCH_PARENT or WRAP_CONTENT width is
	 * negative, so those views stay as they are. For example, container 320 and view 480×75 give
	 * ratio 0.667, initial scale 66 and new size 320×50. The height multiplies before it divides,
	 * so integer division keeps precision. The WebView casts happen only in this resize branch.
	 */
	public static View resizeWebView(View view, int containerWidth) {
		int origWidth = view.getLayoutParams().width;
		int origHeight = view.getLayoutParams().height;

		if (origWidth > containerWidth) {

			double ratio = Double.valueOf(containerWidth)
					/ Double.valueOf(origWidth);

			int scalePercent = (int) (ratio * 100);

			((WebView) view).getSettings().setSupportZoom(true);
			((WebView) view).setPadding(0, 0, 0, 0);
			((WebView) view).setVerticalScrollBarEnabled(false);
			((WebView) view).setHorizontalScrollBarEnabled(false);
			((WebView) view).setInitialScale(scalePercent);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(containerWidth, origHeight
					* containerWidth / origWidth);
			view.setLayoutParams(params);
		}

		return view;
	}

	/**
	 * Any value outside 0–3 gives a text that includes it, for example "undefined type: 4".
	 */
	public static String getAdTypeName(int type) {
		switch (type) {
		case 0:
			return "offer wall ad";
		case 1:
			return "fullscreen ad";
		case 2:
			return "daily reward ad";
		case 3:
			return "video ad";
		default:
			return "undefined type: " + type;
		}
	}

	final void toggleMenu() {
		if (menuView != null) {
			menuView.toggle();
		}
	}

	private void initMenu() {
		menuView = (MenuView) findViewById(R.id.menuview);
		if (SwitchUtil.isAppListEnabled(this)) {
			menuView.setItems(getResources().getStringArray(
					R.array.menu_items_roms));
		} else {
			menuView.setItems(getResources().getStringArray(
					R.array.menu_items_roms_no_roms));
		}
		menuView.setListener(new MoreRomsMenuListener(this));
	}

	/**
	 * Returns true for every event that does not reach super, so key-up events and keys other than
	 * menu and back are consumed. Back closes an open menu first and leaves the activity only when
	 * no menu is shown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				toggleMenu();
				break;
			case KeyEvent.KEYCODE_BACK:
				if (menuView != null && menuView.isMenuShown()) {
					menuView.hide();
				} else {
					return super.onKeyDown(keyCode, event);
				}
				break;
			}
		}

		return true;
	}

	private ListView gameList = null;

	private RomListAdapter adapter = null;

	private TitleView titleView = null;

	private MenuView menuView = null;
	/**
	 * Maps ROM names to drawable ids, and "fatfury3" uses the fatfury drawable. The double-brace
	 * form creates an anonymous HashMap subclass.
	 */
	public static final HashMap iconMap = new HashMap() {
		{
			put("ffight", Integer.valueOf(R.drawable.ffight));
			put("dino", Integer.valueOf(R.drawable.dino));
			put("kof97", Integer.valueOf(R.drawable.kof97));
			put("raiden", Integer.valueOf(R.drawable.raiden));
			put("fatfury3", Integer.valueOf(R.drawable.fatfury));
			put("wof", Integer.valueOf(R.drawable.wof));
			put("sf2", Integer.valueOf(R.drawable.sf2));
			put("mslug", Integer.valueOf(R.drawable.mslug));
		}
	};
	private ArrayList games;
	ProgressDialog progressDialog;
	Handler handler = new MoreRomsHandler(this);
	private String pendingToast = "";
	private boolean showPendingToast = false;
	private LinearLayout adContainer;
	private View adView;
	private boolean adShowing = false;
	/**
	 * A local copy of the Tapjoy total that the points messages keep up to date. requestPayment
	 * compares it against the cost.
	 */
	private int points = 0;
	private final int defaultCost;
	/**
	 * Holds the row index that is waiting for payment, or -1 when no row is waiting. It is set in
	 * onActionClick and cleared in onCoinSpent.
	 */
	int pendingPosition;
	final Runnable adRunnable;

}
