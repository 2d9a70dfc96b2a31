/*
 * Runs work and then mainTask on whatever thread executes it; when postToMain is set, mainTask
 * goes through ThreadUtils.runOnMainThread instead. If work throws, mainTask never runs.
 */
package com.ralradex.base.common.runtime;

final class ThreadSwitchRunnable implements Runnable{

    final Runnable work;
    final boolean postToMain;
    final Runnable mainTask;

    ThreadSwitchRunnable(Runnable work, boolean postToMain, Runnable mainTask){
        this.work = work;
        this.postToMain = postToMain;
        this.mainTask = mainTask;
    }

    @Override
    public void run() {
        work.run();
        if (postToMain) {
            ThreadUtils.runOnMainThread(mainTask);
        } else {
            mainTask.run();
        }
    }
}
