/*
 * Registration screen. Once the terms box is ticked and a non-empty name is entered, it credits
 * 100 "Registration Coin" to the transaction table. It then saves a random refer code, a logged-in
 * flag and the name in PrefData, and moves on. It goes to MpageActivity when the stored
 * ReferCodeActivityCheck is 2, otherwise to RefralActivity, and finishes itself so back does not
 * return here.
 */
package com.mirinix.cashapp.makemoneycashapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class LoginActivity extends AppCompatActivity {

    private EditText nameEdittext;
    private Button LoginButton;
    private CheckBox tcCheckBoc;
    private TextView tcTextView;

    /**
     * Static, so other classes can read the text typed into NameEdittext after login.
     */
    public static String email;

    private Database database;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        database = new Database(this);

        getSupportActionBar().hide();
        // PrefData is constructed here, before the click handler uses its static editor and pref.
        new PrefData(this);
        nameEdittext=findViewById(R.id.NameEdittext);
        LoginButton=findViewById(R.id.LoginButton);
        tcCheckBoc=findViewById(R.id.tcCheckBoc);


        LoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (tcCheckBoc.isChecked()){

                    Constant.hideSoftKeyboard(LoginActivity.this);
                    email=nameEdittext.getText().toString();
                    // Empty input puts an error on the field and saves nothing.
                    if(email.isEmpty()){
                        nameEdittext.setError("Enter Name");
                    }
                    else if(email.contains("")){

                        database.insert_trns1(LoginActivity.this,"Registration Coin",100);


                        Random random = new Random();

                        // nextInt(9000000) returns 0 to 8999999, so the code falls in 1000000 to
                        // 9999999 and always has seven digits.
                        int referCode = random.nextInt(9000000) + 1000000;

                        PrefData.editor.putInt(PrefData.ReferCode,referCode);
                        PrefData.editor.putInt(PrefData.LogiORnot,1);
                        PrefData.editor.putString(PrefData.UserMail,email);

                        // commit writes synchronously, so these values are saved before pref is
                        // read below to choose the next screen.
                        PrefData.editor.commit();

                        // When the key has never been set, the default -1 applies, so a first-time
                        // user goes to RefralActivity.
                        if (PrefData.pref.getInt(PrefData.ReferCodeActivityCheck,-1)==2){
                            Intent intentLogin=new Intent(LoginActivity.this,MpageActivity.class);
                            startActivity(intentLogin);
                            finish();

                        }
                        else {
                            Intent intentLogin=new Intent(LoginActivity.this,RefralActivity.class);
                            startActivity(intentLogin);
                            finish();

                        }

                    }

                    else{
                        Toast.makeText(LoginActivity.this, "Please Enter valid  Name", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(LoginActivity.this, "Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }




            }
        });




    }
}
