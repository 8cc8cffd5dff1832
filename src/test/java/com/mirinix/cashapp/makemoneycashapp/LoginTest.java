/*
 * Checks the login and referral screens. A valid login with the terms box ticked is expected to
 * store one 100-coin registration row, a seven-digit referral code, the logged-in flag and the
 * typed name. It should then open the referral screen, which later logins skip once it has been
 * seen. An empty name, unticked terms or an offline referral submit must record nothing and start
 * nothing.
 */
package com.mirinix.cashapp.makemoneycashapp;

import static com.mirinix.cashapp.makemoneycashapp.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void nameRegistersWithCoinsAndCodeThenOpensReferral() {
        LoginActivity login = open(LoginActivity.class);
        submit(login, "Asha");

        assertEquals(Collections.singletonList("Registration Coin 100"), rows());
        // The code must fall between 1000000 and 9999999, so a valid code has exactly seven
        // digits; the 0 default fails that range if nothing was stored.
        int code = prefs().getInt(PrefData.ReferCode, 0);
        assertTrue(code >= 1000000 && code <= 9999999);
        assertEquals(1, prefs().getInt(PrefData.LogiORnot, 0));
        assertEquals("Asha", prefs().getString(PrefData.UserMail, null));
        // A first login goes to the referral screen and finishes the login screen behind it.
        follow(login, RefralActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyNameIsRefused() {
        LoginActivity login = open(LoginActivity.class);
        tap(login.findViewById(R.id.tcCheckBoc));
        tap(login.findViewById(R.id.LoginButton));
        assertEquals("Enter Name", ((EditText) login.findViewById(R.id.NameEdittext)).getError().toString());
        assertTrue(rows().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void termsNotAcceptedAreRefused() {
        LoginActivity login = open(LoginActivity.class);
        type(login.findViewById(R.id.NameEdittext), "Asha");
        tap(login.findViewById(R.id.LoginButton));
        assertEquals("Accept Terms and Conditions", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void referralScreenOnceSeenIsSkipped() {
        // Opening the referral screen once is expected to mark it as seen, so the login that
        // follows goes straight home.
        open(RefralActivity.class);
        LoginActivity login = open(LoginActivity.class);
        submit(login, "Asha");
        follow(login, MpageActivity.class);
    }

    @Test
    public void referralCodeOnlineOpensMainEmptyIsRefused() {
        RefralActivity refral = open(RefralActivity.class);
        EditText code = refral.findViewById(R.id.ReferCodeEdittext);
        tap(refral.findViewById(R.id.referSubmitButton));
        assertEquals("Eter Refer Code", code.getError().toString());
        assertNull(shadowOf(refral).getNextStartedActivity());

        // A non-empty code is accepted online, and the referral screen hands back to MainActivity,
        // which routes again from the stored login flag.
        type(code, "1234567");
        tap(refral.findViewById(R.id.referSubmitButton));
        follow(refral, MainActivity.class);
        assertTrue(refral.isFinishing());
    }

    @Test
    public void referralCodeOfflineShowsNoInternetDialog() {
        RefralActivity refral = open(RefralActivity.class);
        offline();
        type(refral.findViewById(R.id.ReferCodeEdittext), "1234567");
        tap(refral.findViewById(R.id.referSubmitButton));
        // Offline, the submit starts nothing and shows the no-internet dialog instead.
        assertNull(shadowOf(refral).getNextStartedActivity());
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.refreshButton));
    }
}
