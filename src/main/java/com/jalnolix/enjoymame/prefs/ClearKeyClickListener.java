package com.jalnolix.enjoymame.prefs;

import android.content.Intent;
import android.view.View;

class ClearKeyClickListener implements View.OnClickListener {

	final ClearButton holder;
	
	ClearKeyClickListener(ClearButton clearbutton1) {
        // Stores a cleared key: -1 is the code KeyListRow shows as "?".
        holder = clearbutton1;
    }

    @Override
    public void onClick(View view)
    {
        // -1 is Activity.RESULT_OK, so the caller accepts a cleared key as a normal result.
        holder.keySelect.setResult(-1, (new Intent()).putExtra("androidKeyCode", -1));
        holder.keySelect.finish();
    }
}
