/*
 * Posts a reminder notification when one of the alarms set by Constant's setAlarm methods fires.
 * Each alarm carries one extra, "id" through "id4", holding a value from 1 to 5. onReceive matches
 * each extra against its expected value and passes a title and message to createNotification.
 * createNotification uses that value as the notification id, so a repeat alarm of one kind
 * replaces the earlier notice of that kind. Only ids 1 and 4 get a tap action that opens a spin
 * screen.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // PrefData is constructed with the context first; no PrefData member is read later in this
        // method.
        new PrefData(context);

        // A missing extra defaults to 0, which matches none of the checks below, so an intent
        // carrying only "id1" posts just the Scratch notice.
        int notificationId=intent.getIntExtra("id",0);
        int notificationId1=intent.getIntExtra("id1",0);
        int notificationId2=intent.getIntExtra("id2",0);
        int notificationId3=intent.getIntExtra("id3",0);
        int notificationId4=intent.getIntExtra("id4",0);
        Log.e("NOTIFY", "onReceive: "+notificationId );
        Log.e("NOTIFY", "onReceive: "+notificationId1 );
        Log.e("NOTIFY", "onReceive: "+notificationId2 );
        Log.e("NOTIFY", "onReceive: "+notificationId3 );
        Log.e("NOTIFY", "onReceive: "+notificationId4 );

        // These checks are independent ifs rather than else-ifs, so an intent carrying several
        // matching extras would post several notifications.
        if (notificationId==1){
            createNotification(context, "Spin",
                    "Time Finish Now You can Spin", "Alert",1);
        }

        if(notificationId1==2){
            createNotification(context, "Scratch",
                    "Time Finish Now You can Scratch", "Alert",2);
        }

        if(notificationId2==3){
            createNotification(context, "Watch Video",
                    "Time Finish Now You can Watch Video", "Alert",3);
        }
        if(notificationId3==4){
            createNotification(context, "Lucky Spin",
                    "Time Finish Now You can Lucky Spin", "Alert",4);
        }
        if(notificationId4==5){
            createNotification(context, "Super Offer",
                    "Time Finish Now You can Super Offer", "Alert",5);
        }
    }


    public static void createNotification(Context context, String title, String
            message, String alertShowTime, int id) {
        // Stays null for ids 2, 3 and 5, so tapping those notifications opens no screen.
        PendingIntent pendingIntent = null;

        if (id==1){
            Intent intent = new Intent(context, SpinwheelActivity.class);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        }
        if (id==4){
            Intent intent = new Intent(context, LuckyspinActivity.class);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        }


        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        // Android 8.0 and later require a channel. Each call reuses the same channel id "ID", so
        // every notice from this method lands in one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ID"; // The id of the channel.
            CharSequence name = "Name"; // The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(mChannel);
            builder =
                    new NotificationCompat.Builder(context, mChannel.getId());

        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // setAutoCancel removes the notice once it is tapped, and DEFAULT_ALL applies the default
        // sound, vibration and lights.
        Notification notification =
                builder.setSmallIcon(R.drawable.coin)
                        .setContentTitle(title)
                        .setTicker(alertShowTime)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true).build();

        // The alert id doubles as the notification id, so a second Spin notice (id 1) replaces the
        // first instead of stacking.
        notificationManager.notify(id, notification);
    }
}
