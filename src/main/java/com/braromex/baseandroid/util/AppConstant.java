/*
 * Static helpers: a long toast, and two premium flags kept in a private SharedPreferences file
 * named by the app_name string resource. Either flag being set makes the user premium.
 */
package com.braromex.baseandroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.braromex.baseandroid.R;

public class AppConstant {
    public static String url_pass = "";
    public static String cookie = "";
    public static String PREMIUM_SUB = "PREMIUM_SUB";
    public static String PREMIUM_INAP = "PREMIUM_INAP";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Both flags default to false; for example, inap false and sub true gives true, and both false
     * gives false.
     */
    public static boolean checkPremium(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        boolean isInap = prefs.getBoolean(PREMIUM_INAP, false);
        boolean isSub = prefs.getBoolean(PREMIUM_SUB, false);
        Log.e("PremiumCheck", "checkPremium isSub: " + isSub + ",isInap: " + isInap);
        if (isInap) return true;
        if (isSub) return true;
        return false;
    }

    /**
     * apply writes to disk in the background but updates the in-memory prefs at once, so a
     * checkPremium right after sees the new value.
     */
    public static void setPremiumInap(Context context, boolean isPremium) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(PREMIUM_INAP, isPremium).apply();
    }

    public static void setPremiumSub(Context context, boolean isPremium) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(PREMIUM_SUB, isPremium).apply();
    }
}
