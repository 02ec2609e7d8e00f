package com.jalnolix.enjoymame.views;

import com.jalnolix.enjoymame.MAME4all;

/**
 * A view sized by the emulator's main helper.
 */
public interface EmulatorView {

	/**
	 * One of the MainHelper scale modes; used at the next measure pass.
	 */
	void setScaleMode(int mode);

	/**
	 * Must be called before the view is laid out.
	 */
	void setEmulator(MAME4all emulator);
}
