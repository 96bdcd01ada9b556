/*
 * Drives zzg against an in-process Binder and checks each call's result against the reply that the
 * fake writes for its transaction code.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzgTest {

    /** Answers by transaction code; enforceInterface throws unless zzg sent the right token. */
    static class FakeService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws unless the caller wrote this interface token first.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // The exception header goes before any payload, because the reply reader checks it
            // first.
            reply.writeNoException();
            switch (code) {
                case 1 -> reply.writeString("ad-id");
                // Echoes the int it receives: q3(false) gets 0 back and q3(true) gets 1.
                case 2 -> reply.writeInt(data.readInt());
                case 6 -> reply.writeInt(1);
                default -> { }
            }
            // Returning true marks every code as handled, so unknown codes get an empty reply.
            return true;
        }
    }

    @Test
    public void callsReachServiceAndReadReplies() throws Exception {
        zzg service = new zzg(new FakeService());
        assertEquals("ad-id", service.getId());
        assertTrue(service.w());
        assertFalse(service.q3(false));
        assertTrue(service.q3(true));
    }
}
