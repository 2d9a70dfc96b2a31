package com.welsatra.card.vip.utils;

import java.util.concurrent.Semaphore;

/**
 * A lock that any thread may release: one holder at a time, the others wait in acquire.
 */
public class SimpleLock {

    private final Semaphore semaphore = new Semaphore(1);

    public void acquire() throws InterruptedException {
        semaphore.acquire();
    }

    /**
     * Frees the lock; releasing a free lock leaves it free.
     */
    public synchronized void release() {
        if (semaphore.availablePermits() == 0) {
            semaphore.release();
        }
    }
}
