/*
 * Reads bundled JSON text, turns JSON into lists of game, filter and app entries, and stores two
 * app settings through SwitchUtil. The list parsers share one pattern: find an array, build a
 * model per entry and let that model's parseJson fill it. Most return null, not an empty list,
 * when input is empty or the array is missing or empty, so callers must check for null;
 * parseAppInfos instead always returns a list.
 */
package com.jalnolix.enjoymame.roms.model;

import android.content.Context;
import android.text.TextUtils;

import com.jalnolix.enjoymame.log.Logger;
import com.jalnolix.enjoymame.moreapps.AppInfo;
import com.jalnolix.enjoymame.moreapps.SwitchUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RomJsonParser {


    /**
     * Copies the raw resource into memory 1024 bytes at a time and decodes it with the platform
     * default charset; a null context returns null without touching the resource.
     */
    public static String readRawResource(Context context, int resourceId) throws IOException {
        String result = null;
        if (context != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            InputStream is = context.getResources().openRawResource(resourceId);
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            bos.close();
            is.close();
            byte[] jsonDataBytes = bos.toByteArray();
            result = new String(jsonDataBytes);
        }
        return result;
    }


    /**
     * Parses the rom list and stores the app list switch and master amount when the status is 1.
     */
    public static ArrayList parseRomListJson(Context context, String jsonStr) throws JSONException {
        ArrayList<ArcadeGameInfo> romList = null;
        // A null or empty string skips parsing and returns null; malformed JSON throws
        // JSONException from the JSONObject constructor.
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject rootObj = new JSONObject(jsonStr);
            Logger.log("jsobj.toString()" + rootObj.toString());
            JSONObject resultObj = rootObj.optJSONObject("result");
            // The top-level result object must hold status 1; a missing status reads as 0 and only
            // logs a failure.
            if (1 == resultObj.optInt("status")) {
                SwitchUtil.setAppListEnabled(context, rootObj.optBoolean("app_list"));
                // A missing master_amount falls back to 5, and a missing app_list to false.
                SwitchUtil.setMasterAmount(context, rootObj.optInt("master_amount", 5));
                JSONArray arrayObj = rootObj.optJSONArray("rom_infos");
                if (arrayObj != null && arrayObj.length() > 0) {
                    romList = new ArrayList<ArcadeGameInfo>();
                    int romNum = arrayObj.length();
                    for (int i = 0; i < romNum; i++) {
                        // Entries that are not JSON objects are skipped, so the list can be
                        // shorter than the array.
                        JSONObject item = arrayObj.optJSONObject(i);
                        if (item != null) {
                            ArcadeGameInfo arcadeGameInfo = new ArcadeGameInfo();
                            arcadeGameInfo.parseJson(item);
                            romList.add(arcadeGameInfo);
                        }
                    }
                }
            } else {
                Logger.log("parse json data failed.");
            }
        }

        return romList;
    }

    /**
     * Same checks and list building as parseRomListJson, but it stores no settings and does not
     * log the root object.
     */
    public static ArrayList parseRomListPlain(Context context, String jsonStr) throws JSONException {
        ArrayList<ArcadeGameInfo> romList = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject rootObj = new JSONObject(jsonStr);
            JSONObject resultObj = rootObj.optJSONObject("result");
            if (1 == resultObj.optInt("status")) {
                JSONArray arrayObj = rootObj.optJSONArray("rom_infos");
                if (arrayObj != null && arrayObj.length() > 0) {
                    romList = new ArrayList<ArcadeGameInfo>();
                    int romNum = arrayObj.length();
                    for (int i = 0; i < romNum; i++) {
                        JSONObject item = arrayObj.optJSONObject(i);
                        if (item != null) {
                            ArcadeGameInfo arcadeGameInfo = new ArcadeGameInfo();
                            arcadeGameInfo.parseJson(item);
                            romList.add(arcadeGameInfo);
                        }
                    }
                }
            } else {
                Logger.log("parse json data failed.");
            }
        }

        return romList;
    }

    /**
     * Takes an already parsed root, skips the status check, stores the two settings and then
     * builds the list the same way.
     */
    public static ArrayList parseRomList(Context context, JSONObject jsonObject) throws JSONException {
        ArrayList<ArcadeGameInfo> romList = null;
        ArcadeGameInfo arcadeGameInfo = null;
        if (jsonObject != null) {
            SwitchUtil.setAppListEnabled(context, jsonObject.optBoolean("app_list"));
            SwitchUtil.setMasterAmount(context, jsonObject.optInt("master_amount", 5));
            JSONArray arrayObj = jsonObject.optJSONArray("rom_infos");
            if (arrayObj != null && arrayObj.length() > 0) {
                romList = new ArrayList<ArcadeGameInfo>();
                int romNum = arrayObj.length();
                for (int i = 0; i < romNum; i++) {
                    JSONObject item = arrayObj.optJSONObject(i);
                    if (item != null) {
                        arcadeGameInfo = new ArcadeGameInfo();
                        arcadeGameInfo.parseJson(item);
                        romList.add(arcadeGameInfo);
                    }
                }
            }
        }

        return romList;
    }

    /**
     * Stores only the app_list and master_amount settings, with the same defaults as the list
     * parsers.
     */
    public static void applyAppSettings(Context context, JSONObject rootObj) throws JSONException {
        if (rootObj != null) {
            SwitchUtil.setAppListEnabled(context, rootObj.optBoolean("app_list"));
            SwitchUtil.setMasterAmount(context, rootObj.optInt("master_amount", 5));
        }
    }

    public static ArrayList parseFilters(Context context, JSONObject rootObj) throws JSONException {
        ArrayList<FilterEntity> filterList = null;
        FilterEntity filterEntity = null;
        if (rootObj != null) {
            JSONArray filterArray = rootObj.optJSONArray("filters");
            if (filterArray != null && filterArray.length() > 0) {
                filterList = new ArrayList<FilterEntity>();
                int num = filterArray.length();
                for (int i = 0; i < num; i++) {
                    // Unlike the other loops, null entries are not skipped: FilterEntity.parseJson
                    // ignores null, so such entries add a default filter and the list length
                    // matches the array.
                    JSONObject item = filterArray.optJSONObject(i);
                    filterEntity = new FilterEntity();
                    filterEntity.parseJson(item);
                    filterList.add(filterEntity);
                }
            }
        }
        return filterList;
    }


    public static ArrayList parseAppInfos(JSONObject jsonObject) throws JSONException {
        // Created up front, so the result is empty rather than null when the root or the app_infos
        // array is missing.
        ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
        AppInfo appInfo = null;
        if (jsonObject != null) {
            JSONArray arrayObj = jsonObject.optJSONArray("app_infos");
            if (arrayObj != null && arrayObj.length() > 0) {
                int romNum = arrayObj.length();
                for (int i = 0; i < romNum; i++) {
                    JSONObject item = arrayObj.optJSONObject(i);
                    if (item != null) {
                        appInfo = new AppInfo();
                        appInfo.parseJson(item);
                        appList.add(appInfo);
                    }
                }
            }
        }

        return appList;
    }

}
