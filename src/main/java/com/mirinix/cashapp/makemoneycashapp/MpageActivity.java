/*
 * Home screen that shows the user's email and coin total, a two-column grid of task tiles, and
 * logout and exit dialogs. The coin total comes from CoinCount, which reads sums from Database and
 * runs at creation, on every resume and, through a background thread, once a second while the
 * label still reads "00". Tapping a tile checks the network through Constant, usually loads an
 * interstitial ad and opens the matching screen. Logging out drops the database tables, clears
 * Json.coinDataList, stores -1 under the login key and closes the screen. The static PrefData
 * editor used at logout is set up when onCreate builds a PrefData.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tappx.sdk.android.TappxInterstitial;

public class MpageActivity extends AppCompatActivity{
    /**
     * Built with this activity as context at construction and used by the logout dialog to drop
     * tables; CoinCount opens its own separate instance.
     */
    final Database database = new Database(this);
    private RecyclerView TaskRecyclerView;
    private Intent intent;
    private final String TAG = MainActivity.class.getSimpleName();
    private TextView emailidTextview,TootalCoinTextView;
    private ImageView editProfileImageView;
    private CardView LogoutCardView;
    /**
     * thread is the coin-label poller that onCreate starts and onDestroy interrupts.
     */
    private Thread thread, threadRefresh;
    private LinearLayout WithdeowLinearlayout;
    /**
     * One interstitial instance shared by onCreate, the back-press handler and the tile clicks;
     * each of them asks it to auto-show and load again.
     */
    private TappxInterstitial tappxInterstitial;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpage);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Constant.dispaly(MpageActivity.this, Json.coinDataList);
        // Must run before the polling thread starts: CoinCount is what assigns TootalCoinTextView,
        // and the thread's loop condition reads that field, so starting the thread first would
        // find a null view.
        CoinCount();
        // the activity which is the parent of this ad
        tappxInterstitial = new TappxInterstitial(this, "YOUR_TAPPX_KEY");

        // Enable auto-show (optional)
        tappxInterstitial.setAutoShowWhenReady(true);

        // Load the ad
        tappxInterstitial.loadAd();

        // Refresh the coin count every second while it still shows "00"
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The check repeats after each posted refresh; once the label shows anything
                    // other than "00", for example an income of "150", the loop ends and the
                    // thread finishes for good, so later updates depend on onResume.
                    while (TootalCoinTextView.getText().toString().equals("00")) {

                        Thread.sleep(1000);
                        // View changes have to happen on the main thread, so the refresh is posted
                        // there instead of being called from this worker.
                        MpageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CoinCount();
                            }
                        });
                    }
                } catch (InterruptedException e) {

                }
            }
        };
        thread.start();

        // Constructing PrefData sets its static pref and editor, which the logout handler and the
        // email lookup below rely on.
        final PrefData prefData = new PrefData(MpageActivity.this);
        //Refrence id of Widget or design
        emailidTextview = findViewById(R.id.emailidTextview);
        TaskRecyclerView = findViewById(R.id.TaskRecyclerView);
        LogoutCardView = findViewById(R.id.LogoutCardView);


        LogoutCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is built on every tap, so its buttons are wired again each time.
                final Dialog logOutDialog = new Dialog(MpageActivity.this);
                logOutDialog.setContentView(R.layout.logout_item);
                Button logoutButton = logOutDialog.findViewById(R.id.logoutButton);
                Button cancleLButton = logOutDialog.findViewById(R.id.cancleLButton);
                logOutDialog.show();
                logoutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logout order: wipe the stored tables and the in-memory coin list, mark
                        // the session with -1 under the login key, commit synchronously, then
                        // close this screen.
                        database.drop_tables();
                        logOutDialog.dismiss();
                        Json.coinDataList.clear();
                        PrefData.editor.putInt(PrefData.LogiORnot, -1);
                        PrefData.editor.commit();
                        finish();
                    }
                });

                cancleLButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logOutDialog.dismiss();
                    }
                });
            }
        });

        //Adapter Set every methods
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        // Two columns scrolling vertically; TaskAdapter draws one tile per entry of
        // Constant.TaskIMG.
        TaskAdapter taskAdapter = new TaskAdapter();

        TaskRecyclerView.setLayoutManager(gridLayoutManager);
        TaskRecyclerView.setAdapter(taskAdapter);

        // Falls back to the placeholder address when no email has been saved under
        // PrefData.UserMail.
        String usermail = prefData.pref.getString(PrefData.UserMail, "demo@mail.example");
        emailidTextview.setText(usermail);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the total each time the screen comes back to the foreground, for example
        // after a spin or withdraw screen closes, because the polling thread stops as soon as a
        // value other than "00" appears.
        CoinCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread, which otherwise keeps going after this screen is gone.
        thread.interrupt();
    }

    /**
     * Replaces the default back behaviour: super is not called, so the screen closes only through
     * the dialog's exit button, and an ad load is requested before the dialog appears.
     */
    @Override
    public void onBackPressed()
    {
        tappxInterstitial.setAutoShowWhenReady(true);

        // Load the ad
        tappxInterstitial.loadAd();
        final Dialog exitDialog = new Dialog(MpageActivity.this);
        exitDialog.setContentView(R.layout.exit_dialog_item);
        Button exitButton = exitDialog.findViewById(R.id.exitButton);
        Button cancleButton = exitDialog.findViewById(R.id.cancleButton);
        exitDialog.show();
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MpageActivity.this.finish();
            }
        });

        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * Picks the value to show by a fixed priority: a non-null withdraw_amount wins, otherwise
     * sum_income, otherwise "00". For example, income "200" with withdraw_amount "120" shows
     * "120"; income "200" with withdraw_amount null shows "200"; both null shows "00", which keeps
     * the polling thread running.
     */
    public void CoinCount() {
        Database database = new Database(this);
        String income = database.sum_income();
        String withdraw_amount = database.withdraw_amount();
        Log.e("COINNNN", "CoinCount: " + income + "   " + withdraw_amount);


        TootalCoinTextView = findViewById(R.id.TootalCoinTextView);
        if (withdraw_amount == null) {
            if (income == null) {
                TootalCoinTextView.setText("00");
            } else {
                TootalCoinTextView.setText(income);
            }
        } else {
            TootalCoinTextView.setText(withdraw_amount);
        }
    }

    /**
     * Holds the image and label views of one tile inflated from R.layout.task_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView taskImageView;
        private final TextView tasknameTextView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            taskImageView = itemView.findViewById(R.id.taskImageView);
            tasknameTextView = itemView.findViewById(R.id.tasknameTextView);

        }
    }

    /**
     * Tile count and contents come from the static arrays in Constant; the position decides both
     * what is drawn and which screen a tap opens.
     */
    private class TaskAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.task_item, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Taskname and TaskIMG are indexed by the same position, so Taskname must be at least
            // as long as TaskIMG, which sets the item count.
            holder.tasknameTextView.setText(Constant.Taskname[position]);
            Glide.with(MpageActivity.this).load(Constant.TaskIMG[position]).into(holder.taskImageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions map to screens: 0 spin wheel, 1 lucky spin, 2 refer code, 3
                    // transactions, 4 how to use, 5 store page, 6 withdraw; any other position
                    // does nothing. Every branch checks the network first and shows Constant's
                    // no-internet dialog when it is down.
                    switch (position) {
                        case 0: {
                            if (Constant.isNetworkConnected(MpageActivity.this)) {
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                intent = new Intent(MpageActivity.this,SpinwheelActivity.class);
                                startActivity(intent);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                            } else {
                                Constant.NointerNetDilogShow(MpageActivity.this);
                            }

                            break;
                        }

                        case 1: {
                            if (Constant.isNetworkConnected(MpageActivity.this)) {
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                intent = new Intent(MpageActivity.this,LuckyspinActivity.class);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                startActivity(intent);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                            } else {
                                Constant.NointerNetDilogShow(MpageActivity.this);
                            }

                            break;
                        }

                        case 2: {
                            if (Constant.isNetworkConnected(MpageActivity.this)) {
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                intent = new Intent(MpageActivity.this,ReferCodeActivi.class);
                                startActivity(intent);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                            } else {
                                Constant.NointerNetDilogShow(MpageActivity.this);
                            }

                            break;
                        }
                        case 3: {
                            if (Constant.isNetworkConnected(MpageActivity.this)) {
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                intent = new Intent(MpageActivity.this,Transaction.class);
                                startActivity(intent);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                            } else {
                                Constant.NointerNetDilogShow(MpageActivity.this);
                            }

                            break;
                        }

                        case 4: {
                            if (Constant.isNetworkConnected(MpageActivity.this)) {
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                intent = new Intent(MpageActivity.this,HowtouseActivity.class);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                startActivity(intent);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                            } else {
                                Constant.NointerNetDilogShow(MpageActivity.this);
                            }

                            break;
                        }
                        case 5: {
                            if (Constant.isNetworkConnected(MpageActivity.this)) {
                                final String appPackageName = getPackageName();
                                try{
                                    // The one tile that loads no ad. It tries the market: link
                                    // first; if no app handles it, ActivityNotFoundException sends
                                    // the user to the same listing over https in a browser.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                                }catch (ActivityNotFoundException activityNotFoundException){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }else {
                                Constant.NointerNetDilogShow(MpageActivity.this);
                            }
                            break;
                        }
                        case 6:{
                            if (Constant.isNetworkConnected(MpageActivity.this)){
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                                intent = new Intent(MpageActivity.this,WithdrawActivity.class);
                                startActivity(intent);
                                tappxInterstitial.setAutoShowWhenReady(true);

                                // Load the ad
                                tappxInterstitial.loadAd();
                            }else {
                                Constant.NointerNetDilogShow(MpageActivity.this);
                            }
                            break;
                        }

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The length of TaskIMG alone decides how many tiles exist.
            return Constant.TaskIMG.length;
        }
    }

}
