/*
 * One callback taking two strings and a Bundle, returning nothing.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface y3 {
    void a(String str, String str2, Bundle bundle);
}
