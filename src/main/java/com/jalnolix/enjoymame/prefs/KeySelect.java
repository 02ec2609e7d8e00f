package com.jalnolix.enjoymame.prefs;

import android.app.Activity;
import android.os.Bundle;

/**
 * Waits for a key press, Clear or Cancel, and returns it as "androidKeyCode".
 */
public class KeySelect extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new KeySelectLayout(this, this, new ClearButton(this, this),
				new CancelButton(this, this), new KeyCaptureView(this, this)));
	}
}
