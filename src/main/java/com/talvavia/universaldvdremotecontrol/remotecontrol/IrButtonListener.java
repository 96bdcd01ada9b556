/*
 * Sends one pre-parsed IR pattern at a fixed carrier frequency through the ConsumerIrManager
 * service when its view is clicked. After a transmission it shows the working and notworking
 * feedback views. When the device has no emitter or the service is missing, it hides those views
 * and opens NonIR. If anything throws, it opens NonIR without a toast.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talvavia.universaldvdremotecontrol.R;

public class IrButtonListener implements View.OnClickListener {
    private int carrierFrequency;
    /**
     * Alternating on and off durations, which transmit reads as microseconds.
     */
    private int[] pattern;
    private Activity activity;
    private View view;
    IrButtonListener(int carrierFrequency, int[] pattern, View view, FragmentActivity activity) {
        this.carrierFrequency = carrierFrequency;
        this.pattern = pattern;
        this.activity = activity;
        this.view = view;
    }

    private void startNonIrActivity() {
        Intent i = new Intent(activity, NonIR.class);
        activity.startActivity(i);
    }

    public void sendIr() {
        ConsumerIrManager irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
    try{
        if (irManager != null) {
            if (irManager.hasIrEmitter()) {
            irManager.transmit(carrierFrequency,
                    pattern);

            // Both feedback views are looked up inside the view given to the constructor.
            view.findViewById(R.id.working).setVisibility(View.VISIBLE);
            view.findViewById(R.id.notworking).setVisibility(View.VISIBLE);

        } else {
            Toast.makeText(activity, "Does not Support IR", Toast.LENGTH_SHORT).show();
            view.findViewById(R.id.working).setVisibility(View.GONE);
            view.findViewById(R.id.notworking).setVisibility(View.GONE);
            startNonIrActivity();
        }

    } else {
        Toast.makeText(activity, "Does not Support IR", Toast.LENGTH_SHORT).show();
        view.findViewById(R.id.working).setVisibility(View.GONE);
        view.findViewById(R.id.notworking).setVisibility(View.GONE);
        startNonIrActivity();
    }

} catch(Exception e) {
        // Any exception, including a null view lookup above, ends here without the toast and
        // without hiding the views.
        startNonIrActivity();
    }
    }

    @Override
    public void onClick(View paramView) {
        sendIr();

    }

}
