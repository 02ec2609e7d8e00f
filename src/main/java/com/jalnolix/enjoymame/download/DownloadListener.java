/*
 * Lifecycle callbacks fired by DownloadRequest's notify methods on the download thread; onPause
 * gets the byte offset reached.
 */
package com.jalnolix.enjoymame.download;

public interface DownloadListener {
	public void onStart(DownloadRequest request);
	public void onProgress(DownloadRequest request, float ratio);
	public void onPause(DownloadRequest request, long pos);
	public void onStop(DownloadRequest request);
	public void onFinish(DownloadRequest request);
	public void onException(DownloadRequest request, int code);
}
