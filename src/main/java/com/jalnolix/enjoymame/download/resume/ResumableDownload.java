package com.jalnolix.enjoymame.download.resume;

import com.jalnolix.enjoymame.download.DownloadListener;
import com.jalnolix.enjoymame.download.DownloadRequest;

/**
 * Resumable download
 *
 */
public class ResumableDownload extends DownloadRequest {

    /**
     * Origin download listener
     */
    public DownloadListener originListener;

    /**
     * ResumeDownloader passes itself as listener and keeps the caller's listener in originListener.
     */
    public ResumableDownload(String url, String filePath, long startPos, DownloadListener listener) {
        super(url, filePath, startPos, listener);
    }

}
