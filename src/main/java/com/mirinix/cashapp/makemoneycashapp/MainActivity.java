package com.mirinix.cashapp.makemoneycashapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. A logged-in user (LogiORnot 1) goes to the home screen, anyone else to login.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrefData(this);
        if (PrefData.pref.getInt(PrefData.LogiORnot, -1) == 1) {
            startActivity(new Intent(MainActivity.this, MpageActivity.class));
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
        finish();
    }
}
