/*
 * Runs a daily lucky-spin game: the user picks one of five coin values, and each press of the spin
 * button spends one of 15 daily spins and turns the wheel. The value the wheel lands on is then
 * compared with the pick. A match opens a collect dialog that records the coins in Database and
 * refreshes the coin total, and a miss opens a try-again dialog. Spending the last spin sets the
 * Utils.lucky_spin flag and starts a 24-hour CountDownTimer shown in a cancel-proof timer dialog;
 * its end restores 15 spins and clears the flag. The timer state is saved to the "prefs9"
 * preferences in onStop and rebuilt in onStart, while PrefData keeps the spin count and the date
 * it belongs to.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;
import com.sdsmdg.tastytoast.TastyToast;
import com.tappx.sdk.android.TappxInterstitial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.katso.livebutton.LiveButton;

public class LuckyspinActivity extends AppCompatActivity {

    private SpinningWheelView wheel ;
    private LiveButton spin_now;
    private Button exit, retrye;
    /**
     * Last countdown text built by updateCountDownText, in HH:MM:SS form.
     */
    private String format = "a";
    private CountDownTimer mCountDownTimer;
    /**
     * Length of the cooldown after the last daily spin: 86,400,000 ms is 24 hours.
     */
    private static final long START_TIME_IN_MILLIS = 86400000L;
    private TappxInterstitial tappxInterstitial;
    /**
     * True while a countdown is live; saved in onStop and read back in onStart to decide whether
     * to resume.
     */
    public boolean mTimerRunning;
    private TextView txt_timer, spin_left, total_coin;
    private final String TAG = LuckyspinActivity.class.getSimpleName();
    /**
     * Milliseconds still to count; Updatetimer treats any value below START_TIME_IN_MILLIS as a
     * sign that a cooldown ran and needs resetting.
     */
    public long mTimeLeftInMillis;
    /**
     * Wall-clock end of the countdown, so onStart can compute the time left after the activity was
     * stopped.
     */
    public long mEndTime;
    /**
     * dialog is the timer dialog built by TimerDialogshow; it cannot be cancelled, so its exit
     * button is the way out.
     */
    Dialog dialog,dialog1, dialog3;
    /**
     * Spins left today; static, so one count is shared by every instance and read again in
     * onStopRotation.
     */
    public static int left;

    SingleSelectToggleGroup single;
    /**
     * Coin value picked in the toggle group; 0 means nothing is picked, and the spin click refuses
     * to spin.
     */
    int chosenValue = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckyspin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();



        // The interstitial shows itself as soon as it finishes loading; each spin and dialog
        // button loads it again.
        tappxInterstitial = new TappxInterstitial(LuckyspinActivity.this, "YOUR_TAPPX_APP_KEY");
        tappxInterstitial.setAutoShowWhenReady(true);
        tappxInterstitial.loadAd();

        Database database = new Database(this);
        // Created before any use of the static PrefData.pref and PrefData.editor below.
        new PrefData(this);

        // Builds dialog, txt_timer and exit, which the cooldown check below and the timer methods
        // use.
        TimerDialogshow(this);

        // During a cooldown the timer dialog covers the screen; exit closes it and leaves the
        // activity.
        if (Utils.getPref(getApplicationContext(), Utils.lucky_spin, false)) {

            dialog.show();

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });

            // Half a second later, a countdown text already at zero closes the dialog; onStart has
            // refreshed txt_timer by then.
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


        single = findViewById(R.id.group_choices);
        spin_now = findViewById(R.id.spin_now);
        wheel = findViewById(R.id.wheel);
        spin_left = findViewById(R.id.spin_left);
        total_coin = findViewById(R.id.total_coin);

        tappxInterstitial = new TappxInterstitial(LuckyspinActivity.this, "YOUR_TAPPX_APP_KEY");
        tappxInterstitial.setAutoShowWhenReady(true);
        tappxInterstitial.loadAd();


        single.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                // Maps each toggle to the coin value the wheel must land on; an id outside these
                // five leaves chosenValue unchanged.
                switch (checkedId) {

                    case R.id.choice_d:
                        chosenValue = 15;
                        break;
                    case R.id.choice_c:
                        chosenValue = 30;
                        break;
                    case R.id.choice_b:
                        chosenValue = 65;
                        break;
                    case R.id.choice_a:
                        chosenValue = 2;
                        break;
                    case R.id.choice_1:
                        chosenValue = 100;
                        break;

                }

            }

        });


        // Shows the withdraw amount if present, else the summed income, else "00"; the collect
        // handler repeats this order.
        String sumIncome = database.sum_income();
        String withdrawAmount = database.withdraw_amount();

        if (withdrawAmount == null){

            if (sumIncome == null){

                total_coin.setText("00");
            }else {

                total_coin.setText(sumIncome);
            }

        }else {

            total_coin.setText(withdrawAmount);
        }


        // onStopRotation parses each landed item as an int, so every entry in this array must be a
        // whole-number string.
        wheel.setItems(R.array.dummy);
        wheel.setEnabled(false);

        wheel.setOnRotationListener(new SpinningWheelView.OnRotationListener() {
            @Override
            public void onRotation() {

                // Hiding the button stops a second spin mid-rotation; only the dialog buttons show
                // it again.
                spin_now.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStopRotation(Object item) {

                 // Runs when the spin just finished used the last daily spin, and sets the flag
                 // that blocks further spins.
                 if (left == 0 ) {

                    startTimer();
                    Utils.setPref(getApplicationContext(),Utils.lucky_spin,true);
                }


                // Throws NumberFormatException if the landed item is not an integer string.
                final int price = Integer.parseInt(String.valueOf(item));

                // A win needs an exact match between the chosen value and the landed item.
                // chosenValue is never 0 here, because a spin needs a selection.
                if (chosenValue == price) {

                    final Dialog CoinCollectdialog = new Dialog(LuckyspinActivity.this);
                    CoinCollectdialog.setContentView(R.layout.collect_coin_item);
                    Button CollectCoidBuutoon = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);

                    TextView winTextView = CoinCollectdialog.findViewById(R.id.winTextView);

                    ImageView wonLottieAnimation = CoinCollectdialog.findViewById(R.id.wonLottieAnimation);
                    ImageView lossLottieAnimation = CoinCollectdialog.findViewById(R.id.lossLottieAnimation);

                    // The layout is shared with the loss case, so the win path makes the win
                    // animation the visible one.
                    if(wonLottieAnimation.getVisibility()==View.GONE){

                        wonLottieAnimation.setVisibility(View.VISIBLE);
                        lossLottieAnimation.setVisibility(View.GONE);
                    }


                    CoinCollectdialog.show();

                    // Not cancelable, so the Collect button is the only way to close it and bring
                    // back the spin button.
                    CoinCollectdialog.setCanceledOnTouchOutside(false);
                    CoinCollectdialog.setCancelable(false);
                    CollectCoidBuutoon.setText("Collect");

                    try {
                        CoinCollectdialog.show();
                    } catch (Exception e) {
                    }

                    winTextView.setText("You are Lucky Winer & Win " + price + " Coin");

                    CollectCoidBuutoon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            tappxInterstitial.setAutoShowWhenReady(true);
                            tappxInterstitial.loadAd();

                            // Without a network nothing is recorded and the dialog stays open, so
                            // the spin button stays hidden until a connected retry.
                            if (Constant.isNetworkConnected(LuckyspinActivity.this)) {

                                spin_now.setVisibility(View.VISIBLE);

                                final Database database=new Database(LuckyspinActivity.this);
                                // Logs the win as a transaction carrying the won price.
                                database.insert_trns1(LuckyspinActivity.this, "Special Spin", price);

                                String sumIncome = database.sum_income();
                                String withdrawAmount = database.withdraw_amount();

                                try {

                                    // Adds the price to the current withdraw amount: 120 plus a 30
                                    // win stores 150. If the amount is null or not numeric,
                                    // parseInt throws and nothing is stored.
                                    database.insert_withdraw(Integer.parseInt(withdrawAmount) + price);

                                } catch (Exception e) {
                                }

                                // Read again so the label shows the value just written.
                                String latestWithdrawAmount = database.withdraw_amount();

                                if (latestWithdrawAmount == null) {

                                    if (sumIncome == null) {

                                        total_coin.setText("00");
                                    } else {

                                        total_coin.setText(sumIncome);
                                    }

                                } else {

                                    total_coin.setText(latestWithdrawAmount);
                                }


                                CoinCollectdialog.dismiss();

                            } else {
                                Constant.NointerNetDilogShow(LuckyspinActivity.this);
                            }
                        }
                    });

                } else {



                    final Dialog CoinCollectdialog = new Dialog(LuckyspinActivity.this);
                    CoinCollectdialog.setContentView(R.layout.collect_coin_item);
                    Button CollectCoidBuutoon = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);
                    TextView winTextView = CoinCollectdialog.findViewById(R.id.winTextView);
                    ImageView wonLottieAnimation = CoinCollectdialog.findViewById(R.id.wonLottieAnimation);
                    ImageView lossLottieAnimation = CoinCollectdialog.findViewById(R.id.lossLottieAnimation);

                    // Same layout as the win case, so the loss path makes the loss animation the
                    // visible one.
                    if(lossLottieAnimation.getVisibility()==View.GONE){

                        wonLottieAnimation.setVisibility(View.GONE);
                        lossLottieAnimation.setVisibility(View.VISIBLE);
                    }

                    try {
                        CoinCollectdialog.show();
                    } catch (Exception e) {
                    }

                    CoinCollectdialog.setCanceledOnTouchOutside(false);
                    CoinCollectdialog.setCancelable(false);
                    CollectCoidBuutoon.setText("Try Again");

                    try {
                        CoinCollectdialog.show();
                    } catch (Exception e) {
                    }
                    winTextView.setText(" Sorry Value Is Not Match");


                    // Try Again only reloads the ad, restores the spin button and closes the
                    // dialog; no coins change.
                    CollectCoidBuutoon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            tappxInterstitial.setAutoShowWhenReady(true);
                            tappxInterstitial.loadAd();

                            spin_now.setVisibility(View.VISIBLE);

                            CoinCollectdialog.dismiss();
                        }
                    });

                }


                // Clearing every choice and chosenValue forces a fresh pick before the next spin.
                CircularToggle choice_1 = findViewById(R.id.choice_1);
                CircularToggle choice_a = findViewById(R.id.choice_a);
                CircularToggle choice_b = findViewById(R.id.choice_b);
                CircularToggle choice_c = findViewById(R.id.choice_c);
                CircularToggle choice_d = findViewById(R.id.choice_d);

                choice_1.setChecked(false);
                choice_a.setChecked(false);
                choice_b.setChecked(false);
                choice_c.setChecked(false);
                choice_d.setChecked(false);

                chosenValue = 0;
            }
        });


        // Today's date as dd-MM-yyyy, compared with the stored spin date to detect a new day.
        String df = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        // "dateL" is the fallback when no date is stored yet.
        String luckeySpin = PrefData.pref.getString(PrefData.LuckySpinDate, "dateL");

        if (luckeySpin == "dateL") {

            PrefData.editor.putString(PrefData.LuckySpinDate, df);
            PrefData.editor.commit();
        }


        // A new day restores the daily spin count
        if (!luckeySpin.equals(df)) {

            PrefData.editor.putString(PrefData.LuckySpinDate, df);
            PrefData.editor.putInt(PrefData.LeftSSpin, 15);
            spin_left.setText("" + 15);
            PrefData.editor.commit();
        }


        // Falls back to 15 when no count is saved.
        left = PrefData.pref.getInt(PrefData.LeftSSpin, 15);

        spin_left.setText("" + left);


        spin_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tappxInterstitial.setAutoShowWhenReady(true);
                tappxInterstitial.loadAd();

                // An active cooldown blocks spinning and shows the timer dialog instead.
                if (Utils.getPref(getApplicationContext(),Utils.lucky_spin,false)) {

                    dialog.show();
                    exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });
                } else if (chosenValue !=0){

                    // The spin is spent before rotating: with 1 left, left becomes 0 and the
                    // cooldown starts right here.
                    left = left - 1;

                    PrefData.editor.putInt(PrefData.LeftSSpin, left);
                    PrefData.editor.commit();

                    int spinLeft = PrefData.pref.getInt(PrefData.LeftSSpin, -1);

                    spin_left.setText("" + spinLeft);

                    if (left == 0){


                        startTimer();

                        // Schedules an alarm with START_TIME_IN_MILLIS, the same length the timer
                        // counts.
                        Constant.setAlarmLuckeySpin(LuckyspinActivity.this, START_TIME_IN_MILLIS);
                        Utils.setPref(getApplicationContext(),Utils.lucky_spin,true);

                    }

                    // Results arrive in onStopRotation when the wheel stops.
                    wheel.rotate(50, 4500, 50);

                } else {

                    Toast toast = TastyToast.makeText(LuckyspinActivity.this, "Please Select Value", TastyToast.LENGTH_SHORT, 3);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();


                }

            }
        });

    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks, first recording the wall-clock end
     * in mEndTime so onStart can resume after a stop.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

        // The last spin starts the timer on the click and again when the wheel stops; only one
        // may run.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so onStop saves an up-to-date value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {
                // Marking the timer stopped sends Updatetimer into its reset branch, because the
                // time left is then below a full day.
                mTimerRunning = false;
                Updatetimer();
            }
        }.start();

        mTimerRunning = true;
        Updatetimer();
    }

    /**
     * While running it only refreshes the text. Once stopped, it resets only if the time left is
     * below the full 24 hours, so a first launch with the full default does nothing.
     */
    private void Updatetimer() {

        if(mTimerRunning){

            System.out.print("hsduh");

            updateCountDownText();

        }
        else{

            if ( mTimeLeftInMillis < START_TIME_IN_MILLIS ) {

                // Restores 15 daily spins, clears the cooldown flag and rearms the full 24 hours
                // for the next cooldown.
                PrefData.editor.putInt(PrefData.LeftSSpin, 15);
                PrefData.editor.commit();

                left = PrefData.pref.getInt(PrefData.LeftSSpin, 15);

                spin_left.setText("" + 15);

                Utils.setPref(getApplicationContext(),Utils.lucky_spin,false);

                mTimeLeftInMillis = START_TIME_IN_MILLIS;
                updateCountDownText();
            }

        }
    }

    /**
     * Splits the time left into hour, minute and second within the day: 3,723,000 ms gives 1 h,
     * 62-60=2 min and 3723-3720=3 s, so "01:02:03". A full 86,400,000 ms gives 24-24=0 hours, so
     * it formats as "00:00:00".
     */
    private void updateCountDownText() {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis) - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mTimeLeftInMillis));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis) - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(mTimeLeftInMillis) - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis));


        format = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

        // The dialog text changes only during a cooldown.
        if(Utils.getPref(getApplicationContext(),Utils.lucky_spin,false)) {
            txt_timer.setText(format);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the time left, running flag and end time under prefs9, then cancels the ticking
        // timer; onStart reads these keys back.
        SharedPreferences prefs = getSharedPreferences("prefs9", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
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

        SharedPreferences prefs9 = getSharedPreferences("prefs9", MODE_PRIVATE);
        // Defaults to a full day and a stopped timer when nothing is saved.
        mTimeLeftInMillis = prefs9.getLong("millisLeft1", START_TIME_IN_MILLIS);
        mTimerRunning = prefs9.getBoolean("timerRunning1", false);
        updateCountDownText();
        Updatetimer();




        // A running timer resumes from the saved end time, not the saved time left, so time spent
        // stopped still counts: if it was due to end in 10 minutes and the activity was stopped
        // for 4, it restarts with 6.
        if (mTimerRunning) {
            mEndTime = prefs9.getLong("endTime1", 0);
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            // An end time already passed zeroes the time and takes Updatetimer's reset branch.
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
     * Builds the non-cancelable timer dialog and caches its txt_timer and exit views. It must run
     * before anything shows dialog or writes txt_timer, which onStart and the cooldown check in
     * onCreate both do.
     */
    public void TimerDialogshow(Activity activity) {

        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.count_timer);
        dialog.setCancelable(false);
        txt_timer = dialog.findViewById(R.id.txt_timer);
        exit = dialog.findViewById(R.id.exit);

    }

}
