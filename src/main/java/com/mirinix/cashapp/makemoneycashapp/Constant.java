/*
 * Static helpers shared by the activities: parallel task tables for a menu, coin-total display and
 * transaction loading from Database, a no-internet dialog, five alarm schedulers that feed
 * AlertReceiver, and keyboard hiding. Each alarm method uses its own extra key. The value it
 * stores is both the PendingIntent request code and the value AlertReceiver checks. This lets the
 * five alarms coexist, and rescheduling one replaces only that one.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.GregorianCalendar;
import java.util.List;

public class Constant {



    /**
     * TaskIMG and Taskname are parallel arrays: index i of one pairs with index i of the other.
     * Both must keep the same seven entries in the same order; for example, index 1 is the spik
     * icon with "Lucky Spin".
     */
    public  static int[] TaskIMG={
            R.drawable.iom,R.drawable.spik,R.drawable.referral_handshake,R.drawable.trans,R.drawable.t10,R.drawable.start,R.drawable.with
    };

    public  static String[] Taskname={
            "Spin","Lucky Spin","Refer Code","Transactions","How to Use","Rate app","Withdrawal"
    };




    /**
     * Once any withdraw row exists, the most recent wamount is shown instead of the income sum;
     * with neither, "00" is shown. Example: an income sum of 250 with no withdrawals shows "250",
     * and after a withdraw row with wamount 40 it shows "40".
     */
    public static void setTotalCoins(Database database, TextView tvTotalcoin) {

        String income = database.sum_income();
        String withdraw_amount=database.withdraw_amount();

        if(withdraw_amount==null){
            if(income==null){
                tvTotalcoin.setText("00");
            }
            else {
                tvTotalcoin.setText(income);

            }
        }
        else {
            tvTotalcoin.setText(withdraw_amount);
        }




    }


    /**
     * Replaces the contents of listName with one CoinData per tranjection row. Columns are read by
     * position, in table order: id, main_cat, amount, date, time.
     */
    public static void dispaly(Activity activity, List<CoinData> listName ){

        Database database = new Database(activity);




        Cursor cursor = database.RetrivIncomeData();

        // On an empty table the count is 0, so the loop below never runs and listName is left
        // empty.
        cursor.moveToFirst();




        listName.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            CoinData coinData = new CoinData();


            String id = cursor.getString(0);
            String maincart = cursor.getString(1);
            String amount = cursor.getString(2);
            String date = cursor.getString(3);
            String time = cursor.getString(4);


            Log.e("inesert", "onClick: "+id + "   "+maincart+"     "+amount+"   "+date+"    "+time);

            // Moving on only after this row's values are read keeps each iteration on its own row.
            // The count-bounded loop stops before any read past the last row.
            cursor.moveToNext();


            coinData.setId(id);
            coinData.setMainCart(maincart);
            coinData.setAmount(amount);
            coinData.setDate(date);
            coinData.setTime(time);

            listName.add(coinData);
        }
        cursor.close();
        database.close();


    }


    /**
     * Reports only whether an active network exists, not whether it actually reaches the internet.
     */
    public static boolean isNetworkConnected(Activity activity){
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    /**
     * The dialog ignores touches outside it. Cancelling it, for example with back, finishes the
     * calling activity, and the refresh button closes it only once isNetworkConnected returns
     * true.
     */
    public static void NointerNetDilogShow(Activity activity){
        final Dialog dialog= new Dialog(activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.nointernet_dilog_item);
        dialog.setCanceledOnTouchOutside(false);


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
        Button refrshBT=dialog.findViewById(R.id.refreshButton);
        Button openDataBT=dialog.findViewById(R.id.openDataButton);
        dialog.show();

        refrshBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkConnected(activity)){
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                }

            }
        });
        openDataBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system data-roaming settings screen so the user can turn mobile data
                // on.
                Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);


            }
        });

    }

    /**
     * Schedules a one-shot wake-up alarm time milliseconds from now; time 3600000 fires one hour
     * later. Request code 1 with FLAG_UPDATE_CURRENT makes a repeat call replace the pending Spin
     * alarm rather than add another.
     */
    public static void setAlarmSpin(Activity activity ,long time){

        long timeAtButtonClick= new GregorianCalendar().getTimeInMillis();
        long triggerAtMillis=timeAtButtonClick+time;

        Intent intent = new Intent(activity, AlertReceiver.class);
        intent.putExtra("id", 1);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                PendingIntent.getBroadcast(activity, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));


    }

    /**
     * Works like setAlarmSpin but uses extra "id1" = 2 and request code 2, matching
     * AlertReceiver's Scratch check.
     */
    public static void setAlarmScratch(Activity activity ,long time){

        long timeAtButtonClick= new GregorianCalendar().getTimeInMillis();
        long triggerAtMillis=timeAtButtonClick+time;

        Intent intent = new Intent(activity, AlertReceiver.class);
        intent.putExtra("id1", 2);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                PendingIntent.getBroadcast(activity, 2, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));


    }

    /**
     * Works like setAlarmSpin but uses extra "id2" = 3 and request code 3, which produces the
     * Watch Video notice.
     */
    public static void setAlarmWatchVideo(Activity activity ,long time){

        long timeAtButtonClick= new GregorianCalendar().getTimeInMillis();
        long triggerAtMillis=timeAtButtonClick+time;

        Intent intent = new Intent(activity, AlertReceiver.class);
        intent.putExtra("id2", 3);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                PendingIntent.getBroadcast(activity, 3, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));


    }

    /**
     * Works like setAlarmSpin but uses extra "id3" = 4 and request code 4; tapping its notice
     * opens LuckyspinActivity.
     */
    public static void setAlarmLuckeySpin(Activity activity ,long time){

        long timeAtButtonClick= new GregorianCalendar().getTimeInMillis();
        long triggerAtMillis=timeAtButtonClick+time;

        Intent intent = new Intent(activity, AlertReceiver.class);
        intent.putExtra("id3", 4);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                PendingIntent.getBroadcast(activity, 4, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));


    }

    /**
     * Works like setAlarmSpin but uses extra "id4" = 5 and request code 5, which produces the
     * Super Offer notice.
     */
    public static void setAlarmSuperoffer(Activity activity ,long time){

        long timeAtButtonClick= new GregorianCalendar().getTimeInMillis();
        long triggerAtMillis=timeAtButtonClick+time;

        Intent intent = new Intent(activity, AlertReceiver.class);
        intent.putExtra("id4", 5);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                PendingIntent.getBroadcast(activity, 5, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));


    }
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



}
