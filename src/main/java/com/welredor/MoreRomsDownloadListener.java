/*
 * Turns download callbacks into messages on the more-roms activity's handler, where
 * MoreRomsHandler processes them: start posts 100, progress 101, stop 102, pause 103, finish 104
 * and exception 105. Every message except finish carries the request's tag as obj, while finish
 * carries the whole request. Progress messages also put a percentage string into the data bundle
 * under "progress".
 */
package com.welredor;

import android.os.Bundle;
import android.os.Message;

import com.jalnolix.enjoymame.download.DownloadListener;
import com.jalnolix.enjoymame.download.DownloadRequest;
import com.jalnolix.enjoymame.log.Logger;

import java.text.DecimalFormat;

class MoreRomsDownloadListener implements DownloadListener {
	final MoreRomsActivity activity;
	MoreRomsDownloadListener(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(DownloadRequest request) {
		Logger.log("onStop--->");

		Message msg = new Message();
		msg.what = 102;
		msg.obj = request.getTag();
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onStart(DownloadRequest request) {
		Logger.log("onStart--->");

		Message msg = new Message();
		msg.what = 100;
		msg.obj = request.getTag();
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onProgress(DownloadRequest request, float progress) {
		// The "#0" pattern rounds to a whole number with at least one digit, and the fraction is
		// scaled by 100 first, so 0.456 gives "46%", 1.0 gives "100%" and 0 gives "0%".
		DecimalFormat fnum = new DecimalFormat("#0");
		String prograss = fnum.format(progress * 100) + "%";
		Logger.log("onProgress--->" + prograss);

		Message msg = new Message();
		msg.what = 101;
		msg.obj = request.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("progress", prograss);
		msg.setData(bundle);
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onPause(DownloadRequest request, long progress) {
		Logger.log("onPause--->" + progress);

		Message msg = new Message();
		msg.what = 103;
		msg.obj = request.getTag();
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onFinish(DownloadRequest request) {
		Logger.log("onFinish--->");

		Message msg = new Message();
		msg.what = 104;
		// Unlike the other callbacks, this message carries the request itself rather than its tag,
		// so onDownloadComplete receives the whole request.
		msg.obj = request;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onException(DownloadRequest request, int type) {
		Logger.log("onException--->" + type);

		Message msg = new Message();
		msg.what = 105;
		msg.obj = request.getTag();
		activity.handler.sendMessage(msg);
	}
}
