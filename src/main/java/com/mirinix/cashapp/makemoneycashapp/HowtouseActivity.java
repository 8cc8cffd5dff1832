/*
 * Shows the static how-to-use layout with the action bar hidden; there is nothing else on this
 * screen.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HowtouseActivity extends AppCompatActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_howtouse);
        getSupportActionBar().hide();
    }
}
