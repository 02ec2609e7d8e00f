/*
 * Pool task that builds a FileDownloader for its request, stores it on the request, and runs it on
 * the worker thread.
 */
package com.jalnolix.enjoymame.download;

class DownloadRunnable implements Runnable{
	final DownloadManager manager;
	private final DownloadRequest request;

	DownloadRunnable(DownloadManager manager, DownloadRequest request){
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void run() {
		try{
			DownloadJob job = new FileDownloader(request, manager.progressStep);
			request.setJob(job);
			request.getJob().execute();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
