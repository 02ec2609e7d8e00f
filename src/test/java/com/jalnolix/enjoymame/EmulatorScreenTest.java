/*
 * Follows the path from the ROM list to a running emulator, then checks how keys, tilt and touches
 * set the pad bits the engine reads. It writes an sf2 record to the game database and a small
 * sf2.zip under the external ROMs folder, turns the tilt preference on and adds an accelerometer.
 * It then starts MAME4all from the intent MoreRomsActivity sends for row 0. Later checks read
 * Emulator and KeyConfig through their static members, and the test ends with the narrow-layout
 * scaling of DisplayArea rects.
 */
package com.jalnolix.enjoymame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalnolix.enjoymame.controls.DisplayArea;
import com.jalnolix.enjoymame.controls.KeyConfig;
import com.jalnolix.enjoymame.download.db.arcageinfo.ArcageInfoDao;
import com.jalnolix.enjoymame.roms.model.ArcadeGameInfo;
import com.seleuco.mame4all.Emulator;
import com.welredor.MoreRomsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EmulatorScreenTest {

	@Test
	public void tapOnDownloadedGameRunsItAndInputReachesTheEngine() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ArcadeGameInfo game = new ArcadeGameInfo();
		game.setRomName("sf2");
		// Row 0, clicked below, refers to this record, which is why the started intent carries
		// sf2.zip as pkgname.
		ArcageInfoDao.getInstance(app).rewriteAll(Collections.singletonList(game));
		File zip = new File(Environment.getExternalStorageDirectory().getCanonicalPath()
				+ "/ROMs/MAME4all/roms/sf2.zip");
		zip.getParentFile().mkdirs();
		// The zip holds one 16-byte entry; this test checks only its path.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("rom.bin"));
			out.write(new byte[16]);
		}
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("PREF_TILT_SENSOR", true).commit();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		ShadowSensorManager sensorShadow = shadowOf(sensors);
		sensorShadow.addSensor(accelerometer);

		MoreRomsActivity roms = Robolectric.buildActivity(MoreRomsActivity.class).setup().get();
		roms.onActionClick(0);
		Intent intent = shadowOf(roms).getNextStartedActivity();
		assertEquals(MAME4all.class.getName(), intent.getComponent().getClassName());
		assertEquals("sf2.zip", intent.getStringExtra("pkgname"));

		MAME4all mame = Robolectric.buildActivity(MAME4all.class, intent).setup().get();
		// Both paths are made canonical, so a symlinked storage root cannot make equal paths
		// compare as different.
		assertEquals(zip.getCanonicalPath(), new File(Emulator.getRomPath()).getCanonicalPath());
		assertEquals(true, Emulator.isInMAME());

		// A key mapped to player 2's A sets and clears bit 1 << 12 of player 2 only.
		KeyConfig.definedKeys[12 + 8] = KeyEvent.KEYCODE_BUTTON_A;
		mame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
		// Pad index 1 is player 2, and 1 << 12 is 4096.
		assertEquals(1 << 12, Emulator.getPadData(1));
		assertEquals(0, Emulator.getPadData(0));
		mame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
		assertEquals(0, Emulator.getPadData(1));

		// Tilting right, then left, beyond the default dead zone, then levelling out.
		sensorShadow.sendSensorEventToListeners(tilt(accelerometer, -5));
		// Example: x = -5 is past the dead zone and sets 0x40. x = 5 then gives 4 alone, so the
		// left bit replaces the right one instead of adding to it.
		assertEquals(0x40, Emulator.getPadData(0));
		sensorShadow.sendSensorEventToListeners(tilt(accelerometer, 5));
		assertEquals(4, Emulator.getPadData(0));
		// Three level readings are sent before the check that no direction bit is left set.
		for (int i = 0; i < 3; i++) {
			sensorShadow.sendSensorEventToListeners(tilt(accelerometer, 0));
		}
		assertEquals(0, Emulator.getPadData(0));

		// A touch inside control A's scaled rect presses its bit until released.
		DisplayArea buttonA = null;
		ArrayList controls = mame.getInputHandler().getControls();
		// If several controls have variant 8, the last one wins; if none does, buttonA stays null
		// and the getScaledRect call throws.
		for (int i = 0; i < controls.size(); i++) {
			if (((DisplayArea) controls.get(i)).getLayoutVariant() == 8) {
				buttonA = (DisplayArea) controls.get(i);
			}
		}
		Rect rect = buttonA.getScaledRect();
		// touch aims at the exact centre of the rect, so the hit does not depend on rounding at
		// the edges.
		mame.getInputView().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, rect));
		assertEquals(1 << 12, Emulator.getPadData(0));
		mame.getInputView().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, rect));
		assertEquals(0, Emulator.getPadData(0));

		// The narrow layout shrinks type 2 variant 4 from the right and variant 5 from the left.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("PREF_NARROW_LAYOUT", true).commit();
		// Each array gives the type, the variant and then a 0,0,100,50 rect. Variant 4 keeps left
		// 0 and ends at 82; variant 5 starts at 18 and keeps right 100; both lose 18 of the width.
		assertEquals(new Rect(0, 0, 82, 50),
				new DisplayArea(new int[] { 2, 4, 0, 0, 100, 50 }, mame).getScaledRect());
		assertEquals(new Rect(18, 0, 100, 50),
				new DisplayArea(new int[] { 2, 5, 0, 0, 100, 50 }, mame).getScaledRect());
		// Type 1 with the same variant comes back unchanged, so only type 2 is narrowed.
		assertEquals(new Rect(0, 0, 100, 50),
				new DisplayArea(new int[] { 1, 4, 0, 0, 100, 50 }, mame).getScaledRect());
	}

	private static android.hardware.SensorEvent tilt(Sensor sensor, float x) {
		// Gravity stays on z at 9.8, so only x changes the tilt.
		return SensorEventBuilder.newBuilder(sensor, new float[] { x, 0, 9.8f }).build();
	}

	private static MotionEvent touch(int action, Rect rect) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the meta state is 0.
		return MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0);
	}
}
