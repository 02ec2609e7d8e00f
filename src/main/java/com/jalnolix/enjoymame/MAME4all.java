/*
 * Makes a fullscreen screen, loads the key mapping, creates the preference, sizing and input
 * helpers, picks the OpenGL or Canvas layout from the preferences, hands itself to each view and
 * then starts the ROM. The views reach the helpers through the getters, so the helpers exist
 * before setContentView. Key events go to InputHandler first and fall back to default Activity
 * handling only when no mapped key matches. Pause and resume are forwarded to the OpenGL view and
 * the tilt controller.
 */
package com.jalnolix.enjoymame;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalnolix.enjoymame.controls.KeyConfig;
import com.jalnolix.enjoymame.log.Logger;
import com.jalnolix.enjoymame.views.EmulatorView;
import com.jalnolix.enjoymame.views.FilterView;
import com.seleuco.mame4all.Emulator;
import com.welredor.SplashActivity;

import java.io.IOException;

/**
 * Runs the ROM zip named by the "pkgname" extra and passes the player's input to the emulator.
 */
public class MAME4all extends Activity {

	public static final String EXTRA_ROM = "pkgname";

	protected PrefsHelper prefsHelper = null;
	protected MainHelper mainHelper = null;
	protected InputHandler inputHandler = null;
	protected InputView inputView = null;
	protected View emulatorView = null;
	protected FilterView filterView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.log("**********MAME4all onCreate*****************");
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Loaded on every creation, so keys changed on the settings screens take effect here.
		KeyConfig.load(PreferenceManager.getDefaultSharedPreferences(this));
		prefsHelper = new PrefsHelper(this);
		mainHelper = new MainHelper(this);
		// Built before any layout is inflated, because the views call getInputHandler from their
		// size, draw and touch callbacks.
		inputHandler = new InputHandler(this);

		// The views measure through this activity, so they get it before the first layout.
		if (prefsHelper.isRenderGL()) {
			setContentView(R.layout.emuview_gl);
			emulatorView = findViewById(R.id.EmulatorViewGL);
		} else {
			setContentView(R.layout.emuview_hw);
			emulatorView = findViewById(R.id.EmulatorViewHW);
		}
		((EmulatorView) emulatorView).setEmulator(this);
		filterView = (FilterView) findViewById(R.id.FilterView);
		filterView.setEmulator(this);
		inputView = (InputView) findViewById(R.id.InputView);
		inputView.setEmulator(this);

		// A missing extra yields null, which runRom turns into an error message.
		runRom(getIntent().getStringExtra(EXTRA_ROM));
	}

	/**
	 * Looks for the zip in the "roms/" folder of the ROMs directory; a ROM that cannot be opened
	 * closes the screen with a message.
	 */
	protected void runRom(String zipName) {
		// Example: ROMs directory "/x/" and zip "game.zip" give "/x/roms/game.zip"; with no zip
		// the path ends in "roms/null" and is only logged.
		String path = getRomsDir() + "roms/" + zipName;
		Logger.log("run rom--->" + path);
		try {
			// Checked after the path is built, so the log still records the attempt.
			if (zipName == null) {
				throw new IOException("no rom given");
			}
			Emulator.runRom(path);
		} catch (IOException e) {
			Logger.log("cannot run rom: " + e);
			Toast.makeText(this, getString(R.string.emu_rom_error, zipName), Toast.LENGTH_LONG).show();
			// Called from onCreate, this closes the activity before the user can use it, leaving
			// only the toast.
			finish();
		}
	}

	/**
	 * The stored ROMs directory, ending in "/", or the default one on external storage.
	 */
	protected String getRomsDir() {
		String dir = PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_ROMsDIR", null);
		// The stored value is used only when the key exists; otherwise the default directory
		// applies.
		return dir != null ? dir : SplashActivity.getDefaultRomsDir();
	}

	public PrefsHelper getPrefs() {
		return prefsHelper;
	}

	public MainHelper getMainHelper() {
		return mainHelper;
	}

	public InputHandler getInputHandler() {
		return inputHandler;
	}

	public InputView getInputView() {
		return inputView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A GLSurfaceView must be told about pause and resume to stop and restart its render
		// thread; the Canvas view needs nothing.
		if (emulatorView instanceof GLSurfaceView) {
			((GLSurfaceView) emulatorView).onResume();
		}
		// The tilt sensor is listened to only while the screen is in the foreground.
		inputHandler.getTiltController().startListening();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (emulatorView instanceof GLSurfaceView) {
			((GLSurfaceView) emulatorView).onPause();
		}
		inputHandler.getTiltController().stopListening();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onKey returns false for unmapped keys, so keys such as Back keep their default
		// behaviour.
		return inputHandler.onKey(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return inputHandler.onKey(keyCode, event) || super.onKeyUp(keyCode, event);
	}
}
