/*
 * Checks the smaller screens and the path from alarm to notification. Each test seeds rows or
 * prefs, either directly or through a login, then opens one screen. It reads that screen's views,
 * the clipboard, the started chooser intent, or the notifications posted after the scheduled
 * alarms are fired by hand.
 */
package com.mirinix.cashapp.makemoneycashapp;

import static com.mirinix.cashapp.makemoneycashapp.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void referCodeShowsCopiesAndShares() throws PendingIntent.CanceledException {
        login("Asha");
        // The stored referral code, as a string, is both what the screen must show and what
        // copying and sharing must carry.
        String code = String.valueOf(prefs().getInt(PrefData.ReferCode, 0));
        ReferCodeActivi screen = open(ReferCodeActivi.class);
        assertEquals(code, text(screen, R.id.referCodetextview));

        tap(screen.findViewById(R.id.referCodetextview));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(screen.findViewById(R.id.referCodeShareButton));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the SEND action and the text
        // are checked on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Refer Code : " + code));
    }

    @Test
    public void transactionsShowTotalAndEveryRow() {
        Database database = new Database(app());
        database.insert_trns1(null, "Registration Coin", 100);
        database.insert_trns1(null, "Spin", 30);
        Transaction screen = open(Transaction.class);
        // Worked example: rows of 100 and 30 give a total of 130.
        assertEquals("130", text(screen, R.id.total_coin));
        RecyclerView list = screen.findViewById(R.id.trans_recycle);
        // Counting children works because both rows are laid out on screen; the second row is
        // numbered "2." and keeps its category and amount.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("2.", ((TextView) row.findViewById(R.id.idTextview)).getText().toString());
        assertEquals("Spin", ((TextView) row.findViewById(R.id.cartTextview)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.amountTextview)).getText().toString());
        // The date is today's in dd-MM-yyyy form, and the time is a two-digit hour, minute and
        // second followed by AM or PM.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                ((TextView) row.findViewById(R.id.dateTextview)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.timeTextview)).getText().toString()
                .matches("\\d\\d:\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void howToUseExplainsTheRules() {
        HowtouseActivity screen = open(HowtouseActivity.class);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The help text is reached by position, as the first child of the layout's root inside the
        // content frame.
        TextView help = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(help.getText().toString().contains("15 times a day"));
        assertTrue(help.getText().toString().contains("100 coins make 1 $"));
    }

    @Test
    public void everyAlarmKindBecomesANotification() throws PendingIntent.CanceledException {
        HowtouseActivity screen = open(HowtouseActivity.class);
        Constant.setAlarmSpin(screen, 1000);
        Constant.setAlarmScratch(screen, 1000);
        Constant.setAlarmWatchVideo(screen, 1000);
        Constant.setAlarmLuckeySpin(screen, 1000);
        Constant.setAlarmSuperoffer(screen, 1000);
        // Sending each scheduled PendingIntent by hand fires the alarms at once instead of waiting
        // for their trigger times; idling then runs the work they start.
        for (ShadowAlarmManager.ScheduledAlarm alarm :
                shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            alarm.operation.send();
        }
        idle(0);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        // Ids 1 to 5 follow the order in which the alarms were set. Only 1 and 4 carry a content
        // intent, opening the spin wheel and lucky spin screens; the other three have none.
        for (int id = 1; id <= 5; id++) {
            Notification notification = shadowOf(manager).getNotification(id);
            titles.add(shadowOf(notification).getContentTitle().toString());
            PendingIntent open = notification.contentIntent;
            if (id == 1 || id == 4) {
                assertEquals((id == 1 ? SpinwheelActivity.class : LuckyspinActivity.class).getName(),
                        shadowOf(open).getSavedIntent().getComponent().getClassName());
            } else {
                assertNull(open);
            }
        }
        assertEquals(Arrays.asList("Spin", "Scratch", "Watch Video", "Lucky Spin", "Super Offer"), titles);
    }
}
