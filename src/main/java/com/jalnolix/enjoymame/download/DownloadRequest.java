/*
 * Carries one download's source, target path, resume offset and listener, and relays events to
 * that listener. FileDownloader reads url, filePath and startPos, writes startPos back when the
 * transfer ends, and fires the package-private notify methods. DownloadRunnable stores the running
 * job here through setJob.
 */
package com.jalnolix.enjoymame.download;

public class DownloadRequest {

	public String url;
	public String filePath;
	/**
	 * Byte offset sent in the Range header; FileDownloader sets it to the resume point after a
	 * pause or error, and to 0 otherwise.
	 */
	public long startPos;
	public Object tag;
	public DownloadListener listener;
	
	private DownloadJob job;
	
	public DownloadRequest(String url, String filePath, long startPos,DownloadListener listener) {
		this.url = url;
		this.filePath = filePath;
		this.startPos = startPos;
		this.listener  = listener;
	}

	public void setJob(DownloadJob job) {
		this.job = job;
	}

	public DownloadJob getJob() {
		return job;
	}
	
	public Object getTag(){
		return tag;
	}

	/**
	 * Each notify method checks for a null listener and catches anything the listener throws, so a
	 * failing callback cannot end the download loop that called it.
	 */
	void notifyStart() {
		try{
			if (listener != null) {
					listener.onStart(this);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	void notifyFinish() {
		try{
			if (listener != null) {
					listener.onFinish(this);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	void notifyPause(long realStart) {
		try{
			if (listener != null) {
					listener.onPause(this, realStart);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	void notifyStop() {
		try{
			if (listener != null) {
					listener.onStop(this);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	void notifyException(int errorCode) {
		try{
			if (listener != null) {
					listener.onException(this, errorCode);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	void notifyProgress(float ratioFinished) {
		try{
			if (listener != null) {
					listener.onProgress(this, ratioFinished);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
    public String toString()
    {
        return String.format("DownloadRequest-->[url=%s;filePath=%s;startPos=%d]", url, filePath, startPos);
    }
}
