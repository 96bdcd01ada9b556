/*
 * One method that returns an ExecutorService given two ints and a ThreadFactory.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface zal {
    ExecutorService a(int i, ThreadFactory threadFactory, int i2);
}
