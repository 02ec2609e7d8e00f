/*
 * Soft reference to a cached bitmap that also records its map key, so IconCache.removeCleared can
 * delete the entry once the bitmap is collected.
 */
package com.jalnolix.enjoymame.download.cache;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class IconEntry extends SoftReference
{

    public IconEntry(IconCache cache, Bitmap bitmap, ReferenceQueue referenceQueue, String key)
    {
        super(bitmap, referenceQueue);
        this.cache = cache;
        this.key = key;
    }
    
    final IconCache cache;
    String key = "";
}
