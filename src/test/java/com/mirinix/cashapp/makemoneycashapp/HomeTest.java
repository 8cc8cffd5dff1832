/*
 * Exercises the home screen and the Constant helpers it uses. Most tests first log in through the
 * real login screen, which stores the name and a 100-coin registration row. They then open
 * MpageActivity afresh and tap its tiles, its logout card or the back key, reading results from
 * the started-intent queue and the latest dialog. Balance text and the no-internet dialog are also
 * driven directly through Constant, and one test snapshots threads to show that the home screen's
 * poller ends on destroy.
 */
package com.mirinix.cashapp.makemoneycashapp;

import static com.mirinix.cashapp.makemoneycashapp.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The h900dp qualifier gives a tall screen so the grid lays out all seven tiles. tile() depends on
 * that, because findViewHolderForAdapterPosition returns null for a position that has no laid-out
 * view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HomeTest {

    private MpageActivity home() {
        login("Asha");
        return open(MpageActivity.class);
    }

    private RecyclerView.ViewHolder tile(MpageActivity home, int position) {
        return ((RecyclerView) home.findViewById(R.id.TaskRecyclerView)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsEmailTotalAndSevenTiles() throws InterruptedException {
        MpageActivity home = home();
        assertEquals("Asha", text(home, R.id.emailidTextview));
        assertEquals("100", text(home, R.id.TootalCoinTextView));
        RecyclerView grid = home.findViewById(R.id.TaskRecyclerView);
        assertEquals(7, grid.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(Constant.Taskname[i],
                    ((TextView) tile(home, i).itemView.findViewById(R.id.tasknameTextView)).getText().toString());
        }
        for (int i = 0; i < 7; i++) {
            ImageView image = tile(home, i).itemView.findViewById(R.id.taskImageView);
            // Images arrive asynchronously, so each tile gets up to 100 rounds of a 20 ms real
            // sleep plus a looper run (about two seconds) before its drawable must be present.
            for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
                Thread.sleep(20);
                idle(0);
            }
            assertNotNull(Constant.Taskname[i], image.getDrawable());
        }
    }

    @Test
    public void tilesOpenTheirScreensOnline() {
        // The null entry marks tile 5, which is expected to open a market view intent for this
        // package rather than one of the app's activities.
        Class<?>[] screens = {SpinwheelActivity.class, LuckyspinActivity.class, ReferCodeActivi.class,
                Transaction.class, HowtouseActivity.class, null, WithdrawActivity.class};
        MpageActivity home = home();
        for (int i = 0; i < screens.length; i++) {
            tap(tile(home, i).itemView);
            // Reading the intent right after each tap removes it from the queue, so the next pass
            // sees only its own tile's intent.
            Intent next = shadowOf(home).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), next.getData());
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                AppCompatActivity screen = (AppCompatActivity) open(screens[i].asSubclass(Activity.class));
                assertEquals(Lifecycle.State.RESUMED, screen.getLifecycle().getCurrentState());
            }
        }
    }

    @Test
    public void rateFallsBackToTheWebWithoutAStore() {
        MpageActivity home = home();
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https store page gets a resolver, and checkActivities makes starting an
        // unresolvable intent throw. The market intent therefore fails, and the test expects the
        // tap to fall back to the web URL.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app()).checkActivities(true);
        tap(tile(home, 5).itemView);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void tileOfflineShowsNoInternetDialog() {
        MpageActivity home = home();
        offline();
        tap(tile(home, 0).itemView);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(dialog().findViewById(R.id.refreshButton));
    }

    @Test
    public void logoutClearsTransactionsAndLogsOut() {
        MpageActivity home = home();
        tap(home.findViewById(R.id.LogoutCardView));
        tap(dialog().findViewById(R.id.logoutButton));
        assertTrue(rows().isEmpty());
        // getInt defaults to 0 here, so reading -1 proves that logout wrote the logged-out value
        // rather than removing the key.
        assertEquals(-1, prefs().getInt(PrefData.LogiORnot, 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() {
        MpageActivity home = home();
        // The first back press opens the exit dialog, and cancelling dismisses it with home still
        // running. A second press builds a new dialog, whose exit button finishes the screen.
        home.onBackPressed();
        Dialog exit = dialog();
        tap(exit.findViewById(R.id.cancleButton));
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        tap(dialog().findViewById(R.id.exitButton));
        assertTrue(home.isFinishing());
    }

    @Test
    public void emptyHomeStopsPollingWhenClosed() throws InterruptedException {
        // Threads seen before the build are excluded, so pollers left by earlier tests in the same
        // JVM are not counted. The screen is built without a login or intent, so the database is
        // empty and the total reads "00".
        Set<Thread> before = polling();
        ActivityController<MpageActivity> home = Robolectric.buildActivity(MpageActivity.class).setup();
        assertEquals("00", text(home.get(), R.id.TootalCoinTextView));
        Set<Thread> started = polling();
        started.removeAll(before);
        assertEquals(1, started.size());
        Thread poller = started.iterator().next();
        home.pause().stop().destroy();
        poller.join(2000);
        assertFalse(poller.isAlive());
    }

    private static Set<Thread> polling() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A '$' after the activity's class name matches Thread subclasses nested or anonymous
            // inside MpageActivity, which is how the poller is told apart from other threads.
            if (thread.getClass().getName().startsWith(MpageActivity.class.getName() + "$")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void balanceIsLatestWithdrawElseIncomeElseZero() {
        Database database = new Database(app());
        TextView total = new TextView(app());
        // Worked example: with no rows the total shows "00". Income rows of 40 and 60 show their
        // sum, 100. Withdraws of 30 then 70 show 70, the latest withdraw, not a sum or a
        // difference.
        Constant.setTotalCoins(database, total);
        assertEquals("00", total.getText().toString());
        database.insert_trns1(null, "Spin", 40);
        database.insert_trns1(null, "Spin", 60);
        Constant.setTotalCoins(database, total);
        assertEquals("100", total.getText().toString());
        database.insert_withdraw(30);
        database.insert_withdraw(70);
        Constant.setTotalCoins(database, total);
        assertEquals("70", total.getText().toString());
    }

    @Test
    public void noInternetDialogRefreshesOnlyOnlineAndOpensDataSettings() {
        HowtouseActivity screen = open(HowtouseActivity.class);
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        offline();
        Constant.NointerNetDilogShow(screen);
        Dialog dialog = dialog();
        // Offline, refresh keeps the dialog open and shows a toast, and open-data starts the data
        // roaming settings. Once the saved network is restored, refresh dismisses the dialog
        // without finishing the host screen.
        tap(dialog.findViewById(R.id.refreshButton));
        assertTrue(dialog.isShowing());
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.openDataButton));
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(network).setActiveNetworkInfo(connected);
        tap(dialog.findViewById(R.id.refreshButton));
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancellingNoInternetDialogClosesTheScreen() {
        HowtouseActivity screen = open(HowtouseActivity.class);
        Constant.NointerNetDilogShow(screen);
        dialog().cancel();
        // Dialog.cancel delivers its cancel listener through a posted message, so the looper is
        // run before checking that the screen finishes.
        idle(0);
        assertTrue(screen.isFinishing());
    }
}
