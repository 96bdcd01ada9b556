package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Writes to the support address with the phone's name, over MainActivity, which the user returns
 * to.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        NonIR.sendEmail("Device Name : " + NonIR.getDeviceName(), this);
        finish();
    }
}
