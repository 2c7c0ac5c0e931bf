/*
 * Shows the login form and, on a button press, checks the typed user name and password against
 * encrypted entries held by Password, then opens ConnectDevice. onBtnLogin first resets Password's
 * static session flags to a baseline and records the trimmed user name. Whichever account branch
 * matches then overwrites only the flags that differ for that account, and those static values
 * stay set after this screen hands over. A failed match shows an alert and leaves the form open.
 */
package com.spark.sparkactclin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Provides a login screen.
 */
public class Login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_login);

        setTitle("Connect Device");

        // setDisplayOptions replaces all options with DISPLAY_SHOW_CUSTOM alone, which hides the
        // standard title. The TextView in the custom view carries the visible title instead of the
        // setTitle text above.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        TextView tv =  findViewById(R.id.action_bar_title);

        // Each lookup is null-checked, so a layout without that id is skipped instead of crashing.
        if (tv != null)
            tv.setText("Login");

        Button btn =  findViewById(R.id.btnTitle);

        if (btn != null)
            btn.setText("");

        tv =  findViewById(R.id.txtVersion);

        if (tv != null)
            tv.setText("Version 1.1.19");
    }




    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2 is handled: a result for it closes the login screen. Any other code
        // is ignored.
        switch (requestCode) {
            case 2:
                finish();
                break;

        }
    }

    /**
     * Shown for every failed attempt, whether the user name is unknown or the password does not
     * decrypt to the expected text.
     */
    private void showAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Login failed. Username or Password is not correct. Please try again.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Runs one login attempt. The view argument is not read.
     */
    public void onBtnLogin(View view) {

        TextView user = findViewById(R.id.editTextUser);
        TextView pass =  findViewById(R.id.editTextPassword);
        // Password's flags are static and keep values from earlier attempts, so every attempt
        // restores this baseline first. Each account branch below then overrides only what
        // differs.
        Password.setShowHidden(0);
        Password.setShareLogs(true);
        Password.setHideConfigure(false);
        Password.setCurrentDirectory("Logs");
        Password.setShowUsage(true);
        Password.setRestoreTrial(true);
        Password.setModShow(true);
        Password.setConfigInner(true);

        Password pw= new Password();

        Boolean start=false;

        // Trims the name and writes it back into the field, so every later read of the field in
        // this method compares the trimmed text. For example, " abc " becomes "abc".
        user.setText(user.getText().toString().trim());


        // Recorded before any check, so a failed attempt still leaves this name as the current
        // user.
        Password.setCurrentUser(user.getText().toString());

        // Each account sets its own data directory and feature flags.
        // clinicallogs is the basic account.
        if (user.getText().toString().equals("clinicallogs") &&  pw.CheckPassword(pass.getText().toString(),pw.PW1_CT, pw.PW1_IV,pw.PW1_SL).equals("success")) {
            // Reaching this line means the name matched exactly, including case, and CheckPassword
            // returned exactly "success". Because && short-circuits, the decryption runs only
            // after the name matches. A decryption error returns "" and falls through to the next
            // branch. A passing check may also set Password's return pass as a side effect.
            Password.setCurrentPass(pass.getText().toString());
            Password.setShowHidden(1);
            Password.setModShow(true);
            Password.setRestoreTrial(false);
            start = true;
        }
        else if (user.getText().toString().equals("babystrong") &&  pw.CheckPassword(pass.getText().toString(),pw.PW2_CT, pw.PW2_IV,pw.PW2_SL).equals("success")) {
            // Worked example from the baseline: the hidden level goes from 0 to 1, the directory
            // changes from "Logs", and log sharing and mod display turn off. Usage, restore-trial
            // and config-inner keep their baseline value of true.
            Password.setCurrentPass(pass.getText().toString());
            Password.setShowHidden(1);
            Password.setCurrentDirectory("Babystrong");
            Password.setShareLogs(false);
            Password.setModShow(false);
            start = true;
        }
        else if (user.getText().toString().equals("sprout") &&  pw.CheckPassword(pass.getText().toString(),pw.PW3_CT, pw.PW3_IV,pw.PW3_SL).equals("success")) {
            Password.setCurrentPass(pass.getText().toString());
            Password.setCurrentDirectory("SproutLogs");
            Password.setShowHidden(2);
            Password.setModShow(false);
            start = true;
        }
        else if (user.getText().toString().equals("sparksales") &&  pw.CheckPassword(pass.getText().toString(),pw.PW4_CT, pw.PW4_IV,pw.PW4_SL).equals("success")) {
            Password.setCurrentPass(pass.getText().toString());
            Password.setCurrentDirectory("SparkSalesLogs");
            // This branch hides configuration, which no other branch does, and it keeps the
            // baseline hidden level of 0.
            Password.setHideConfigure(true);
            Password.setShowHidden(0);
            Password.setRestoreTrial(false);
            start = true;
        }
        else if (user.getText().toString().equals("sparkdev") &&  pw.CheckPassword(pass.getText().toString(),pw.PW5_CT, pw.PW5_IV,pw.PW5_SL).equals("success")) {
            Password.setCurrentPass(pass.getText().toString());
            Password.setCurrentDirectory("SparkdevLogs");
            Password.setShowHidden(1);
            Password.setRestoreTrial(false);
            start = true;
        }
        else if (user.getText().toString().equals("tANresearch") &&  pw.CheckPassword(pass.getText().toString(),pw.PW6_CT, pw.PW6_IV,pw.PW6_SL).equals("success")) {
            // This branch overrides the most flags. It turns off sharing, usage, restore-trial,
            // mod display and config-inner, and it raises the hidden level to 1.
            Password.setCurrentDirectory("tANresearch");
            Password.setCurrentPass(pass.getText().toString());
            Password.setShareLogs(false);
            Password.setShowHidden(1);
            Password.setShowUsage(false);
            Password.setRestoreTrial(false);
            Password.setModShow(false);
            Password.setConfigInner(false);
            start = true;
        }
        else
            showAlert();

        // Starts ConnectDevice without finishing this activity, so Back returns to the login form.
        if (start)  {
            Intent switchActivityIntent = new Intent(this, ConnectDevice.class);
            startActivity(switchActivityIntent);
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }




}
