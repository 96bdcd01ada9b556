/*
 * Turns a comma-separated text IR code into an int pattern and transmits it at the given carrier
 * frequency. The "checkbox" flag in the "Vibration" preferences, which defaults to on, controls a
 * short buzz before each transmission: 20 ms in sendIr and 100 ms in sendIrLong. When the device
 * has no emitter or the service is missing, the sender hides the working and notworking views and
 * opens NonIR. sendIrLong always makes both views visible again at the end. A tap calls sendIr
 * through onClick.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.talvavia.universaldvdremotecontrol.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IrCodeSender implements View.OnClickListener {
    private int carrierFrequency;
    /**
     * Holds the pattern only, as comma-separated numbers such as "9000, 4500, 560", while the
     * frequency is held separately.
     */
    private String codeString;
    private int[] pattern;
    private Activity activity;
    private View rootView;
    private ConsumerIrManager irManager;
    IrCodeSender(Activity activity, int carrierFrequency,
                 String codeString, View rootView) {
        this.activity = activity;
        this.carrierFrequency = carrierFrequency;
        this.codeString = codeString;
        this.rootView = rootView;

    }

    private void startNonIrActivity() {
        Intent i = new Intent(activity, NonIR.class);
        activity.startActivity(i);
    }
    @SuppressLint("MissingPermission")
    void sendIr(){
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        irManager = (ConsumerIrManager) activity
                .getSystemService(Context.CONSUMER_IR_SERVICE);

        // Preferences named "Vibration", whose "checkbox" flag decides whether taps vibrate.
        SharedPreferences vibrationPrefs = activity.getSharedPreferences("Vibration", Context.MODE_PRIVATE);


        Boolean vibrationOn = vibrationPrefs.getBoolean("checkbox", true);
        if (vibrationOn) {
            if (v != null) {
                if (v.hasVibrator()) {
                    // VibrationEffect exists only from API 26, and older devices take the plain
                    // duration in milliseconds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        //deprecated in API 26
                        v.vibrate(20);
                    }
                }
            }

        }
        // Strips spaces and stores the result back in the field, so later calls parse the
        // already-stripped text.
        this.codeString = codeString.replace(" ","");
        // For example, "9000,4500,560" splits into three parts and becomes {9000, 4500, 560}.
        List<String> codeParts = new ArrayList(Arrays.asList(codeString.split(",")));
        pattern = new int[codeParts.size()];
        for (int i = 0; i < codeParts.size(); i++) {
            // A part that is not a number throws NumberFormatException here, outside the try, so
            // the error reaches the caller. This includes an empty part from ",,".
            pattern[i] = Integer.parseInt(codeParts.get(i));
        }
        try{
        if (irManager != null) {
            if (irManager.hasIrEmitter()) {
            irManager.transmit(carrierFrequency,
                    pattern);
        } else {
            Toast.makeText(activity, "IR Not Supported", Toast.LENGTH_SHORT).show();
            rootView.findViewById(R.id.working).setVisibility(View.GONE);
            rootView.findViewById(R.id.notworking).setVisibility(View.GONE);
            startNonIrActivity();
        }

    } else {
        Toast.makeText(activity, "IR Not Supported", Toast.LENGTH_SHORT).show();
        rootView.findViewById(R.id.working).setVisibility(View.GONE);
        rootView.findViewById(R.id.notworking).setVisibility(View.GONE);
        startNonIrActivity();
    }

} catch(Exception e) {
        // Any failure during transmission falls back to NonIR, without the toast.
        startNonIrActivity();
    }
    }



    @SuppressLint("MissingPermission")
    public void sendIrLong() {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        SharedPreferences vibrationPrefs = activity.getSharedPreferences("Vibration", Context.MODE_PRIVATE);


        Boolean vibrationOn = vibrationPrefs.getBoolean("checkbox", true);
        if (vibrationOn) {
            if (v != null) {
                // Unlike sendIr, this path does not check hasVibrator before vibrating.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated in API 26
                    v.vibrate(100);
                }
            }
        }
        this.codeString = codeString.replace(" ","");
        List<String> codeParts = new ArrayList(Arrays.asList(codeString.split(",")));
        pattern = new int[codeParts.size()];
        for (int i = 0; i < codeParts.size(); i++) {
            pattern[i] = Integer.parseInt(codeParts.get(i));
        }
        try{


            // Here the service is looked up inside the try, so a failure while getting it also
            // leads to NonIR.
            irManager = (ConsumerIrManager) activity
                    .getSystemService(Context.CONSUMER_IR_SERVICE);
        if (irManager != null) {
            if (irManager.hasIrEmitter()) {
                irManager.transmit(carrierFrequency,
                        pattern);
            } else {
                Toast.makeText(activity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                rootView.findViewById(R.id.working).setVisibility(View.GONE);
                rootView.findViewById(R.id.notworking).setVisibility(View.GONE);
                startNonIrActivity();
            }

        } else {
            Toast.makeText(activity, "IR Not Supported", Toast.LENGTH_SHORT).show();
            rootView.findViewById(R.id.working).setVisibility(View.GONE);
            rootView.findViewById(R.id.notworking).setVisibility(View.GONE);
            startNonIrActivity();
        }

    } catch(Exception e) {
            startNonIrActivity();
        }
        // Runs after every branch, including the fallbacks that hid the views, so both views
        // always end up visible.
        rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
    }



    @Override
    public void onClick(View v) {
        sendIr();

    }
}
