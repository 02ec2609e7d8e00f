/*
 * Reads the accelerometer through a TiltListener and keeps the tilt state that listener updates.
 * startListening registers only when nothing is registered yet, an emulator is set and the tilt
 * preference is on, and stopListening undoes it. The dead zone and maximum tilt are looked up from
 * preference steps each time the listener needs them, so preference changes take effect without
 * registering again. tiltRatio, debugText and the registered flag are static, shared by every
 * instance.
 */
package com.jalnolix.enjoymame.controls;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jalnolix.enjoymame.MAME4all;

import java.text.DecimalFormat;

public class TiltController {

    public static float tiltRatio = 0.0f;
    public static String debugText;
    DecimalFormat formatter = new DecimalFormat("000.00");
    /**
     * Low-pass filtered sensor reading, written by TiltListener on each event and kept between
     * events.
     */
    float smoothedTilt;
    float degrees;
    protected MAME4all emulator = null;
    private final SensorEventListener sensorListener = new TiltListener(this);
    // 0 -> centered, 1 -> negative tilt, 2 -> positive tilt
    int lastDirection = 0;
    private static boolean registered = false;

    public void setEmulator(MAME4all emulator) {
        this.emulator = emulator;
    }

    public static boolean isRegistered() {
        return registered;
    }

    public void startListening() {
        if (!registered && emulator != null) {
            if (emulator.getPrefs().isTiltSensorEnabled()) {
                SensorManager sm = (SensorManager) emulator.getApplicationContext().getSystemService(
                        Context.SENSOR_SERVICE);
                Sensor accelerometerSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // registered holds the result of registerListener, so a failed registration leaves
                // it false and a later call tries again.
                registered = sm.registerListener(sensorListener, accelerometerSensor,
                        SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stopListening() {
        if (registered) {
            SensorManager sm = (SensorManager) emulator.getApplicationContext().getSystemService(
                    Context.SENSOR_SERVICE);
            sm.unregisterListener(sensorListener);
            registered = false;
        }
    }

    /**
     * Steps 2 to 5 give 0.1, 0.25, 0.5 and 1.5; any other step gives 0, and then no reading falls
     * inside the dead zone.
     */
    protected float getDeadZone() {
        float resp = 0;
        switch (emulator.getPrefs().getTiltDeadZone()) {
            case 2:
                resp = .1f;
                break;
            case 3:
                resp = .25f;
                break;
            case 4:
                resp = .5f;
                break;
            case 5:
                resp = 1.5f;
                break;
        }

        return resp;
    }

    /**
     * Steps 1 to 10 run from 5.5 down to 1 in 0.5 steps, so a higher step needs less tilt for full
     * deflection; step 4 gives 4, and a smoothed tilt of 2 then gives a ratio of 0.5.
     */
    protected float getMaxTilt() {
        float resp = 0;
        switch (emulator.getPrefs().getTiltSensitivity()) {
            case 1:
                resp = 5.5f;
                break;
            case 2:
                resp = 5;
                break;
            case 3:
                resp = 4.5f;
                break;
            case 4:
                resp = 4;
                break;
            case 5:
                resp = 3.5f;
                break;
            case 6:
                resp = 3;
                break;
            case 7:
                resp = 2.5f;
                break;
            case 8:
                resp = 2;
                break;
            case 9:
                resp = 1.5f;
                break;
            case 10:
                resp = 1;
                break;
        }

        return resp;
    }

}
