package com.welsatra.card.vip.host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test process a default handler for uncaught exceptions, as Android's runtime gives
 * every app process one. Crash reporters that the app starts (Sensors Data's) hand a crash on to
 * the handler they found; finding none, they end the process, and with it the whole test run.
 * A thread that outlives its test's app and fails is printed instead.
 */
public class CrashHandlerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                System.err.println("Uncaught in " + thread.getName() + ":");
                error.printStackTrace();
            });
        }
    }
}
