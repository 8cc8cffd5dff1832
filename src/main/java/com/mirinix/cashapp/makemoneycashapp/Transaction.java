/*
 * Shows the coin balance and a vertical list of transaction rows taken from the static
 * Json.coinDataList. onCreate chooses the balance text with the withdraw-amount, income-sum, "00"
 * precedence, passes the list to Constant.dispaly, and then attaches CoinAdapter. CoinAdapter has
 * no copy of its own and reads Json.coinDataList on every count and bind, so whatever the list
 * holds at layout time decides the rows shown.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Transaction extends AppCompatActivity {

    private RecyclerView transectionRecyclerView;
    private TextView total_coin;
    @Override
    protected void onResume() {
        super.onResume();
    }

        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_transaction);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();


            total_coin = findViewById(R.id.total_coin);
            Database database = new Database(this);
            String sumadd = database.sum_income();
            String withdraw_amt = database.withdraw_amount();
            // The stored withdraw amount wins over the income sum; "00" appears only when both are
            // null.
            if (withdraw_amt == null ) {
                if (sumadd == null) {
                    total_coin.setText("00");
                } else {
                    total_coin.setText(sumadd);
                }
            } else {
                total_coin.setText(withdraw_amt);
            }

            // Runs before the RecyclerView gets its adapter, so the first layout reflects the list
            // as this call leaves it.
            Constant.dispaly(this, Json.coinDataList);


            transectionRecyclerView = findViewById(R.id.trans_recycle);

            CoinAdapter coinAdapter = new CoinAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Transaction.this, LinearLayoutManager.VERTICAL, false);
            transectionRecyclerView.setLayoutManager(linearLayoutManager);
            transectionRecyclerView.setAdapter(coinAdapter);
            // Requests a full rebind; row contents are read from the shared list at bind time.
            coinAdapter.notifyDataSetChanged();
        }
    /**
     * Caches the views of one coindata_item row so that binding does not repeat findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView idTextview, cartTextview, amountTextview,dateTextview, timeTextview;
        ImageView coin;
        public ViewHolder(View itemView) {
            super(itemView);
            coin = itemView.findViewById(R.id.img);
            idTextview = itemView.findViewById(R.id.idTextview);
            cartTextview = itemView.findViewById(R.id.cartTextview);
            amountTextview = itemView.findViewById(R.id.amountTextview);
            dateTextview = itemView.findViewById(R.id.dateTextview);
            timeTextview = itemView.findViewById(R.id.timeTextview);
        }
    }

    /**
     * position indexes Json.coinDataList directly, so any change to that list needs a matching
     * notify call to keep counts and rows consistent.
     */
    private class CoinAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.coindata_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // The id is shown with a trailing dot, e.g. 3 becomes "3.".
            holder.idTextview.setText(Json.coinDataList.get(position).getId()+".");
            holder.cartTextview.setText(Json.coinDataList.get(position).getMainCart());
            holder.amountTextview.setText(Json.coinDataList.get(position).getAmount());
            holder.dateTextview.setText(Json.coinDataList.get(position).getDate());
            holder.timeTextview.setText(Json.coinDataList.get(position).getTime());
        }
        @Override
        public int getItemCount() {
            return Json.coinDataList.size();
        }
    }

    /**
     * Returns true whenever an active network exists; it does not test whether that network
     * actually reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed()
    {
        // finish follows super.onBackPressed, so the activity is closed either way.
        super.onBackPressed();
        Transaction.this.finish();
    }


}
