/*
 * Button handler that ends the key-selection screen with a cleared key, reporting key code -1 as
 * an OK result.
 */
package com.jalnolix.enjoymame.prefs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ClearKeyClickListener implements View.OnClickListener {

	final ClearButton button;
	
	ClearKeyClickListener(ClearButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view)
    {
        // The caller accepts a cleared key as a normal result.
        button.keySelect.setResult(Activity.RESULT_OK, (new Intent()).putExtra("androidKeyCode", -1));
        // Finishing delivers the result set just above to the activity that started key selection.
        button.keySelect.finish();
    }
}
