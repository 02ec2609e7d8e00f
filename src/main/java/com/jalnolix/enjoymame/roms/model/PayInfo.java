/*
 * Holds a pay type, pay amount and paid flag for one game entry; RomListAdapter shows a price only
 * when the type is non-zero and the flag is false.
 */
package com.jalnolix.enjoymame.roms.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo {

    private int payType = 0;
    private int payAmount = 0;
    private boolean paid = false;

    /**
     * Only type and amount come from JSON; a null object or missing keys leave both at 0, and paid
     * changes only through setPaid.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            payType = jsonObject.optInt("pay_type");
            payAmount = jsonObject.optInt("pay_amount");
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PayInfo-->");
        sb.append("mPayType=" + payType).append("||mPayAmount=" + payAmount).append("||isPaied=" + paid);
        return sb.toString();
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }
}
