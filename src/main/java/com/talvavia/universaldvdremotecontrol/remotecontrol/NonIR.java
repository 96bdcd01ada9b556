/*
 * Runs a help screen from the ir_activity layout. Two buttons each pop up a dialog of explanatory
 * text, and a third composes an email holding the device name and a model number the user typed.
 * Back needs two presses within 20 seconds, and the first press also configures and starts the
 * rating prompt. The static helpers capitalizeWords, getDeviceName and sendEmail need no instance,
 * and getDeviceName feeds the email body here.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvavia.universaldvdremotecontrol.R;

import rating.OnMessageListener;
import rating.RatingDialog;

public class NonIR extends AppCompatActivity {
/**
 * Set only on the second back press, to reopen MainActivity.
 */
Intent mainIntent;
/**
 * True from a first back press until either the second press or the 20-second reset.
 */
boolean exitPressed = false;
    /**
     * Upper-cases the first letter at the start and after each whitespace, leaving every other
     * character as it is. A non-letter does not clear the flag, so " 1abc" becomes " 1Abc" and
     * "abc def" becomes "Abc Def". Null and empty input come back unchanged.
     */
    private static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) return s;

        boolean capitalizeNext = true;
        char[] symbols = s.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();

        for (char symbol : symbols) {
            if (capitalizeNext && Character.isLetter(symbol)) {
                stringBuilder.append(Character.toUpperCase(symbol));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(symbol)){
                capitalizeNext = true;
            }

            stringBuilder.append(symbol);
        }
        return stringBuilder.toString();
    }
    /**
     * Uses the model alone when it already begins with the manufacturer (case-sensitive), else
     * joins both with a space. Example: "abc" and "abc X1" give "Abc X1"; "abc" and "z 9" give
     * "Abc z 9", since in that branch only the manufacturer is capitalized.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }
    /**
     * Sets the prompt timing (zero days, zero launches, remind interval 2), a later button and a
     * toast for each message, then fills in the title, thanks and sorry texts through separate
     * getInstance calls. It is called on every first back press, so these settings are applied
     * again each time.
     */
    public void showRatingDialogs() {
        RatingDialog ratingDialog = RatingDialog.getInstance(this);
        ratingDialog.setDaysUntilPrompt(0)
                .setLaunchesUntilPrompt(0)
                .setRemindInterval(2);
        ratingDialog.setShowLaterButton(true);
        ratingDialog.startMonitoring();
        ratingDialog.setOnMessageListener(new OnMessageListener() {
            @Override
            public void onMessage(String str) {
                Toast.makeText(NonIR.this, str, Toast.LENGTH_SHORT).show();
            }
        });
        RatingDialog.getInstance(this)
                .setRatingTitle("How do you like our App")
                .setLaterText("LATER_TEXT")
                .setNeverText("NEVER_TEXT")
                .setRatingCancelable(false);

        RatingDialog.getInstance(this)
                .setThanksTitle("Thanks You!")
                .setThanksMessage("Do you like to post the review.")
                .setThanksPositiveText("Sure")
                .setThanksNegativeText("No Thanks!")
                .setThanksCancelable(false);
        RatingDialog.getInstance(this)
                .setSorryTitle("We're Really Sorry")
                .setSorryMessage("Could You tell us what problem did you face. It will Help us improve.")
                .setSorryPositiveText("Submit")
                .setSorryNegativeText("No Thanks!")
                .setSorryCancelable(false);
    }
    /**
     * Mails to the email string resource with the email_title subject and only deviceName as body,
     * unlike the email button below, which uses noiremail and adds the model.
     */
    public static void sendEmail(String deviceName, Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", context.getString(R.string.email), null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, deviceName);

        // The chooser is started only when something resolves the mailto intent; else a toast
        // shows.
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(sendIntent, "Send email..."));
        } else {
            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * First press arms the flag, shows a toast, sets up the rating prompt and schedules the reset.
     * A second press inside 20 seconds runs super.onBackPressed, then starts MainActivity.
     * Example: presses at 0 s and 5 s exit; presses at 0 s and 25 s both count as first presses.
     */
    @Override
    public void onBackPressed() {
        if(exitPressed){
            super.onBackPressed();
            mainIntent = new Intent(NonIR.this, MainActivity.class);
            startActivity(mainIntent);
            return ;
        }
        this.exitPressed = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        showRatingDialogs();
        // Created on the main thread, so the reset runs there after 20000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPressed = false;
            }
        }, 20000);
    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ir_activity);

       // Builds the dialog in code: a vertical LinearLayout holding one TextView padded by 114
       // pixels on each side.
       findViewById(R.id.whatisirblaster).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               final Dialog dialog = new Dialog(NonIR.this);
               LinearLayout ll = new LinearLayout(NonIR.this);
               ll.setOrientation(LinearLayout.VERTICAL);

               TextView message = new TextView(NonIR.this);
               message.setText("What is IR Blaster:\n\n----------------------\n\nIR Blaster known as Infrared Blaster is a built in component in Phone.\n\nThis Component is used to control devices having Infrared Receiver." +
                       " \n\nIR Blaster is Installed in Traditional Remotes as well\n\nThere are Multiple Supported Phones having IR Blaster you can check online\n\nWe have option of External IR Blaster as well, check out second option\n\nFor any enquiry feel free to Contact Us.");
               message.setPadding(114,114,114,114);

               ll.addView(message);



               dialog.setContentView(ll);
               // Show the popup
               dialog.show();
           }
       });
       // Reads the model field at click time, so an empty field sends an empty model line. A body
       // looks like "Device Name : Abc X1\n\nSetTop Box Model : Q5".
       findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              String model = ((EditText)findViewById(R.id.modelNo)).getText().toString();
              Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                      "mailto", getString(R.string.noiremail), null));
              sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
              sendIntent.putExtra(Intent.EXTRA_TEXT, "Device Name : "+getDeviceName()+"\n\nSetTop Box Model : "+model);




              if (sendIntent.resolveActivity(getPackageManager()) != null) {
                  startActivity(Intent.createChooser(sendIntent, "Send email..."));
              } else {
                  Toast.makeText(NonIR.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
              }

          }
      });
        // Builds the same in-code dialog as the IR blaster help, with text about an external
        // blaster.
        findViewById(R.id.externalir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(NonIR.this);
                LinearLayout ll = new LinearLayout(NonIR.this);
                ll.setOrientation(LinearLayout.VERTICAL);

                TextView message = new TextView(NonIR.this);
                message.setText("External IR Blaster:\n\n----------------------\n\nExternal IR Blaster is a small component which is easily Installed on phone. \n\nEasily available in market." +
                        "\n\nAfter you have bought and connected.\n\nPlease contact us and we will guide you further.\n\n");

                message.setPadding(114,114,114,114);

                ll.addView(message);



                dialog.setContentView(ll);
                // Show the popup
                dialog.show();
            }
        });



    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
