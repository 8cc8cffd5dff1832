/*
 * Shows the user's refer code, copies it to the clipboard on tap, and shares it with a store link
 * through the system share sheet. The code is read from the preferences under PrefData.ReferCode,
 * with a freshly drawn random number as the fallback.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class ReferCodeActivi extends AppCompatActivity{
    private TextView referCodetextview;
    private Button referCodeShareButton;
    private int num;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_code);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        final PrefData sharedpref = new PrefData(ReferCodeActivi.this);

        Random random = new Random();
        // nextInt(9000000) yields 0 to 8999999, so adding 1000000 gives 1000000 to 9999999: always
        // seven digits, e.g. a draw of 0 becomes 1000000.
        num = random.nextInt(9000000) + 1000000;

        // The random number is used only when no int is saved under the key; nothing in this
        // screen writes that key.
        final int Rcode = sharedpref.pref.getInt(PrefData.ReferCode, num);

        referCodetextview = findViewById(R.id.referCodetextview);
        referCodetextview.setText(Rcode + "");
        referCodeShareButton = findViewById(R.id.referCodeShareButton);
        referCodetextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown, which is the same code the share message uses.
                clipboard.setText(referCodetextview.getText());
                Toast.makeText(ReferCodeActivi.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        referCodeShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text ACTION_SEND message with subject, code and store link, then
                // lets the user pick the target app through a chooser; any exception thrown here
                // is caught and ignored.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application ");
                    String sAux = "You can Earn More Cash By This app\n Use Below Refer Code and get More Coins.\n\n Refer Code : " + Rcode + " \n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.mirinix.cashapp.makemoneycashapp" + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
    }

}
