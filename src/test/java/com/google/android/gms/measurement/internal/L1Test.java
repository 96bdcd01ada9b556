/*
 * Checks what l1.a records in zzhv.events for an empty first argument and for a non-empty one.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertArrayEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class L1Test {

    @Test
    public void routesByFirstArgument() {
        zzhv sink = new zzhv();
        Bundle params = new Bundle();
        // The second argument appears in neither recorded event. Only an empty or non-empty first
        // argument changes the result.
        new l1(sink).a("", "ignored", params);
        new l1(sink).a("boom", "ignored", params);
        assertArrayEquals(new Object[]{"auto", "_err", params}, sink.events.get(0));
        assertArrayEquals(new Object[]{"auto", "_err", params, "boom"}, sink.events.get(1));
    }
}
