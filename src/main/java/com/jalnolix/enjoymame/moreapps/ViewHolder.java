/*
 * Caches one list row's child views so AppListAdapter.getView can rebind a recycled row without
 * searching it.
 */
package com.jalnolix.enjoymame.moreapps;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView name;
    TextView downloads;
    TextView size;
    TextView brief;

    final AppListAdapter owner;

    ViewHolder(AppListAdapter adapter){
        owner = adapter;
    }
}
