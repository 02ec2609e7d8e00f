/*
 * Shows the help layout and finishes this screen when its Continue button is pressed.
 */
package com.jalnolix.enjoymame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the help text; Continue closes it.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		findViewById(R.id.ButtonContinue).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
