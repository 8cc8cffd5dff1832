/*
 * Converts the user's coin balance into a money amount at 100 coins per unit and records a
 * withdrawal once that amount reaches 300. onCreate reads the balance that Constant.setTotalCoins
 * puts into total_spin, prefills the coin field with the whole balance, and styles the amount and
 * button by the 300 threshold. A TextWatcher recomputes tamt as the coin field changes, and the
 * button handler validates the form, updates the Database and shows a completion dialog that leads
 * back to MainActivity. tamt is shared between the watcher and the button, so the button judges
 * the last amount the watcher accepted.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdsmdg.tastytoast.TastyToast;

public class WithdrawActivity extends AppCompatActivity {

    private TextView total_spin,total_rupee,amount;
    private LinearLayout paytm,paytmcard;
    private Button retrye,home;
    private String coinText,bankcoin1;
    /**
     * Money amount derived from the coins; it is read by the withdraw button, not recomputed
     * there.
     */
    private float tamt;
    private EditText coin,mobileno,ptmname,branch;
    private Button btnwptm;
    private int coinValue;
    final Database database = new Database(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        getSupportActionBar().hide();

        LinearLayout mainLinerLayout = findViewById(R.id.mainLinearlayout);
        // Any touch on the main layout hides the keyboard. Returning false lets the touch continue
        // to the views under it.
        mainLinerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Constant.hideSoftKeyboard(WithdrawActivity.this);
                return false;
            }
        });


        total_spin = findViewById(R.id.total_spin);
        total_rupee = findViewById(R.id.total_rupee);
         btnwptm = findViewById(R.id.btnwptm);
         paytmcard = findViewById(R.id.paytmcard);
         coin = findViewById(R.id.coin);
         amount = findViewById(R.id.amount);
         mobileno = findViewById(R.id.mobileno);
         ptmname = findViewById(R.id.ptmname);


        new PrefData(this);

        Constant.setTotalCoins(database,total_spin);

        // total_spin must contain plain integer text by this point, or parseInt throws and
        // onCreate stops here.
        final int  tspin = Integer.parseInt(total_spin.getText().toString());

        // Integer division happens before the float assignment: 45,678 coins give 456, stored as
        // 456.0, and 29,999 coins give 299, which is below the limit.
        tamt = (tspin/100);


        // The watcher is added afterwards, so this prefill does not fire it.
        coin.setText(total_spin.getText().toString());

        // Below 300 uses one colour pair for the amount and button; 300 or more uses the other.
        if (tamt < 300){
            total_rupee.setText(""+tamt);
            amount.setText(""+tamt);
            amount.setTextColor(Color.parseColor("#D61919"));
            btnwptm.setBackgroundColor(Color.parseColor("#FF5252"));
        }else {
            total_rupee.setText(""+tamt);
            amount.setText(""+tamt);
            amount.setTextColor(Color.parseColor("#388E3C"));
            btnwptm.setBackgroundColor(Color.parseColor("#00C853"));

        }

        coin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Empty or non-numeric text throws and is ignored, leaving tamt and the amount text
               // unchanged. Typing 6, 60, 600, 6000 gives tamt 0, 0, 6, 60.
               try {
                   coinText = coin.getText().toString();
                   coinValue = Integer.parseInt(coin.getText().toString());

                   // An entry above the balance only shows a toast, and tamt keeps its previous
                   // value. With a balance of 50,000, typing 60000 after 6000 leaves tamt at 60.
                   if (coinValue <= tspin) {
                       tamt = (coinValue / 100);

                       if (tamt < 300) {
                           amount.setText("" + tamt);
                           amount.setTextColor(Color.parseColor("#D61919"));
                       } else {
                           amount.setText("" + tamt);
                           amount.setTextColor(Color.parseColor("#388E3C"));
                       }
                   } else {
                       TastyToast.makeText(WithdrawActivity.this, "Insufficient Coin for Withdraw Money.", TastyToast.LENGTH_SHORT, 3);
                   }
               }catch (Exception e){

               }
            }
        });

        btnwptm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Nothing is validated or written without a network; the no-internet dialog is
                    // shown instead.
                    if (Constant.isNetworkConnected(WithdrawActivity.this)) {
                        coinText = coin.getText().toString();
                        final String sMobile = mobileno.getText().toString();
                        final String sName = ptmname.getText().toString();

                        // The limit check uses tamt from the watcher, not the text currently in
                        // the coin field.
                        if (tamt >= 300) {
                            if (coinText.isEmpty()) {
                                coin.setError("Enter Coin");
                            } else if (sMobile.isEmpty()) {
                                mobileno.setError("Enter Mobile Number");
                            } else if (sMobile.length() != 10) {
                                mobileno.setError("Invalid Mobile Number");
                            } else if (sName.isEmpty()) {
                                ptmname.setError("Enter Your Name");
                            } else {

                                // Both values are re-read from the views at click time.
                                int sSpin = Integer.parseInt(total_spin.getText().toString());
                                int sCoin = Integer.parseInt(coin.getText().toString());

                                // Zero or negative coins are rejected before any database write.
                                if (sCoin <= 0) {
                                    coin.setError("Enter Coin");
                                    return;
                                }
                                // Coins above the balance are rejected before any database write.
                                if (sCoin > sSpin) {
                                    TastyToast.makeText(WithdrawActivity.this, "Insufficient Coin for Withdraw Money.", TastyToast.LENGTH_SHORT, 3);
                                    return;
                                }

                                // The remaining balance, sSpin − sCoin, goes to insert_withdraw
                                // before drop_tables. The withdrawal record with coins, amount,
                                // mobile and name is inserted after drop_tables, and then
                                // total_spin is refreshed from the database.
                                database.insert_withdraw(WithdrawActivity.this, "Paytm Withdraw", sSpin -sCoin);
                                database.drop_tables();
                                database.insert_trnsafterwithdroe(WithdrawActivity.this, "Paytm Withdraw", sCoin, tamt, sMobile, sName);
                                Constant.setTotalCoins(database, total_spin);
                                LayoutInflater layoutInflater = getLayoutInflater();
                                View view = layoutInflater.inflate(R.layout.payment_done_dialog, null, false);
                                final Dialog dialog = new Dialog(WithdrawActivity.this);
                                dialog.setContentView(view);
                                // The dialog cannot be cancelled, so the home button is the only
                                // way out; it opens MainActivity and finishes this activity.
                                dialog.setCancelable(false);



                                home = view.findViewById(R.id.home);
                                home.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();

                                        Intent intent = new Intent(WithdrawActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                                dialog.show();

                            }
                        } else {
                            TastyToast.makeText(WithdrawActivity.this, "You Doesn't Reached Withdrawal Limit 300 $.", TastyToast.LENGTH_SHORT, 3);
                        }
                    }else {
                        Constant.NointerNetDilogShow(WithdrawActivity.this);
                    }

            }
        });
    }
}
