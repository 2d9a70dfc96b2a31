package com.galvono;

/**
 * 广告队列线程：每秒向主线程投递一轮队列处理；同一时间只有一个队列线程
 */
final class AdQueueLoopRunnable implements Runnable {
    static final long INTERVAL = 1000;
    private static boolean running;

    @Override
    public void run() {
        synchronized (AdQueueLoopRunnable.class) {
            if (running) {
                return;
            }
            running = true;
        }
        while (true) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                break;
            }
            AdMasterManager.handler.post(new StartRefreshRunnable(AdMasterManager.appContext));
        }
        synchronized (AdQueueLoopRunnable.class) {
            running = false;
        }
    }
}
