/*
 * Holds string keys for boolean flags and two helpers that write and read those flags in the app's
 * default SharedPreferences. Any caller that passes the same key with this app's Context shares
 * one stored value.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Utils {


    /**
     * Spin-lock flag: SpinwheelActivity sets it when the spins run out and clears it when its
     * countdown ends.
     */
    public static String spiner_count = "spiner_count";

    public static String scratch_card = "scratch_card";

    public static String luckey_video = "luckey_video";

    public static String quiz_timer = "quiz_timer";
    public static String lucky_timer = "lucky_timer";
    public static String lucky_spin = "lucky_timer";
    public static String adsCountClick = "adsClickCount";

    public static String AdsCard = "Adscard";

    public static String adcard1 = "adcard1";

    public static void setPref(Context context,String key, Boolean Value){

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, Value);
        // commit writes synchronously on the calling thread, so a getPref call made right after
        // sees the new value.
        editor.commit();
    }
    public static Boolean getPref(Context context,String key, Boolean val ){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns val when the key has never been written.
        return settings.getBoolean(key, val);

    }
}
