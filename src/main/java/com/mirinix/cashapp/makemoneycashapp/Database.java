/*
 * SQLite store "giftcard.db" at schema version 1 with three tables: tranjection for earned coins,
 * user, and withdraw for payouts. Each insert stamps its row with the current date (dd-MM-yyyy)
 * and 12-hour time, then closes the connection. The queries return the sum of tranjection amounts,
 * the latest withdraw amount, or a cursor over all transactions. Constant reads these for the coin
 * total and transaction list, and LoginActivity writes the registration coins.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Database extends SQLiteOpenHelper
{
    Context context;
    public Database(Context context)
    {
        super(context,"giftcard.db",null,1);
        this.context=context;

    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // Constant.dispaly reads rows of this table by column index, so this column order must
        // stay as it is.
        String create_table="create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)";
        db.execSQL(create_table);

        String user_details="create table user(uid integer primary key AUTOINCREMENT,fname text,lname text,email text,mno text,country text)";
        db.execSQL(user_details);

        String withdraw_details="create table withdraw(id integer primary key AUTOINCREMENT,woption text,wamount integer,date text,time text)";
        db.execSQL(withdraw_details);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

        // Any version bump discards all three tables and their rows, then recreates them empty.
        db.execSQL("drop table tranjection");
        db.execSQL("drop table user");
        db.execSQL("drop table withdraw");
        onCreate(db);
    }

    /**
     * Records a withdrawal amount only, so the row's woption is left null.
     */
    public void insert_withdraw(int amnt)
    {
        SQLiteDatabase db=getReadableDatabase();
        ContentValues args=new ContentValues();
        args.put("wamount",amnt);
        Date date = new Date();
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
        args.put("date",formattedDate);
        Date time = new Date();
        String formattedTime = new SimpleDateFormat("hh:mm:ss a").format(time);
        args.put("time",formattedTime);
        // id is autoincrement and never supplied, so each call adds a new row; rowId is -1 if the
        // insert fails.
        long rowId= db.insertWithOnConflict("withdraw",null,args,SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("withdraw", "insert_wh:"+rowId+"   "+formattedTime+"      "+formattedDate);

        db.close();
    }


    /**
     * Clears transaction history by dropping and recreating tranjection; the user and withdraw
     * tables are untouched. Afterwards sum_income returns null until a new row is added.
     */
    public void drop_tables(){
        SQLiteDatabase db=getReadableDatabase();
        db.execSQL("drop table tranjection");
        String create_table="create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)";
        db.execSQL(create_table);
        db.close();
    }

    /**
     * Adds one tranjection row with a category and amount, such as ("Registration Coin", 100) from
     * LoginActivity.
     */
    public void insert_trns1(Activity activity, String maincat, int amnt)
    {
        SQLiteDatabase db=getReadableDatabase();
        ContentValues args=new ContentValues();
        args.put("main_cat",maincat);
        args.put("amount",amnt);

        Date date = new Date();
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
        args.put("date",formattedDate);

        Date time = new Date();
        String formattedTime = new SimpleDateFormat("hh:mm:ss a").format(time);
        args.put("time",formattedTime);


        long rowId= db.insertWithOnConflict("tranjection",null,args,SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("insert_db", "insert_data:"+rowId+"   "+formattedTime+"      "+formattedDate+"  "+maincat);

        db.close();
    }
    /**
     * Stores maincat and amnt as a tranjection row stamped with the current date and time, the
     * same row shape insert_trns1 writes.
     */
    public void insert_trnsafterwithdroe(Activity activity, String maincat, int amnt, float rateofdollor, String option, String withdrawOption)
    {
        SQLiteDatabase db=getReadableDatabase();
        ContentValues args=new ContentValues();
        args.put("main_cat",maincat);
        args.put("amount",amnt);

        Date date = new Date();
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
        args.put("date",formattedDate);

        Date time = new Date();
        String formattedTime = new SimpleDateFormat("hh:mm:ss a").format(time);
        args.put("time",formattedTime);

        Log.e("WITHDROW", "insert_trns: "+maincat+"  "+amnt+"  "+formattedDate+"  "+formattedTime+" "+rateofdollor+" "+ withdrawOption +"  "+option  );

        long rowId= db.insertWithOnConflict("tranjection",null,args,SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("insert_db", "insert_data:"+rowId+"   "+formattedTime+"      "+formattedDate+"  "+maincat);

        db.close();
    }
    /**
     * Overload that also stores the payout option in woption.
     */
    public void insert_withdraw(Activity activity, String woption, int amnt)
    {
        SQLiteDatabase db=getReadableDatabase();
        ContentValues args=new ContentValues();
        args.put("wamount",amnt);
        args.put("woption",woption);

        Date date = new Date();
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
        args.put("date",formattedDate);

        Date time = new Date();
        String formattedTime = new SimpleDateFormat("hh:mm:ss a").format(time);
        args.put("time",formattedTime);
        long rowId= db.insertWithOnConflict("withdraw",null,args,SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("withdraw", "insert_wh:"+rowId+"   "+formattedTime+"      "+formattedDate);

        db.close();
    }

    /**
     * SUM over an empty table yields SQL NULL, so this returns null, which setTotalCoins shows as
     * "00". Rows of 100 and 50 return "150".
     */
    public String sum_income(){
        String data;
        SQLiteDatabase db1=getReadableDatabase();
        Cursor cursor=db1.rawQuery("select SUM(amount) as Total FROM tranjection",null);
        cursor.moveToFirst();
        data= cursor.getString(cursor.getColumnIndex("Total"));
        cursor.close();
        return data;
    }


    public String withdraw_amount(){
        String data=null;
        SQLiteDatabase db1=getReadableDatabase();
        // The highest id is the most recent insert, so this returns the newest withdrawal's
        // amount, not a total.
        Cursor cursor=db1.rawQuery("select wamount FROM withdraw order by id desc limit 1",null);
        cursor.moveToFirst();
        // an empty withdraw table leaves data as null
        try {
            data= cursor.getString(cursor.getColumnIndex("wamount"));
        }
        catch (Exception e){

        }
        cursor.close();


        return data;
    }


    /**
     * The caller must close both the returned cursor and this database, as Constant.dispaly does.
     */
    public Cursor RetrivIncomeData() {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery("select * from tranjection", null);
    }
}
