/*
 * Holds the key names for one SharedPreferences file and opens that file for whoever constructs a
 * PrefData. The constructor stores the preferences and an editor in static fields, so each
 * construction replaces them and other classes can use PrefData.editor directly afterwards.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefData extends Application {
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    Context _context;
    // Shared pref mode
    public static int PRIVATE_MODE = 0;
    public static String UserName="username";
    public static String UserMail="userMail";
    public static String UserNumber="usernumber";
    public static String LogiORnot="LoginORnot";
    public static String PREF_NAME="preference_data";
    public static String LuckySpinDate="luckySpinDate";
    public static String LeftSSpin="leftSSpin";
    public static String ReferCodeActivityCheck="referCodeActivityCheck";
    public static String ReferCode="refercode";
    public static String SpinWheelDate="spinWheelDate";
    public static String LeftspinSpinWhee="leftspinSpinWhee";
    public static String ScratchDate="scratchDate";
    public static String LeftScrate="leftScrate";
    public static String Disable1="disable";

    public PrefData(Context context){
        this._context=context;
        // PRIVATE_MODE is 0, the value of Context.MODE_PRIVATE, so the file is private to this
        // app.
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }
}
