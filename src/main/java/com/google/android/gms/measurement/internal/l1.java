/*
 * Error callback that forwards each report to the owner as an "_err" event from origin "auto",
 * choosing r() with str when str is non-empty and p() otherwise.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

final class l1 implements y3 {
    final zzhv a;

    l1(zzhv owner) {
        this.a = owner;
    }

    @Override // com.google.android.gms.measurement.internal.y3
    public final void a(String str, String str2, Bundle bundle) {
        // isEmpty is true for both null and "", so either sends the report through p().
        if (!TextUtils.isEmpty(str)) {
            this.a.r("auto", "_err", bundle, str);
        } else {
            this.a.p("auto", "_err", bundle);
        }
    }
}
