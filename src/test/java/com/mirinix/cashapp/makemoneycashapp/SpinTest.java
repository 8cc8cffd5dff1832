/*
 * Tests the spin wheel and lucky spin screens. Counts and dates are seeded through committed prefs
 * before a screen opens. A spin is a tap followed by five seconds of fake time, and the result
 * dialog's collect button is what records the coins. The tests cover the daily limit of 15 spins:
 * the last spin sets a lock flag and an alarm a day ahead, a new date restores 15, and an expired
 * countdown lifts the lock. Lucky spin also needs a picked value and pays only on a match.
 */
package com.mirinix.cashapp.makemoneycashapp;

import static com.mirinix.cashapp.makemoneycashapp.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    /**
     * commit() writes synchronously, so the value is in place before the screen opens and reads
     * it.
     */
    private static void store(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    private static void storeDate(String key, String date) {
        prefs().edit().putString(key, date).commit();
    }

    /**
     * Uses the same dd-MM-yyyy form as the seeded spin dates, so a seeded date equal to today
     * keeps the seeded count instead of resetting it.
     */
    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    /** Taps spin, lets the wheel stop and returns the result dialog's text. */
    private static String spin(android.app.Activity screen) {
        tap(screen.findViewById(R.id.spin_now));
        // Five seconds of fake time is enough for the wheel to stop and the result dialog to
        // appear.
        idle(5000);
        return text(dialog(), R.id.winTextView);
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void spinWinsAnItemAndCollectRecordsIt() {
        login("Asha");
        SpinwheelActivity wheel = open(SpinwheelActivity.class);
        assertEquals("15", text(wheel, R.id.spin_left));
        String won = spin(wheel);
        assertEquals("14", text(wheel, R.id.spin_left));
        assertTrue(won, won.matches("Congrats You Win \\d+ Coin"));
        // Stripping non-digits leaves the won amount (for example "Congrats You Win 50 Coin" gives
        // "50"), which must be an entry of R.array.dummy; the spin button stays hidden until the
        // result is collected.
        String coins = won.replaceAll("\\D", "");
        assertTrue(Arrays.asList(app().getResources().getStringArray(R.array.dummy)).contains(coins));
        assertEquals(View.INVISIBLE, wheel.findViewById(R.id.spin_now).getVisibility());

        tap(dialog().findViewById(R.id.CollectCoidBuutoon));
        // Collecting adds a "Spin" row after the registration row and raises the total, for
        // example 100 + 50 = "150".
        assertEquals(Arrays.asList("Registration Coin 100", "Spin " + coins), rows());
        assertEquals(String.valueOf(100 + Integer.parseInt(coins)), text(wheel, R.id.total_coin));
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.spin_now).getVisibility());
    }

    @Test
    public void spinsLandOnDifferentItems() {
        SpinwheelActivity wheel = open(SpinwheelActivity.class);
        Set<String> results = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            results.add(spin(wheel));
            tap(dialog().findViewById(R.id.CollectCoidBuutoon));
        }
        // Ten spins must give at least two different results, so the wheel does not stop on one
        // fixed item.
        assertTrue(results.toString(), results.size() > 1);
    }

    @Test
    public void lastSpinLocksForADayWithAnAlarm() {
        storeDate(PrefData.SpinWheelDate, today());
        store(PrefData.LeftspinSpinWhee, 1);
        SpinwheelActivity wheel = open(SpinwheelActivity.class);
        spin(wheel);
        assertEquals("0", text(wheel, R.id.spin_left));
        assertTrue(Utils.getPref(app(), Utils.spiner_count, false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        // The alarm must be due one day (86400000 ms) from now, give or take a minute, and carry
        // id 1, the same id the Spin notification uses.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 86400000L) < 60000);
        assertEquals(1, shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0));

        tap(dialog().findViewById(R.id.CollectCoidBuutoon));
        tap(wheel.findViewById(R.id.spin_now));
        Dialog lock = dialog();
        assertTrue(lock.isShowing());
        // Right after locking, the timer reads 24 hours or just under, so the hour may be 24 or
        // 23.
        assertTrue(text(lock, R.id.txt_timer).matches("2[34]:\\d\\d:\\d\\d"));
        assertEquals("0", text(wheel, R.id.spin_left));
    }

    @Test
    public void newDayGivesFifteenSpinsAgain() {
        storeDate(PrefData.SpinWheelDate, "01-01-2020");
        // The stale stored date triggers a reset, so the 3 spins left over are replaced by 15.
        store(PrefData.LeftspinSpinWhee, 3);
        assertEquals("15", text(open(SpinwheelActivity.class), R.id.spin_left));
    }

    @Test
    public void expiredCountdownLiftsTheLock() {
        storeDate(PrefData.SpinWheelDate, today());
        store(PrefData.LeftspinSpinWhee, 0);
        Utils.setPref(app(), Utils.spiner_count, true);
        // Writes countdown state into the "prefs4" file with an end time already one second past,
        // alongside the lock flag set above.
        app().getSharedPreferences("prefs4", 0).edit().putBoolean("timerRunning1", true)
                .putLong("millisLeft1", 1000).putLong("endTime1", System.currentTimeMillis() - 1000).commit();
        SpinwheelActivity wheel = open(SpinwheelActivity.class);
        // 600 ms of fake time lets the screen act on the expired countdown: it closes the lock
        // dialog, restores 15 spins and clears the flag.
        idle(600);
        assertFalse(dialog().isShowing());
        assertEquals("15", text(wheel, R.id.spin_left));
        assertFalse(Utils.getPref(app(), Utils.spiner_count, false));
    }

    @Test
    public void luckySpinNeedsAPick() {
        LuckyspinActivity lucky = open(LuckyspinActivity.class);
        tap(lucky.findViewById(R.id.spin_now));
        assertEquals("Please Select Value", ShadowToast.getTextOfLatestToast());
        assertEquals("15", text(lucky, R.id.spin_left));
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.spin_now).getVisibility());
    }

    @Test
    public void luckySpinPaysOnlyWhenItLandsOnThePick() {
        login("Asha");
        LuckyspinActivity lucky = open(LuckyspinActivity.class);
        boolean won = false;
        boolean lost = false;
        for (int i = 0; i < 200 && !(won && lost); i++) {
            // The count is reset through the static field each round, so up to 200 spins never hit
            // the daily lock.
            LuckyspinActivity.left = 15;
            tap(lucky.findViewById(R.id.choice_a));
            String result = spin(lucky);
            String button = text(dialog(), R.id.CollectCoidBuutoon);
            tap(dialog().findViewById(R.id.CollectCoidBuutoon));
            // A match pays 2 coins with a Collect button, and a miss pays nothing and offers Try
            // Again. Rows are checked only on the first win, since later wins add more rows, and
            // the loop ends once both outcomes have been seen.
            if (result.equals("You are Lucky Winer & Win 2 Coin")) {
                assertEquals("Collect", button);
                if (!won) {
                    assertEquals(Arrays.asList("Registration Coin 100", "Special Spin 2"), rows());
                    assertEquals("102", text(lucky, R.id.total_coin));
                }
                won = true;
            } else {
                assertEquals(" Sorry Value Is Not Match", result);
                assertEquals("Try Again", button);
                lost = true;
            }
        }
        assertTrue(won && lost);
    }

    @Test
    public void lastLuckySpinLocksForADayWithAnAlarm() {
        storeDate(PrefData.LuckySpinDate, today());
        store(PrefData.LeftSSpin, 1);
        LuckyspinActivity lucky = open(LuckyspinActivity.class);
        tap(lucky.findViewById(R.id.choice_1));
        spin(lucky);
        assertEquals("0", text(lucky, R.id.spin_left));
        assertTrue(Utils.getPref(app(), Utils.lucky_spin, false));
        // The lucky spin alarm carries its id under "id3" with value 4, matching the Lucky Spin
        // notification id.
        assertEquals(4, shadowOf(alarm().operation).getSavedIntent().getIntExtra("id3", 0));

        tap(dialog().findViewById(R.id.CollectCoidBuutoon));
        tap(lucky.findViewById(R.id.spin_now));
        assertNotNull(dialog().findViewById(R.id.txt_timer));
        assertTrue(dialog().isShowing());
    }
}
