/*
 * Shows a progress count from 0 to 100 on a Timer, then opens MainActivity and finishes. Meanwhile
 * onCreate clears the "counter" preferences once their stored expiry has passed and opens and
 * closes the database once. On launches where the IrC flag is false, it checks for an IR emitter
 * and saves the result in IrC; if the Ads value is still 0, it sets it to 1 with an emitter or 2
 * without. Any exception in that block skips the rest of the countdown and opens MainActivity at
 * once.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvavia.universaldvdremotecontrol.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    TextView progressText;
    private ProgressBar progressBar;
    private int progress = 0;
    private Timer timer;
    SharedPreferences prefs;
    ConsumerIrManager irManager;

    int minDelay = 2;
    int maxDelay = 3;
    /**
     * Ticks every 30 ms, starting at once: 100 ticks show 0 to 99, and the 101st, about 3 seconds
     * in, cancels and leaves. The text update runs later on the UI thread and reads progress at
     * that moment, so it can show a value one higher than the bar.
     */
    public void startProgress(){

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress < 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText(String.valueOf(progress) + "%");
                        }
                    });

                    progressBar.setProgress(progress);
                    progress++;

                } else {
                    timer.cancel();
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, 0, 30);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        progressText = findViewById(R.id.textView);
        progressText.setText("");

        startProgress();
        SharedPreferences sharedPreferences = getSharedPreferences("counter", MODE_PRIVATE);
        // -1 means no saved expiry, which also clears the preferences; only a future time keeps
        // them.
        long date = sharedPreferences.getLong("Expireddate", -1);
        if (date > System.currentTimeMillis()) {
            int id = getSharedPreferences("counter", MODE_PRIVATE).getInt("count", 0);
        }else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        }



        // Once an emitter has been found this is true, and the detection below is skipped on later
        // launches. Without an emitter it stays false, so detection repeats on each launch.
        Boolean ir = getSharedPreferences("IrC", MODE_PRIVATE)
                .getBoolean("nmmber",false);
        try {
            DatabaseManager databaseManager = DatabaseManager.getInstance(this);
            databaseManager.open();
            databaseManager.close();
            prefs = getSharedPreferences("Ads", MODE_PRIVATE);
            // Read before detection. Only a stored 0 is replaced, so the first 1 or 2 saved stays.
            int keyValue = prefs.getInt("nmmber", 0);
            irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
            if (!ir) {


                    if (irManager != null && irManager.hasIrEmitter()) {


                            SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("nmmber", true); //Saving number
                            editor.apply();
                            if (keyValue == 0) {
                                SharedPreferences prefs2 = getSharedPreferences("Ads", MODE_PRIVATE);
                                SharedPreferences.Editor prefEditor = prefs2.edit();

                                prefEditor.putInt("nmmber", 1); //Saving number
                                prefEditor.apply();

                            }


                    } else {


                            SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("nmmber", false); //Saving number
                            editor.apply();
                            Random r = new Random();
                            // With 2 and 3 this yields 0 or 1.
                            int i1 = r.nextInt(maxDelay - minDelay + 1);


                            if (keyValue == 0) {
                                SharedPreferences prefs2 = getSharedPreferences("Ads", MODE_PRIVATE);
                                SharedPreferences.Editor prefEditor = prefs2.edit();

                                prefEditor.putInt("nmmber", 2); //Saving number
                                prefEditor.apply();

                            }


                    }
            }
        }catch(Exception e){
            // Reached by any exception in the block, including one from opening the database. The
            // device is then recorded as having no emitter.
            SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("nmmber", false); //Saving number
                editor.apply();

            // The timer is stopped so that it does not open MainActivity a second time.
            timer.cancel();
            Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(myIntent);
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the end opens nothing later.
        timer.cancel();
    }
}
