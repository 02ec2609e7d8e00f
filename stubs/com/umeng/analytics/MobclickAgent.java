// Stand-in for the analytics SDK's MobclickAgent (the served packages lack onKVEventBegin and
// onKVEventEnd): it accepts the calls the app makes and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> values) {
	}

	public static void onKVEventBegin(Context context, String eventId, HashMap<String, String> values, String label) {
	}

	public static void onKVEventEnd(Context context, String eventId, String label) {
	}
}
