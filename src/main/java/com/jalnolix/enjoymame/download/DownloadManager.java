/*
 * Runs each DownloadRequest on a two-thread pool owned by this manager, so at most two of its
 * downloads run at once; null requests are dropped.
 */
package com.jalnolix.enjoymame.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	
	/**
	 * Passed to every FileDownloader as the smallest progress gain between two progress callbacks.
	 */
	float progressStep = 0.01f;

	public void download(final DownloadRequest request) {
		if (request == null)
			return;
		ensureExecutor();
		executor.submit(new DownloadRunnable(this, request));
	}

	/**
	 * Rebuilds a shut-down pool so the manager keeps accepting downloads.
	 */
	private void ensureExecutor() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newFixedThreadPool(2);
		}
	}
	

}
