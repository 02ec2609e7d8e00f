package com.jalnolix.enjoymame.moreapps;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolix.enjoymame.log.Logger;

/**
 * All values live in the private "switchUtil" preferences file. Getters and setters must use the
 * same file name and keys.
 */
public class SwitchUtil {
    /**
     * This function is used to get the appList feature switch.
     *
     * @param context the context
     * @return true means open appList feature, and false means not open
     */
    public static boolean isAppListEnabled(Context context) {
        // A null context returns false without reading preferences.
        boolean enabled = false;
        SharedPreferences prefs;

        if (context != null) {
            prefs = context.getSharedPreferences("switchUtil", Context.MODE_PRIVATE);
            enabled = prefs.getBoolean("app_list", false);
        }
        return enabled;
    }

    /**
     * This function is used to record the appList feature switch.
     *
     * @param context the context
     * @param enabled the switch of appList feature, true means open and false
     *                means not open
     */
    public static void setAppListEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor;
        SharedPreferences prefs;
        if (context != null) {
            Logger.log("setAppListSwitch: " + enabled);
            prefs = context.getSharedPreferences("switchUtil", Context.MODE_PRIVATE);
            editor = prefs.edit();
            editor.putBoolean("app_list", enabled);
            // commit writes synchronously before returning. A null context makes this method a
            // no-op.
            editor.commit();
        }
    }

    /**
     * This function is used to get the master amount.
     *
     * @param context the context
     * @return the master amount
     */
    public static int getMasterAmount(Context context) {
        // Returns 5 both for a null context and for a missing key.
        int amount = 5;
        SharedPreferences prefs;

        if (context != null) {
            prefs = context.getSharedPreferences("switchUtil", Context.MODE_PRIVATE);
            amount = prefs.getInt("master_amount", 5);
        }

        return amount;
    }

    /**
     * This function is used to set the master amount.
     *
     * @param context the context
     * @param amount the master amount
     */
    public static void setMasterAmount(Context context, int amount) {
        SharedPreferences.Editor editor;
        SharedPreferences prefs;
        if (context != null) {
            Logger.log("setMasterAmount: " + amount);
            prefs = context.getSharedPreferences("switchUtil", Context.MODE_PRIVATE);
            editor = prefs.edit();
            editor.putInt("master_amount", amount);
            // Written synchronously. A null context skips the write.
            editor.commit();
        }
    }
}
