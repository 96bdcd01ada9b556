package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's event sink, which is not rebuilt here. It only records each
 * logged event, as its arguments in call order, so a test can read it back.
 */
public class zzhv {

    public final List<Object[]> events = new ArrayList<>();

    public zzhv() {
    }

    public void r(String origin, String name, Bundle params, String extra) {
        events.add(new Object[]{origin, name, params, extra});
    }

    public void p(String origin, String name, Bundle params) {
        events.add(new Object[]{origin, name, params});
    }
}
