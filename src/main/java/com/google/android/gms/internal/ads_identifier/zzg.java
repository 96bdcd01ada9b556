/*
 * Calls the remote service named by the descriptor passed to zza. Each method builds a request
 * with t(), sends it with B() under a fixed transaction code (1, 2 or 6), reads the result from
 * the reply, and then recycles the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
    zzg(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override // com.google.android.gms.internal.ads_identifier.zze
    public final String getId() throws RemoteException {
        // Code 1 takes no arguments beyond the interface token and answers with one string.
        Parcel transactAndRead = B(1, t());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override // com.google.android.gms.internal.ads_identifier.zze
    public final boolean q3(boolean enabled) throws RemoteException {
        Parcel obtainWriteToken = t();
        zzc.a(obtainWriteToken, enabled);
        // Code 2 carries the boolean written after the token, and the reply is read before
        // recycling because a recycled parcel must not be read.
        Parcel transactAndRead = B(2, obtainWriteToken);
        boolean b = zzc.b(transactAndRead);
        transactAndRead.recycle();
        return b;
    }

    @Override // com.google.android.gms.internal.ads_identifier.zze
    public final boolean w() throws RemoteException {
        // Code 6 sends only the token.
        Parcel transactAndRead = B(6, t());
        boolean b = zzc.b(transactAndRead);
        transactAndRead.recycle();
        return b;
    }
}
