/*
 * Runs on the main thread, posted by DownloadTask.prepare(). It fills the task's handler, manager
 * and query, then calls startDownload(). The handler must exist first, because startDownload()
 * sends progress through it and the ProgressObserver is bound to it.
 */
package com.obmero.sdk.apkupdate.download;

import android.app.DownloadManager;
import android.content.Context;

class DownloadStarter implements Runnable {
    final DownloadTask owner;

    DownloadStarter(DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler = owner.new ProgressHandler();
        // download下载任务manager
        owner.manager = (DownloadManager)owner.context.getSystemService(
            Context.DOWNLOAD_SERVICE);
        owner.query = new DownloadQuery(owner.manager);
        // 下载开始
        owner.startDownload();
    }
}
