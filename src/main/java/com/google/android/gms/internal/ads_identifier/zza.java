/*
 * Base Binder proxy: t() starts a request parcel stamped with the stored interface descriptor, and
 * B() sends it under a transaction code and returns the reply for the caller to read and recycle.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder a;
    private final String b;

    protected zza(IBinder binder, String remoteInterfaceDescriptor) {
        this.a = binder;
        this.b = remoteInterfaceDescriptor;
    }

    /**
     * readException rethrows any exception the remote side wrote into the reply; data is recycled
     * in every case, and on a RuntimeException the reply is recycled before rethrowing, otherwise
     * the caller owns it.
     */
    protected final Parcel B(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

    protected final Parcel t() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.b);
        return obtain;
    }
}
