/*
 * Checks that tasks run on threads from the given factory and that both tasks share one thread.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class B2Test {

    @Test
    public void runsTasksOnFactoryThreads() throws Exception {
        AtomicInteger made = new AtomicInteger();
        // The factory numbers each thread it makes. Two results of "worker-1" show that only one
        // thread was made and then reused.
        ExecutorService executor = new b_2().a(1, r -> new Thread(r, "worker-" + made.incrementAndGet()), 0);
        assertEquals("worker-1", executor.submit(() -> Thread.currentThread().getName()).get());
        assertEquals("worker-1", executor.submit(() -> Thread.currentThread().getName()).get());
        executor.shutdown();
    }
}
