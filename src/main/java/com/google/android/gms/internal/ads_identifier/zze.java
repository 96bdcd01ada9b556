/*
 * Interface for a remote service that returns an ID string and two boolean results, one of them
 * taking a boolean argument.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {
    String getId() throws RemoteException;

    boolean w() throws RemoteException;

    boolean q3(boolean enabled) throws RemoteException;
}
