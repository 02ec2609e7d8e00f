/*
 * Focusable view that captures the next key press and ends the key-selection activity with that
 * Android key code as its OK result.
 */
package com.jalnolix.enjoymame.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

class KeyCaptureView extends View
{

	final KeySelect select;
	
	KeyCaptureView(KeySelect select, Context context)
    {
        super(context);
        this.select = select;
        // The one-pixel height keeps it almost invisible.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Taking focus at once sends hardware key events to onKeyDown here.
        requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        select.setResult(Activity.RESULT_OK, (new Intent()).putExtra("androidKeyCode", keyCode));
        select.finish();
        // Returning true marks the key event as handled.
        return true;
    }
}
