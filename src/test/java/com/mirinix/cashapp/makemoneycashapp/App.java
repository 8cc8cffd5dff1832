/*
 * Static helpers that the test classes import wholesale to act on the app under Robolectric. open
 * and follow build activities through their whole start-up; type, tap and idle feed input and run
 * the main looper; text, dialog, prefs and rows read back what the screens showed or stored. They
 * all share one Robolectric application, its main looper and its queue of started intents, so work
 * a tap posts has to run on the looper before results are read, which tap does itself.
 */
package com.mirinix.cashapp.makemoneycashapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a person would: opens screens by their intents, types, taps, reads. */
final class App {
    private App() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own preferences, the file PrefData writes. */
    static SharedPreferences prefs() {
        return app().getSharedPreferences(PrefData.PREF_NAME, 0);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start and resume, so views exist and listeners are attached when
        // this returns, and the explicit intent gives the screen a non-null getIntent().
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    /** Asserts that from started expected next, and opens it from that very intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Each call takes one intent off the started-activity queue, so a second call sees the
        // next one or null. On null, the following line fails with a NullPointerException rather
        // than an assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void login(String name) {
        LoginActivity login = open(LoginActivity.class);
        submit(login, name);
        // Takes the intent the login started off the queue; callers of login only need the stored
        // prefs and the registration row.
        shadowOf(login).getNextStartedActivity();
    }

    /** Types the name, accepts the terms and taps login. */
    static void submit(LoginActivity login, String name) {
        type(login.findViewById(R.id.NameEdittext), name);
        tap(login.findViewById(R.id.tcCheckBoc));
        tap(login.findViewById(R.id.LoginButton));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline to connectivity checks, and it stays that way for
        // the rest of the test unless the test puts a network back, as HomeTest does.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void type(Object field, String text) {
        ((EditText) field).setText(text);
    }

    static void tap(Object view) {
        ((android.view.View) view).performClick();
        // Running the looper without advancing time lets any work the click posted finish before
        // the caller asserts.
        idle(0);
    }

    static void idle(long millis) {
        // Advances the fake clock by millis and runs the tasks that fall due; SpinTest passes 5000
        // to let the wheel stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // Returns the most recently created dialog even after it is dismissed, so callers check
        // isShowing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    /** The transaction rows: main_cat and amount of each, in order. */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // A fresh Database on the application context reads the same tables the screens wrote;
        // after a login this list is just "Registration Coin 100".
        Cursor cursor = new Database(app()).RetrivIncomeData();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(1) + " " + cursor.getString(2));
        }
        cursor.close();
        return rows;
    }
}
