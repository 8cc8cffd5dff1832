/*
 * Walks the launcher path end to end. The first launch routes to login, and login leads through
 * the referral screen, which is skipped, back to MainActivity. A second launch, now logged in,
 * goes straight home and shows the 100-coin registration total.
 */
package com.mirinix.cashapp.makemoneycashapp;

import static com.mirinix.cashapp.makemoneycashapp.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MainActivity launch() {
        // Uses the package's real launcher intent, so the manifest's launcher entry is exercised;
        // MainActivity is expected to finish as soon as it has routed.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertTrue(main.isFinishing());
        return main;
    }

    @Test
    public void routesToLoginThenHomeOnceLoggedIn() {
        LoginActivity login = follow(launch(), LoginActivity.class);
        System.out.println("MainActivity opened " + login.getClass().getSimpleName());
        submit(login, "Asha");
        RefralActivity refral = follow(login, RefralActivity.class);
        tap(refral.findViewById(R.id.skipCodeShareButton));
        follow(refral, MainActivity.class);

        MpageActivity home = follow(launch(), MpageActivity.class);
        System.out.println("MainActivity opened " + home.getClass().getSimpleName());
        assertEquals("100", text(home, R.id.TootalCoinTextView));
    }
}
