package com.jalnolix.enjoymame.download.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalnolix.enjoymame.download.DownloadListener;
import com.jalnolix.enjoymame.download.DownloadRequest;
import com.jalnolix.enjoymame.log.Logger;

import java.io.File;

/**
 * Moves a finished icon into place and refreshes the adapter; a stop or failure frees the url for
 * another try, and the other events are only logged.
 */
class IconDownloadListener implements DownloadListener {

	IconDownloadListener(IconCache cache) {
		this.cache = cache;
	}

	@Override
	public void onStart(DownloadRequest request) {
		Logger.log("icon download onStart--->");
	}

	@Override
	public void onProgress(DownloadRequest request, float ratio) {
		Logger.log("icon download onProgress--->" + ratio);
	}

	@Override
	public void onPause(DownloadRequest request, long pos) {
		Logger.log("icon download onPause--->" + pos);
	}

	@Override
	public void onStop(DownloadRequest request) {
		Logger.log("icon download onStop--->");
		cache.pendingUrls.remove(request.url);
	}

	@Override
	public void onFinish(DownloadRequest request) {
		Logger.log("icon download onFinish--->");
		String currentPath = request.filePath;
		if (!TextUtils.isEmpty(currentPath)) {
			// Strips the _temp suffix, for example icon.png_temp becomes icon.png; the path must
			// end with that suffix.
			File oldFile = new File(currentPath.substring(0,
					currentPath.length() - "_temp".length()));
			// Any existing icon is removed first so the rename can take its place.
			oldFile.delete();
			File tempFile = new File(currentPath);
			tempFile.renameTo(oldFile);
			Logger.log("rename download icon file--->" + oldFile.toString());
		}
		if (cache.adapter != null) {
			// This runs on the download thread; the list may be touched only on the main thread.
			new Handler(Looper.getMainLooper()).post(cache.adapter::notifyDataSetChanged);
		}
	}

	@Override
	public void onException(DownloadRequest request, int reason) {
		Logger.log("icon download onException--->" + reason);
		// Frees the url, so the next load tries the download again.
		cache.pendingUrls.remove(request.url);
	}

	final IconCache cache;

}
