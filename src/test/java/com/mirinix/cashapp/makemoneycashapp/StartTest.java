package com.mirinix.cashapp.makemoneycashapp;

import static com.mirinix.cashapp.makemoneycashapp.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MainActivity launch() {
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

        Transaction transactions = open(Transaction.class);
        RecyclerView list = transactions.findViewById(R.id.trans_recycle);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("1.", ((TextView) row.findViewById(R.id.idTextview)).getText().toString());
        assertEquals("Registration Coin", ((TextView) row.findViewById(R.id.cartTextview)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.amountTextview)).getText().toString());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                ((TextView) row.findViewById(R.id.dateTextview)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.timeTextview)).getText().toString()
                .matches("\\d\\d:\\d\\d:\\d\\d [AP]M"));
    }
}
