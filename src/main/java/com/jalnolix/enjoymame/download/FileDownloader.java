/*
 * Downloads request.url into request.filePath over HTTP, resuming from request.startPos when the
 * server answers with partial content. Start, progress, pause, stop, finish and failure reach the
 * listener through the request's notify methods. When the transfer ends, startPos is rewritten to
 * the offset a later request should resume from, or to 0. The codes 2, 3 and 5 go to onException.
 */
package com.jalnolix.enjoymame.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements DownloadJob {

	private Object lock = new Object();

	private boolean running = false;

	private boolean stopped = false;

	private boolean paused = false;

	private DownloadRequest request;

	private float progressStep;//minimum progress gain between two progress notifications [0-1]

	public FileDownloader(DownloadRequest request, float progressStep) {
		this.request = request;
		this.progressStep = progressStep;
	}

	@Override
	public void execute() {
		if (request == null || request.filePath == null)
			return;
		File desFile = new File(request.filePath);
		try {
			File dir = desFile.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!dir.exists())
			{
				// 2: target directory could not be created
				request.notifyException(2);
				return;
			}
			if (!desFile.exists())
				desFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
			// 3: target file could not be prepared
			request.notifyException(3);
			return;
		}
		InputStream in = null;
		FileOutputStream out = null;
		// Counts the bytes now in the file; an error or a pause copies it into startPos.
		long break_pos = request.startPos;
		try {
			URL url = new URL(request.url);
			
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			long startPos = request.startPos;
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setConnectTimeout(60 * 1000);
			conn.setReadTimeout(60 * 1000);
			// A negative startPos is sent as 0, which asks for the whole file.
			conn.setRequestProperty("Range", "bytes=" + Math.max(0L, startPos) + "-");
			conn.setAllowUserInteraction(true);
			boolean resume = false;
            int responseCode = conn.getResponseCode();
            // Partial Content: the range was honoured, so append unless starting from 0.
            if(responseCode == HttpURLConnection.HTTP_PARTIAL)
            {
                resume = startPos > 0;
            } else
            if(responseCode == HttpURLConnection.HTTP_OK)
            {
                // the server ignored the range, so fetch the whole file again
                conn.disconnect();
                conn = (HttpURLConnection)url.openConnection();
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setConnectTimeout(60000);
                conn.setReadTimeout(60000);
                conn.setAllowUserInteraction(true);
                resume = false;
                conn.getResponseCode();
            } else
            {
                conn.disconnect();
                // 5: connection error
                request.notifyException(5);
                return;
            }
			
			request.notifyStart();
			// Without resume the file is written from byte 0, and the FileOutputStream below
			// truncates it, since append is false.
			if (!resume) {
				desFile.createNewFile();
				request.startPos = 0;
				break_pos = 0;
			}
			long len = conn.getContentLength();
			// A resumed (206) answer gives only the rest's length; an unknown length stays -1.
			if (resume && len >= 0)
				len += break_pos;
            in = conn.getInputStream();
			out = new FileOutputStream(desFile, resume);

			byte buf[] = new byte[1024];
			int iReadSize = 0;
			float lastReported = -1;
			float progress = 0;
			while ((iReadSize = in.read(buf)) != -1) {
				out.write(buf, 0, iReadSize);
				break_pos = break_pos + iReadSize;
				// Example: startPos 5000 with a 206 answer of 3000 bytes gives len 8000, so the
				// first full 1024-byte block makes progress (5000+1024)/8000 ≈ 0.75.
				progress = break_pos / (float)len;
				// With progressStep 0.01 and len 204800, each full 1024-byte read adds 0.005. The
				// first report comes at 0.015, above 0.01, and the next at 0.03, above 0.015 +
				// 0.01, so about one report per step.
				if (progress > progressStep
						&& progress > lastReported+progressStep) {
					request.notifyProgress(progress);
					lastReported = progress;
				}
				// The flag is checked only after a block is written, so an ending transfer never
				// leaves half a buffer in the file.
				synchronized (lock) {
					if (stopped)
						break;
				}
			}
			out.flush();
			out.close();
			// Nulled so the finally block does not close the stream a second time.
			out=null;
			if (stopped) {
				if (paused) {
					// A pause keeps the partial file and saves the offset, so the same request can
					// resume through the Range header.
					request.startPos = break_pos;
					request.notifyProgress(progress);
					request.notifyPause(break_pos);
				} else {
					// A stop deletes the partial file and resets the offset to 0.
					request.startPos = 0;
					desFile.delete();
					request.notifyStop();
				}
			} else {
				request.startPos = 0;//完成之后重置
				request.notifyProgress(1);
				request.notifyFinish();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Keeps the bytes written and their offset for a retry; the listener then gets code 5
			// followed by onPause.
			request.startPos = break_pos;
			request.notifyException(5);
			request.notifyPause(break_pos);
		} finally {
			try {
				if(out!=null)
				out.close();
			} catch (IOException e) {
				;
			}
			try {
				if(in!=null)
				in.close();
			} catch (IOException e) {
				;
			}
		}
	}
}
