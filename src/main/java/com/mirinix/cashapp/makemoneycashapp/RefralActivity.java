/*
 * Entry screen where the user may type a refer code or skip; both paths lead to MainActivity. On
 * opening, it stores 2 under PrefData.ReferCodeActivityCheck, and touching the background hides
 * the soft keyboard. Submitting checks only that the field is non-empty and that the network is up
 * before moving on; the typed code is not otherwise used here.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class RefralActivity extends AppCompatActivity {
    private Intent intent;
    private Button skipCodeShareButton,referSubmitButton;
    private EditText ReferCodeEdittext;
    private String refercode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refral);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        LinearLayout mainLinearLayout;
        mainLinearLayout = findViewById(R.id.mainLinearlayout);
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not block other
        // handling of the event.
        mainLinearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Constant.hideSoftKeyboard(RefralActivity.this);
                return false;
            }
        });
        final PrefData sharedPrf = new PrefData(RefralActivity.this);

        // Written on every open, before any button is pressed, so the flag is set even if the user
        // leaves without choosing.
        sharedPrf.editor.putInt(PrefData.ReferCodeActivityCheck,2);
        sharedPrf.editor.commit();

        ReferCodeEdittext = findViewById(R.id.ReferCodeEdittext);
        referSubmitButton = findViewById(R.id.referSubmitButton);
        skipCodeShareButton = findViewById(R.id.skipCodeShareButton);

        referSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refercode = ReferCodeEdittext.getText().toString();
                // An empty field shows an inline error and stays on this screen; a non-empty one
                // with no network shows Constant's dialog and also stays.
                if (refercode.isEmpty()) {
                    ReferCodeEdittext.setError("Eter Refer Code");
                } else {
                    if (Constant.isNetworkConnected(RefralActivity.this)) {
                        intent = new Intent(RefralActivity.this,MainActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so going back from MainActivity does not
                        // return here.
                        finish();

                    } else {
                        Constant.NointerNetDilogShow(RefralActivity.this);
                    }
                }
            }
        });

        skipCodeShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping needs neither a code nor a network connection.
                intent = new Intent(RefralActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


}
