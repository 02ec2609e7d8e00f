/*
 * Shows the splash screen and prepares files and the game list before opening MoreRomsActivity.
 * onCreate starts SplashThread, which records whether the version went up, creates the roms
 * directory and its saves folder, extracts the bundled roms archive and posts 800. SplashHandler
 * then requests the remote list. A good reply (802) is stored through ArcageInfoDao, while errors
 * or bad replies (801) load the bundled list only after an upgrade. Both paths end in
 * openMoreRoms, which finishes this activity. The static helpers take a Context and do not touch
 * the instance.
 */
package com.welredor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.parser.JsonResponseHandler;
import com.free.game.net.NetClient;
import com.free.game.net.NetRequest;
import com.free.game.net.NetResponse;
import com.free.game.net.RequestListener;
import com.jalnolix.enjoymame.roms.model.RomJsonParser;
import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoDao;
import com.jalnolix.enjoymame.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	/**
	 * Built while the activity is constructed on the main thread, so the handler's default looper
	 * is the main one and SplashThread and network callbacks can post to it.
	 */
	Handler handler = new SplashHandler(this);
	/**
	 * Written on SplashThread by checkAppVersion and read later by copyRomFiles and the 801/802
	 * paths; it is true only when the installed versionCode exceeds the stored one.
	 */
	protected boolean upgradeNeeded;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		// The activity moves on only when SplashHandler receives the thread's 800 message, which
		// starts the network step.
		startBackgroundTask();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume so the analytics library sees each visible period.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void startBackgroundTask() {
		SplashThread thread = new SplashThread(this);
		thread.start();
	}

	public boolean getUpgradeNeeded() {
		return upgradeNeeded;
	}

	public void setUpgradeNeeded(boolean upgradeNeeded) {
		this.upgradeNeeded = upgradeNeeded;
	}

	public void checkAppVersion() {
		// The current flag is passed in so that a failed package lookup keeps the previous value.
		setUpgradeNeeded(checkAppVersion(this, getUpgradeNeeded()));
	}

	/**
	 * Static so that MainMenuActivity shares the check; returns the new upgrade flag.
	 */
	static boolean checkAppVersion(Context context, boolean upgradeNeeded) {
		try {
			// The installed versionCode is compared with the "versionCode" value in the
			// "user_version" prefs, which is 0 when absent. For example, with 5 stored and 6
			// installed, 6 is saved and true is returned, and a later call sees 6 > 6 fail and
			// returns false. A first run with versionCode 1 also counts as an upgrade against the
			// default 0.
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			if (versionCode > loadVersionCode(context)) {
				saveVersionCode(context, versionCode);
				upgradeNeeded = true;
			} else {
				upgradeNeeded = false;
			}
		} catch (PackageManager.NameNotFoundException e) {}
		return upgradeNeeded;
	}

	private static void saveVersionCode(Context context, int versionCode) {
		SharedPreferences spfs = context.getSharedPreferences("user_version", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = spfs.edit();
		edit.putInt("versionCode", versionCode);
		edit.commit();
	}

	private static int loadVersionCode(Context context) {
		SharedPreferences spfs = context.getSharedPreferences("user_version", Context.MODE_PRIVATE);
		return spfs.getInt("versionCode", 0);
	}

	public String getRomsDir() {
		return getRomsDir(this);
	}

	static String getRomsDir(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns null when no directory was ever saved; SplashThread relies on that to store the
		// default.
		String value = prefs.getString("PREF_ROMsDIR", null);
		Logger.log("getROMsDIR" + value);
		return value;
	}

	public static String getDefaultRomsDir() {
		// The literal path is kept only when getCanonicalPath throws. The trailing slash matters
		// because createRomDirs appends "saves/" as text.
		String value = "/sdcard/ROMs/MAME4all/";
		try {
			value = Environment.getExternalStorageDirectory().getCanonicalPath() + "/ROMs/MAME4all/";
		} catch (IOException e) {}
		Logger.log("getDefaultROMsDir=" + value);
		return value;
	}

	public void setRomsDir(String romsDir) {
		setRomsDir(this, romsDir);
	}

	static void setRomsDir(Context context, String romsDir) {
		Logger.log("setROMsDIR=" + romsDir);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("PREF_ROMsDIR", romsDir);
		edit.commit();
	}

	public static boolean createRomDirs(String romsDirPath) {
		// Returns false as soon as either directory is missing and cannot be created; an existing
		// directory counts as success.
		File romsDir = new File(romsDirPath);
		if (!romsDir.exists()) {
			if (!romsDir.mkdirs()) {
				return false;
			}
		}
		// Plain concatenation, so "/x/ROMs/" becomes "/x/ROMs/saves/". Without the trailing slash
		// it would become "/x/ROMssaves/".
		String savesDirPath = romsDirPath + "saves/";
		File savesDir = new File(savesDirPath);
		if (!savesDir.exists()) {
			if (!savesDir.mkdirs()) {
				return false;
			}
		}
		return true;
	}

	public void copyRomFiles() {
		copyRomFiles(this, getUpgradeNeeded());
	}

	static void copyRomFiles(Context context, boolean upgradeNeeded) {
		String root = getRomsDir(context);
		// marker file: once present, the bundled roms are only extracted again after an upgrade
		File file = new File(root + File.separator + "saves/" + "dont-delete-00001.bin");
		ZipInputStream zis = null;
		BufferedOutputStream dest = null;
		try {
			// The marker is created before extraction starts; a failed copy deletes it again, so the
			// next launch extracts anew.
			if (!file.exists() || upgradeNeeded) {
				file.createNewFile();
			} else {
				Logger.log("copyFile return------------------>");
				return;
			}
			Logger.log("copy rom files");
			// The raw resource is read as a zip and each entry name is resolved under root.
			// Directory entries are created, and file entries are written in archive order. A file
			// whose folder does not exist yet makes FileOutputStream throw, which ends the copy
			// through the catch.
			InputStream is = context.getResources().openRawResource(R.raw.roms);
			zis = new ZipInputStream(new BufferedInputStream(is));
			ZipEntry ze;
			// The same size is used for the read chunk and for the BufferedOutputStream's buffer.
			final int BUFFER = 49152;
			byte data[] = new byte[BUFFER];
			while ((ze = zis.getNextEntry()) != null) {
				if (ze.isDirectory()) {
					new File(root + File.separator + ze.getName()).mkdirs();
				} else {
					FileOutputStream fos = new FileOutputStream(root + File.separator + ze.getName());
					dest = new BufferedOutputStream(fos, BUFFER);
					int count;
					// read returns -1 at the end of the current entry, not of the whole archive,
					// so this loop copies exactly one file.
					while ((count = zis.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, count);
					}
					dest.flush();
					// Each output is closed per entry. dest still refers to the last one, and the
					// finally block closes it again with any IOException ignored.
					dest.close();
				}
			}
			zis.close();
		} catch (Exception e) {
			// Any exception stops the remaining entries and shows a short toast.
			file.delete();
			Toast.makeText(context, R.string.copy_roms_error, Toast.LENGTH_SHORT).show();
		} finally {
			// Both streams are closed again here so that an exception in the middle of an entry
			// does not leave them open; close errors are ignored.
			try {
				if (dest != null)
					dest.close();
			} catch (IOException e) {
			}
			try {
				if (zis != null)
					zis.close();
			} catch (IOException e) {
			}
		}
	}

	final void fallbackAndProceed() {
		// Reached on code 801. The bundled list is loaded only after an upgrade; otherwise
		// whatever ArcageInfoDao already holds is kept.
		if (getUpgradeNeeded()) {
			loadLocalGameList(this);
		}
		openMoreRoms();
	}

	void handleGameList(Message msg) {
		// Reached on code 802, with the full response JSON in msg.obj.
		storeGameList(this, msg, getUpgradeNeeded());
		openMoreRoms();
	}

	static void storeGameList(Context context, Message msg, boolean upgradeNeeded) {
		ArrayList romsInfoList = null;
		try {
			// A JSONException leaves the list null, which the check below treats like an empty
			// reply.
			romsInfoList = RomJsonParser.parseRomList(context, (JSONObject) msg.obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The remote list is applied with updateAll only when it parsed to at least one entry. An
		// empty or unparsable reply falls back to the bundled list, and only when upgradeNeeded is
		// true.
		if (romsInfoList != null && romsInfoList.size() > 0) {
			ArcageInfoDao.getInstance(context).updateAll(romsInfoList);
		} else if (upgradeNeeded) {
			loadLocalGameList(context);
		}
	}

	static void loadLocalGameList(Context context) {
		try {
			// R.raw.roms_info is read as text and passed to rewriteAll, unlike the remote path's
			// updateAll. A read or parse failure is printed and stops before rewriteAll is called.
			String json = RomJsonParser.readRawResource(context, R.raw.roms_info);
			ArrayList list = RomJsonParser.parseRomListJson(context, json);
			ArcageInfoDao.getInstance(context).rewriteAll(list);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void openMoreRoms() {
		Intent intent = new Intent(this, MoreRomsActivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so Back on the next screen does not
		// return here.
		finish();
	}

	final void requestRemoteGameList() {
		// SplashNetListener posts 801 on errors and forwards successful replies to handleResponse.
		fetchGameList(this, new SplashNetListener(this));
	}

	static void fetchGameList(Context context, RequestListener listener) {
		String url = "http://games.example/api/gamelist.ashx";
		// An empty or non-http(s) address returns without sending, and then neither 801 nor 802 is
		// posted.
		if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
			return;
		}
		try {
			NetRequest request = new NetRequest(url, null, listener);
			JsonResponseHandler parser = new JsonResponseHandler();
			request.setParser(parser);

			NetClient client = new NetClient(context);
			if (client != null) {
				client.send(request);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	final void handleResponse(NetRequest request, NetResponse response) throws JSONException {
		handleResponse(handler, request, response);
	}

	/**
	 * Turns a response into a handler message: 802 with the whole JSON object when result.status
	 * is 1, and 801 otherwise. A null request or response, missing data, or a type other than 3
	 * returns without posting.
	 */
	static void handleResponse(Handler handler, NetRequest request, NetResponse response) throws JSONException {
		if (request == null || response == null) {
			return;
		}

		if (response.getData() == null) {
			return;
		}

		//首先判断类型
		if (3 != response.getType()) {
			return;
		}

		JSONObject object = (JSONObject) response.getData();
		if (object == null) {
			handler.sendEmptyMessage(801);
			return;
		}

		Logger.log(object.toString());
		JSONObject resultObj = object.optJSONObject("result");
		// optJSONObject returns null and optInt returns 0 when the key is missing, so a reply
		// without "result" or "status" posts 801. For example, {"result":{"status":1}} posts 802
		// and {"result":{"status":0}} posts 801.
		if (resultObj != null && 1 == resultObj.optInt("status")) {
			Message msg = new Message();
			msg.what = 802;
			// The whole object, not just result, travels on to storeGameList through
			// handleGameList.
			msg.obj = object;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(801);
		}
	}

}
