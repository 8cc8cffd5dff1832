/*
 * Runs a spin wheel with a daily spin allowance, credits won coins to the local Database, and
 * locks itself behind a one-day countdown once the spins run out. onCreate builds the countdown
 * dialog, resets the remaining-spin count to 15 whenever the stored date differs from today, and
 * wires the spin button. Each press takes one spin from PrefData and rotates the wheel, and the
 * wheel's stop callback offers the prize for collection. When the count reaches 0, startTimer
 * begins the countdown and the Utils.spiner_count flag is set, so later presses and visits show
 * the dialog instead of spinning. onStop saves the countdown to the "prefs4" preferences and
 * onStart restores it; Updatetimer clears the flag and restores 15 spins once the countdown is
 * over.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.tappx.sdk.android.TappxInterstitial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.katso.livebutton.LiveButton;

public class SpinwheelActivity extends AppCompatActivity {




    private LiveButton spin_now;
    private SpinningWheelView wheel;
    /**
     * spin_left shows the remaining spins for today, and total_coin shows the balance chosen by
     * the withdraw-amount, income-sum, "00" precedence used below.
     */
    private TextView spin_left,total_coin;
    private String format = "a";
    /**
     * dialog is the countdown dialog created by TimerDialogshow; dialog1 and dialog3 are not
     * assigned anywhere in this class.
     */
    Dialog dialog,dialog1,dialog3;

    int i = 0;
    private TappxInterstitial tappxInterstitial;


    private Button retrye, exit;
    private final String TAG = SpinwheelActivity.class.getSimpleName();

    /**
     * Holds the count read back from PrefData after a spin and is used only for the label and log.
     */
    int leftspin;
    /**
     * Static copy of the remaining spin count: it is loaded from PrefData in onCreate, decremented
     * on each spin and set back to 15 by Updatetimer.
     */
    public static int left;

    private TextView txt_timer;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the CountDownTimer finishes, or until onStart finds that the
     * saved end time has already passed.
     */
    public boolean mTimerRunning;

    /**
     * mTimeLeftInMillis is the countdown still to run; mEndTime is the wall-clock end in
     * System.currentTimeMillis terms, saved so onStart can work out the remaining time after the
     * activity was stopped.
     */
    public long mTimeLeftInMillis, mEndTime;
    private ImageView gift_card;
    private static final long START_TIME_IN_MILLIS = 86400000;  // 1 DAY OF MILLIS


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinwheel);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

             final Database database = new Database(this);
        tappxInterstitial = new TappxInterstitial(this,"YOUR_TAPPX_KEY");
        // Asks the interstitial to show itself as soon as it has loaded, then starts loading.
        tappxInterstitial.setAutoShowWhenReady(true);
        tappxInterstitial.loadAd();


        new PrefData(this);
        // This must run before the lock check below, because it creates dialog, exit and
        // txt_timer, which that branch uses.
        TimerDialogshow(this);
        // The flag is set when the last spin is used. While it is set, the countdown dialog covers
        // the screen and its exit button leaves the activity.
        if (Utils.getPref(getApplicationContext(), Utils.spiner_count, false)) {

            dialog.show();
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });

            // By the time this runs, onStart has executed. If the countdown ran out while the
            // activity was stopped, onStart has written 00:00:00 while the flag was still set,
            // then cleared the flag, so this check dismisses the now-stale dialog.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (txt_timer.getText().toString().matches("00:00:00")) {
                        dialog.dismiss();
                    }
                }
            }, 500);
        }

        spin_now = findViewById(R.id.spin_now);
        wheel = findViewById(R.id.wheel);
        spin_left = findViewById(R.id.spin_left);
        total_coin = findViewById(R.id.total_coin);


        // Display precedence for the balance: the stored withdraw amount if there is one,
        // otherwise the income sum, otherwise "00". The same rule is repeated after each collect.
        String sumadd = database.sum_income();
        String withdraw_amt = database.withdraw_amount();

        if (withdraw_amt == null) {
            if (sumadd == null) {
                total_coin.setText("00");
            } else {
                total_coin.setText(sumadd);
            }
        } else {
            total_coin.setText(withdraw_amt);
        }
        // onStopRotation parses the landed item with Integer.parseInt, so every entry in
        // R.array.dummy must be a numeric string.
        wheel.setItems(R.array.dummy);
        wheel.setEnabled(false); // təkrar-təkrar spin edilmə olmasın deyə wheel`in üzərində iclik edilməni funcionalını sildim
        wheel.setOnRotationListener(new SpinningWheelView.OnRotationListener() {
            @Override
            public void onRotation() {
                // Hiding the button stops a second spin during rotation. It becomes visible again
                // only after a successful collect.
                spin_now.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStopRotation(final Object o) {
                // A new dialog is built for each stop. It cannot be cancelled, so Collect is the
                // only way out.
                final Dialog CoinCollectdialog = new Dialog(SpinwheelActivity.this);
                CoinCollectdialog.setContentView(R.layout.collect_coin_item);
                CoinCollectdialog.setCanceledOnTouchOutside(false);
                CoinCollectdialog.setCancelable(false);
                final ImageView won = CoinCollectdialog.findViewById(R.id.wonLottieAnimation);
                final ImageView losslottie = CoinCollectdialog.findViewById(R.id.lossLottieAnimation);
                // Forces the win animation on and the loss animation off, because every stop is
                // treated as a win.
                if (won.getVisibility() == View.GONE) {
                    won.setVisibility(View.VISIBLE);
                    losslottie.setVisibility(View.GONE);

                }
                final Button collect = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);
                final TextView WinTxt = CoinCollectdialog.findViewById(R.id.winTextView);
                collect.setText("Collect");
                // Any exception from show is swallowed and the prize is still parsed and wired
                // below.
                try {
                    CoinCollectdialog.show();

                } catch (Exception e) {
                }
                // The landed item comes back as an Object and is converted through its string
                // form, e.g. "50" becomes 50.
                final int coin = Integer.parseInt(String.valueOf(o));
                WinTxt.setText("Congrats You Win " + coin + " Coin");
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tappxInterstitial.setAutoShowWhenReady(true);
                        tappxInterstitial.loadAd();

                        // Coins are recorded only while a network is connected. Otherwise the
                        // no-internet dialog appears, and both the collect dialog and the hidden
                        // spin button stay as they are, so Collect can be pressed again.
                        if (Constant.isNetworkConnected(SpinwheelActivity.this)) {

                            tappxInterstitial.setAutoShowWhenReady(true);
                            tappxInterstitial.loadAd();
                            Database database1 = new Database(SpinwheelActivity.this);
                            // Logs the prize as a "Spin" transaction before the balance is
                            // updated.
                            database1.insert_trns1(SpinwheelActivity.this, "Spin", coin);

                            String sumadd = database1.sum_income();
                            String withdraw_amt = database1.withdraw_amount();
                            // Adds the prize to the stored withdraw amount, e.g. 1200 + 50 stores
                            // 1250. When no amount exists yet, parseInt(null) throws
                            // NumberFormatException, the insert is skipped, and the label falls
                            // back to the income sum below.
                            try {
                                database1.insert_withdraw(Integer.parseInt(withdraw_amt) + coin);
                            } catch (Exception e) {

                            }
                            // Re-read after the insert so the label reflects the new total rather
                            // than the value read before it.
                            withdraw_amt = database1.withdraw_amount();

                            if (withdraw_amt == null) {
                                if (sumadd == null) {
                                    total_coin.setText("00");
                                } else {
                                    total_coin.setText(sumadd);
                                }
                            } else {
                                total_coin.setText(withdraw_amt);
                            }
                            spin_now.setVisibility(View.VISIBLE);
                            CoinCollectdialog.dismiss();

                        } else {
                            Constant.NointerNetDilogShow(SpinwheelActivity.this);

                        }

                    }
                });


            }

        });


        // The stored date is compared at day resolution, so the spin count resets at most once per
        // calendar day in the device's default time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        final String currentDateandTime = sdf.format(new Date());

        // "datee" is the fallback returned when no date has been stored yet.
        final String olddate = PrefData.pref.getString(PrefData.SpinWheelDate, "datee");
        if (olddate == "datee") {
            PrefData.editor.putString(PrefData.SpinWheelDate, currentDateandTime);
            PrefData.editor.putInt(PrefData.LeftspinSpinWhee, 15);
            spin_left.setText("15");
            PrefData.editor.commit();
            Log.e("olddate", "onCreate: " + spin_left);

        }

        // Any stored date other than today, including the first-run fallback, stores today's date
        // and 15 spins.
        if (!olddate.equals(currentDateandTime)) {
            PrefData.editor.putString(PrefData.SpinWheelDate, currentDateandTime);
            PrefData.editor.putInt(PrefData.LeftspinSpinWhee, 15);
            spin_left.setText("15");
            PrefData.editor.commit();
        }

        // left now holds the stored count, which can be 0 while the countdown lock is active.
        left = PrefData.pref.getInt(PrefData.LeftspinSpinWhee, 0);
        spin_left.setText(left + "");
        Log.e("left", "onClick: " + left);

        spin_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tappxInterstitial.setAutoShowWhenReady(true);
                tappxInterstitial.loadAd();
                try {
                    // While locked, a press shows the countdown dialog instead of spinning.
                    if (Utils.getPref(getApplicationContext(), Utils.spiner_count, false)) {

                        dialog.show();
                        exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        });
                    } else {

                            // Each press uses one spin. The new value is committed before it is
                            // read back for the label, e.g. 15 becomes 14 and the label shows
                            // "14".
                            left = left - 1;
                            PrefData.editor.putInt(PrefData.LeftspinSpinWhee, left);
                            PrefData.editor.commit();


                            leftspin = PrefData.pref.getInt(PrefData.LeftspinSpinWhee, 15);
                            Log.e("SPIN left", "onClick: " + left);
                            Log.e("SPIN", "onClick: "+leftspin);


                            spin_left.setText(leftspin + "");


                            // On the last spin (left goes from 1 to 0), the one-day countdown
                            // starts and the lock flag is set, but this press still rotates the
                            // wheel. The next press goes to the locked branch.
                            if (left == 0) {
                                startTimer();
                                Constant.setAlarmSpin(SpinwheelActivity.this, START_TIME_IN_MILLIS);
                                Utils.setPref(getApplicationContext(), Utils.spiner_count, true);


                            }

                        // The result of this rotation is handled by onStopRotation, which is
                        // registered above.
                        wheel.rotate(100f, 4000, 10);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onClick:");
                }


            }

        });



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * Counts down from the current mTimeLeftInMillis rather than always from a full day, ticking
     * every 1000 ms. mEndTime is recorded first so that onStop/onStart can rebuild the remaining
     * time from the wall clock.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFInished) {
                mTimeLeftInMillis = millisUntilFInished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                Updatetimer();
            }
        }.start();
        // The flag is set after start() so that the Updatetimer call below only refreshes the
        // text.
        mTimerRunning = true;
        Updatetimer();
    }

    /**
     * While running, this only refreshes the text. When stopped with less than a full day left,
     * meaning a countdown has been used, it restores 15 spins, clears the lock flag and reloads a
     * full day. The untouched default of one full day changes nothing.
     */
    private void Updatetimer() {

        if (mTimerRunning) {

            System.out.print("hsduh");
            updateCountDownText();
        } else if (mTimeLeftInMillis < START_TIME_IN_MILLIS) {

            PrefData.editor.putInt(PrefData.LeftspinSpinWhee, 15);
            PrefData.editor.commit();

            left = PrefData.pref.getInt(PrefData.LeftspinSpinWhee, 15);
            spin_left.setText("15");
            Utils.setPref(getApplicationContext(), Utils.spiner_count, false);

            mTimeLeftInMillis = START_TIME_IN_MILLIS;
            updateCountDownText();
        }
    }

    /**
     * Splits the remaining milliseconds into hours within a day, minutes within an hour and
     * seconds within a minute. For example, 3,723,000 ms gives 1 h, 62 − 60 = 2 min and 3723 −
     * 3720 = 3 s, shown as "01:02:03". A full 86,400,000 ms gives 24 − 24 = 0 hours and shows
     * "00:00:00".
     */
    private void updateCountDownText() {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis) - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mTimeLeftInMillis));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis) - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis));

        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(mTimeLeftInMillis) - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis));
        format = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // txt_timer is written only while the lock flag is set.
        if (Utils.getPref(getApplicationContext(), Utils.spiner_count, false)) {
            txt_timer.setText(format);
        }
    }

    @Override
    public void onStop() {

        // Saves the countdown state and cancels the timer so it does not tick while the activity
        // is stopped. onStart uses the saved end time to catch up.
        super.onStop();
        final SharedPreferences prefs4 = getSharedPreferences("prefs4", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs4.edit();
        editor.putLong("millisLeft1", mTimeLeftInMillis);
        editor.putBoolean("timerRunning1", mTimerRunning);
        editor.putLong("endTime1", mEndTime);

        editor.apply();

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }


    }


    @Override
    public void onStart() {


        super.onStart();

        final SharedPreferences prefs4 = getSharedPreferences("prefs4", MODE_PRIVATE);

        // Defaults to a full day and not running when nothing has been saved, which makes
        // Updatetimer a no-op.
        mTimeLeftInMillis = prefs4.getLong("millisLeft1", START_TIME_IN_MILLIS);
        mTimerRunning = prefs4.getBoolean("timerRunning1", false);

        updateCountDownText();
        Updatetimer();

        if (mTimerRunning) {
            mEndTime = prefs4.getLong("endTime1", 0);
            // Remaining time is the end minus now; an end two hours ahead restarts the timer with
            // 7,200,000 ms. An end already passed becomes 0, and Updatetimer then resets the spins
            // and clears the lock.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = 0;
                mTimerRunning = false;
                updateCountDownText();
                Updatetimer();

            } else {
                startTimer();
            }


        }
    }

    /**
     * Builds the non-cancelable countdown dialog and stores its timer text and exit button in
     * fields. onCreate calls it once before the dialog is first shown.
     */
    public void TimerDialogshow(final Activity activity) {
        dialog = new Dialog(activity);

        dialog.setContentView(R.layout.count_timer);
        dialog.setCancelable(false);
        txt_timer = dialog.findViewById(R.id.txt_timer);
        exit = dialog.findViewById(R.id.exit);


    }
}
