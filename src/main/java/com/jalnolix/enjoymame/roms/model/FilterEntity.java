/*
 * Holds a package name and version code read from one JSON object; RomJsonParser.parseFilters
 * builds one per filters entry.
 */
package com.jalnolix.enjoymame.roms.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterEntity {

    private String pkgName = "";
    private int verCode = 0;

    /**
     * A null object keeps the defaults; missing keys also give an empty name and 0.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            pkgName = jsonObject.optString("pkg_name");
            verCode = jsonObject.optInt("ver_code");
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("FilterEntity-->");
        sb.append("mPkgName=" + pkgName).append("||mVerCode=" + verCode);
        return sb.toString();
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getVerCode() {
        return verCode;
    }
}
