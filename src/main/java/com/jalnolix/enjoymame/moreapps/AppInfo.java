/*
 * Holds one app entry read from a JSON object and exposes getters that the list adapter and the
 * more-apps screen read. Fields are filled only by parseJson, and toString gives a one-line dump
 * of every field, which MoreAppsActivity logs after parsing.
 */
package com.jalnolix.enjoymame.moreapps;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    private String appId;
    private String appName;
    private String brief;
    private String description;
    private int starNum;
    private int downloadNum;
    private String apkSize;
    private String packageName;
    private String appUrl;
    /**
     * The default of 1 lasts only until parseJson runs, which always overwrites it.
     */
    private int clickAction = 1;
    private String iconUrl;

    /**
     * Uses the opt getters, so a missing key gives an empty string or 0 instead of an exception; a
     * null object leaves every field as it was.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            appId = jsonObject.optString("app_id");
            appName = jsonObject.optString("app_name");
            brief = jsonObject.optString("app_brief");
            description = jsonObject.optString("app_desc");
            iconUrl = jsonObject.optString("icon_url");
            starNum = jsonObject.optInt("star_num");
            downloadNum = jsonObject.optInt("download_num");
            apkSize = jsonObject.optString("apk_size");
            packageName = jsonObject.optString("package_name");
            appUrl = jsonObject.optString("app_url");
            // With no click_action key this becomes 0, which matches no case in
            // MoreAppsActivity.onItemClick, so a tap on that entry does nothing.
            clickAction = jsonObject.optInt("click_action");
        }
    }

    @Override
    public String toString() {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("AppInfo-->").append("mAppId="+appId).append("||mAppName="+appName)
                .append("||mAppBrief="+brief).append("||mAppDesc="+description)
                .append("||mIconUrl="+iconUrl).append("||mStarNum="+starNum)
                .append("||mDownloadNum="+downloadNum).append("||mApkSize="+apkSize)
                .append("||mPackageName="+packageName).append("||mAppUrl="+appUrl)
                .append("||mClickAction="+clickAction);

        return sBuffer.toString();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getClickAction() {
        return clickAction;
    }
}
