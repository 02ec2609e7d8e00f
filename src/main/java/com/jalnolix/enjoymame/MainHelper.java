package com.jalnolix.enjoymame;

import android.view.View.MeasureSpec;

import com.seleuco.mame4all.Emulator;

import java.util.ArrayList;

/**
 * Sizes the emulator views for the emulated frame.
 */
public class MainHelper {

	/**
	 * Scale modes: SCALE_KEEP_ASPECT fits the frame into the space given without changing its
	 * aspect ratio; SCALE_STRETCH fills all the space given. Any other mode keeps the aspect.
	 */
	public static final int SCALE_KEEP_ASPECT = 1;
	public static final int SCALE_STRETCH = 2;

	protected MAME4all emulator = null;

	public MainHelper(MAME4all emulator) {
		this.emulator = emulator;
	}

	/**
	 * Returns [width, height] as Integers. Before a ROM runs there is no frame, so the whole space
	 * is used. Example: 800x480 keeping aspect for a 320x240 frame gives 640x480.
	 */
	public ArrayList measureWindow(int widthMeasureSpec, int heightMeasureSpec, int scaleMode) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int emuWidth = Emulator.getEmulatedWidth();
		int emuHeight = Emulator.getEmulatedHeight();

		if (scaleMode != SCALE_STRETCH && emuWidth > 0 && emuHeight > 0) {
			if (width * emuHeight > height * emuWidth) {
				width = height * emuWidth / emuHeight;
			} else {
				height = width * emuHeight / emuWidth;
			}
		}

		ArrayList list = new ArrayList();
		list.add(Integer.valueOf(width));
		list.add(Integer.valueOf(height));
		return list;
	}
}
