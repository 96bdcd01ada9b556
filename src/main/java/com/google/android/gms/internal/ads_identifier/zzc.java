package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

public final class zzc {

    /**
     * Writes the boolean as an int, 1 for true and 0 for false.
     */
    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Reads an int back; any non-zero value is true.
     */
    public static boolean b(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
