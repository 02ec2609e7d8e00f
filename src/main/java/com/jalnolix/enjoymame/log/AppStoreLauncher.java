package com.jalnolix.enjoymame.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens app pages in an installed app store, else in the browser, and reads the distribution
 * channel from the manifest.
 */
public class AppStoreLauncher {

    private static final String STORE_URI = "market://details?id=";
    private static final String WEB_URI = "https://play.google.com/store/apps/details?id=";

    /**
     * True when some installed app handles market: links.
     */
    public static boolean isInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URI + context.getPackageName()));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void openInAppStore(Context context, String packageName) {
        open(context, STORE_URI + packageName);
    }

    public static void openInBrowser(Context context, String packageName) {
        open(context, WEB_URI + packageName);
    }

    /**
     * Opens this app's own page, for rating.
     */
    public static void launch(Activity activity) {
        if (isInstalled(activity)) {
            openInAppStore(activity, activity.getPackageName());
        } else {
            openInBrowser(activity, activity.getPackageName());
        }
    }

    /**
     * The UMENG_CHANNEL meta-data of the application; "" when it can't be read.
     */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
