/*
 * Registers a consumer IR service with Robolectric's service manager that reports an emitter,
 * offers two carrier frequencies and appends each transmitted code to a shared list, so tests can
 * assert which codes the app sent. install() must run after Screens.reset(), because the reset
 * marks this same service unavailable.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.IBinder;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Stand-in IR emitter for Robolectric, which publishes none: records each code sent as "frequency:pattern". */
public class IrDevice {

    /**
     * Shared by every test in the JVM; install() empties it, so its entries cover only
     * transmissions since the last install.
     */
    public static final List<String> SENT = new ArrayList<>();

    public static void install() {
        SENT.clear();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new IConsumerIrService() {
                    public boolean hasIrEmitter() {
                        return true;
                    }

                    public void transmit(String packageName, int frequency, int[] pattern) {
                        // For frequency 38000 and pattern {1, 2}, this records "38000:1,2".
                        SENT.add(frequency + ":" + Arrays.stream(pattern).mapToObj(String::valueOf)
                                .collect(Collectors.joining(",")));
                    }

                    public int[] getCarrierFrequencies() {
                        return new int[]{30000, 60000};
                    }

                    public IBinder asBinder() {
                        return null;
                    }
                });
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
    }
}
