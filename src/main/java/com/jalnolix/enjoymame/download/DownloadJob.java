/*
 * A download task that DownloadRunnable runs; FileDownloader does the transfer.
 */
package com.jalnolix.enjoymame.download;

public interface DownloadJob {
	void execute();
}
