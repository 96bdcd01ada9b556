/*
 * Collects a typed model number and passes it, with the phone's name, to NonIR.sendEmail. Pressing
 * back returns to MainActivity.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.talvavia.universaldvdremotecontrol.R;

/**
 * Shown when no code of a brand works: the user types the player's model and mails it to us.
 */
public class SendDeviceModelName extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_model_name);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so an empty field sends an empty model line.
                String model = ((EditText) findViewById(R.id.modelNo)).getText().toString();
                NonIR.sendEmail("Device Name : " + NonIR.getDeviceName() + "\n\nDVD Player Model : " + model,
                        SendDeviceModelName.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen first, then MainActivity is started.
        startActivity(new Intent(this, MainActivity.class));
    }
}
