/*
 * Turns each accelerometer event into digital and analog pad input. It picks the axis matching the
 * current screen rotation, smooths it, sets or clears two bits of pad 0 by comparing against the
 * dead zone, and pushes the pad state and an analog ratio to the emulator. Outside the game it
 * releases any direction it last pressed.
 */
package com.jalnolix.enjoymame.controls;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

class TiltListener implements SensorEventListener {
    final TiltController controller;

    TiltListener(TiltController c) {
        controller = c;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        int orientation;

        // Default axis for rotation 0, kept if the rotation lookup below throws an Error.
        float sample = -event.values[0];

        try {
            orientation = controller.emulator.getWindowManager()
                    .getDefaultDisplay()
                    .getRotation();
            // Each rotation picks its own device axis and sign, so the sample follows the
            // display's rotation rather than the device's fixed axes.
            if (orientation == Surface.ROTATION_0)
                sample = -event.values[0];
            else if (orientation == Surface.ROTATION_90)
                sample = event.values[1];
            else if (orientation == Surface.ROTATION_180)
                sample = event.values[0];
            else
                sample = -event.values[1];

        } catch (Error e) {
        }

        float smoothing = 0.1f;

        // New readings weigh 0.9 and the previous value 0.1: from 0, two samples of 3 give 2.7
        // then 2.97.
        controller.smoothedTilt = (sample * (1 - smoothing) + smoothing * controller.smoothedTilt);

        float deadzone = controller.getDeadZone();

        if (com.seleuco.mame4all.Emulator.isInMAME()) {

            // Inside the dead zone both direction bits are cleared; outside it the sign of the
            // tilt sets exactly one of them.
            if (Math.abs(controller.smoothedTilt) < deadzone) {
                controller.emulator.getInputHandler().padData[0] &= ~4;
                controller.emulator.getInputHandler().padData[0] &= ~0x40;
                controller.lastDirection = 0;
            } else if (controller.smoothedTilt < 0) {
                controller.emulator.getInputHandler().padData[0] |= 4;
                controller.emulator.getInputHandler().padData[0] &= ~0x40;
                controller.lastDirection = 1;
            } else {
                controller.emulator.getInputHandler().padData[0] &= ~4;
                controller.emulator.getInputHandler().padData[0] |= 0x40;
                controller.lastDirection = 2;
            }

            // Pad state is sent and the controls refreshed after every event while in game, even
            // when the bits did not change.
            com.seleuco.mame4all.Emulator.setPadData(0,
                    controller.emulator.getInputHandler().padData[0]);

            controller.emulator.getInputHandler().refreshControls();

        } else if (controller.lastDirection != 0) {

            // The lastDirection check means the release is sent once on leaving the game, not on
            // every later event.
            controller.emulator.getInputHandler().padData[0] &= ~4;
            controller.emulator.getInputHandler().padData[0] &= ~0x40;
            controller.lastDirection = 0;

            com.seleuco.mame4all.Emulator.setPadData(0,
                    controller.emulator.getInputHandler().padData[0]);

            controller.emulator.getInputHandler().refreshControls();
        }

        if (Math.abs(controller.smoothedTilt) >= deadzone) {
            // The ratio is the smoothed tilt over the maximum tilt, clamped to [-1, 1]: max 4 and
            // tilt 6 give 1.5, stored as 1.
            controller.tiltRatio = (controller.smoothedTilt
                    - 0) / (controller.getMaxTilt() - 0);

            if (controller.tiltRatio > 1)
                controller.tiltRatio = 1;
            if (controller.tiltRatio < -1)
                controller.tiltRatio = -1;

        } else
            controller.tiltRatio = 0;

        com.seleuco.mame4all.Emulator.setAnalogData(0,
                controller.tiltRatio, 0);

        // Debug mode formats the ratio, tilt, an angle, both thresholds and the raw pad bits, then
        // redraws the input view to show them.
        if (com.seleuco.mame4all.Emulator.isDebug()) {

            controller.degrees = (float) Math.toDegrees(Math.atan(9.81f / controller.smoothedTilt) * 2);
            controller.degrees = controller.degrees < 0 ? -(controller.degrees + 180) : 180 - controller.degrees;

            controller.debugText = controller.formatter.format(controller.tiltRatio) + " "
                    + controller.formatter.format(controller.smoothedTilt) + " "
                    + controller.formatter.format(controller.degrees) + " "
                    + controller.getDeadZone() + " " + controller.getMaxTilt() + " "
                    + controller.emulator.getInputHandler().padData[0];
            controller.emulator.getInputView().invalidate();

        }
    }
}
