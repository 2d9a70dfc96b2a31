package com.welsatra.card.vip.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The online timer starts with the server's time on an answer and counts while running. */
@RunWith(AppTestRunner.class)
public class OnlineTimeTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void anAnswerStartsTheTimerWhichCountsUntilStopped() throws Exception {
        AppTestSupport.login("jack");
        OnlineTimer timer = OnlineTimer.getInstance();
        timer.setPaused(false);
        boolean[] loaded = new boolean[1];
        UserManager.getInstance().fetchUserInfo((ok, info, msg) -> loaded[0] = ok);
        AppTestSupport.await(() -> loaded[0]);
        long before = timer.getOnlineTime();
        AppTestSupport.await(() -> timer.getOnlineTime() > before);
        // The tick saves its total before it posts the next one on the timer's thread.
        AppTestSupport.pass(100);
        timer.stop();
        assertTrue(timer.isPaused());
        long stopped = timer.getOnlineTime();
        AppTestSupport.pass(30_000);
        assertFalse(timer.getOnlineTime() > stopped);
    }
}
