/*
 * On click, sets RESULT_CANCELED with an empty Intent on the owning KeySelect and then finishes
 * it, so the result is in place before the screen closes.
 */
package com.jalnolix.enjoymame.prefs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CancelButton button;
	
	
	CancelClickListener(CancelButton button) {
		this.button = button;
	}
	
	public void onClick(View v) {
		button.keySelect.setResult(Activity.RESULT_CANCELED, new Intent());
		button.keySelect.finish();
	}
}
