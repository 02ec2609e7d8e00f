/*
 * Process-wide cache of icon bitmaps, keyed by file path and held through soft references, so
 * memory pressure can reclaim them. loadIcon tries the memory cache, then the file on disk, and
 * otherwise starts one download per url into "<path>_temp". IconDownloadListener renames that file
 * into place and refreshes the stored adapter, so a later loadIcon finds the file. pendingUrls is
 * shared with that listener, which frees a url on stop or failure.
 */
package com.jalnolix.enjoymame.download.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnolix.enjoymame.roms.RomListAdapter;
import com.jalnolix.enjoymame.download.DownloadManager;
import com.jalnolix.enjoymame.download.DownloadRequest;
import com.jalnolix.enjoymame.log.Logger;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class IconCache
{

    private IconCache()
    {
        pendingUrls = new ArrayList();
        cache = new Hashtable();
        refQueue = new ReferenceQueue();
    }

    public static synchronized IconCache getInstance()
    {
        if(instance == null)
            instance = new IconCache();
        return instance;
    }

    /**
     * Drains collected entries first, so the map is pruned on every insert.
     */
    private void putBitmap(Bitmap bitmap, String key)
    {
        removeCleared();
        IconEntry entry = new IconEntry(this, bitmap, refQueue, key);
        cache.put(key, entry);
    }

    public Bitmap loadIcon(String iconPath, String downloadUrl, RomListAdapter adapter)
    {
    	Bitmap bitmap = null;
        if(cache.containsKey(iconPath))
        {
        	// A cleared soft reference yields null here, which sends the lookup on to the disk
        	// file.
        	bitmap = (Bitmap)((IconEntry)cache.get(iconPath)).get();
        	Logger.log("get icon in cache--->"+bitmap);
        }
        if(bitmap == null)
        {
            File file = new File(iconPath);
            if(file.exists())
            {
            	BitmapFactory.Options options = new BitmapFactory.Options();  
            	options.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图 565代表对应三原色占的位数 
            	options.inPurgeable = true;  
            	options.inInputShareable = true; 
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                putBitmap(bitmap, iconPath);
                Logger.log("get icon from file--->"+bitmap);
            } else
            if(pendingUrls.contains(downloadUrl))
            {
            	Logger.log(iconPath+" downloading,return "+bitmap);
            } else
            {
            	// Only the most recent adapter is kept, and it is refreshed for every icon that
            	// finishes downloading.
            	pendingUrls.add(downloadUrl);
            	Logger.log("download icons--->"+iconPath);
				this.adapter = adapter;
            	DownloadManager manager = new DownloadManager();
				// A fresh manager and pool for each icon; the "_temp" suffix is what the listener
				// strips when it renames the finished file.
				DownloadRequest request = new DownloadRequest(downloadUrl, iconPath+"_temp", 0, new IconDownloadListener(this));
            	manager.download(request);
            }
        }
        // Null while the icon is downloading; the caller gets it on a later call after the adapter
        // refresh.
        return bitmap;
    }

    /**
     * Polls the reference queue until it is empty, removing the map entry of each bitmap the
     * collector has cleared.
     */
    private void removeCleared()
    {
        do
        {
            IconEntry entry = (IconEntry)refQueue.poll();
            if(entry != null)
            {
            	Logger.log("remove "+entry.key);
                cache.remove(entry.key);
            } else
            {
                return;
            }
        } while(true);
    }

    public void clearCache()
    {
    	Logger.log("---------------clearCache----------------");
        removeCleared();
        cache.clear();
        // Requests a collection and finalization after the map is dropped.
        System.gc();
        System.runFinalization();
    }
    
    List pendingUrls;
    private Hashtable cache;
    private ReferenceQueue refQueue;
    private static IconCache instance;
    RomListAdapter adapter = null;
}
