/*
 * Describes one downloadable game entry. parseJson fills its descriptive fields and its PayInfo
 * from one JSON object, while downloaded, free and buttonText change only through setters and keep
 * their values across a new parse. RomListAdapter reads the name, size, download count, icon
 * fields, free flag, button text and pay info to build a row, and toString gives a one-line dump
 * for logging.
 */
package com.jalnolix.enjoymame.roms.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ArcadeGameInfo {

    private PayInfo payInfo;
    /**
     * Starts empty, not null, since the adapter uses it as an icon map key and a file name.
     */
    private String romName = "";
    private String romBrief;
    private String romDesc;
    private String romUrl;
    private String iconUrl;
    private String name;
    private int starNum;
    private int downloadNum;
    private String romSize;
    private boolean downloaded = false;
    private boolean free = false;
    /**
     * Shown on the action button of free entries.
     */
    private String buttonText = "0%";

    /**
     * A null object changes nothing; otherwise every JSON-backed field is overwritten, with
     * org.json's opt methods giving an empty string or 0 for missing keys.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // A PayInfo is always created, so after a non-null parse getPayInfo is non-null even
            // when pay_info is absent, and then holds pay type 0.
            payInfo = new PayInfo();
            payInfo.parseJson(jsonObject.optJSONObject("pay_info"));
            romName = jsonObject.optString("rom_name");
            romBrief = jsonObject.optString("rom_brief");
            romDesc = jsonObject.optString("rom_desc");
            romUrl = jsonObject.optString("rom_url");
            iconUrl = jsonObject.optString("icon_url");
            name = jsonObject.optString("name");
            starNum = jsonObject.optInt("star_num");
            downloadNum = jsonObject.optInt("download_num");
            romSize = jsonObject.optString("rom_size");
        }
    }

    @Override
    public String toString() {
        // Lists the pay info first when present, then each JSON-backed field and the downloaded
        // flag; free and buttonText are left out.
        StringBuffer sb = new StringBuffer();
        sb.append("ArcageGameInfo-->");
        if (payInfo != null) {
            sb.append(payInfo.toString() + "\n");
        }
        sb.append("mRomName=" + romName).append("||mRomBrief=" + romBrief).append("||mRomDesc=" + romDesc).append("||mRomUrl=" + romUrl).append("||mIconUrl=" + iconUrl).append("||mName=" + name).append("||mStarNum=" + starNum).append("||mDownloadNum=" + downloadNum).append("||mRomSize=" + romSize).append("||isDownloaded=" + downloaded);

        return sb.toString();
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public String getRomName() {
        return romName;
    }

    public void setRomName(String romName) {
        this.romName = romName;
    }

    public String getRomBrief() {
        return romBrief;
    }

    public void setRomBrief(String romBrief) {
        this.romBrief = romBrief;
    }

    public String getRomDesc() {
        return romDesc;
    }

    public void setRomDesc(String romDesc) {
        this.romDesc = romDesc;
    }

    public String getRomUrl() {
        return romUrl;
    }

    public void setRomUrl(String romUrl) {
        this.romUrl = romUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getRomSize() {
        return romSize;
    }

    public void setRomSize(String romSize) {
        this.romSize = romSize;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
