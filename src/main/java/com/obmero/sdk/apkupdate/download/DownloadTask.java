/*
 * Runs one download through Android's DownloadManager and reports to the config's listener through
 * a DownloadListenerProxy. prepare() takes the URL; it reuses an existing file whose preference
 * entry is -1, and otherwise deletes that file and posts DownloadStarter. startDownload() enqueues
 * the request, registers a completion receiver and a content observer, and stores the download id
 * under the file name. Updates flow from the observer or receiver through publishProgress() and
 * the query into ProgressHandler, then to the listener. finished guards every terminal report.
 */
package com.obmero.sdk.apkupdate.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.base.util.LogUtil;
import com.base.util.ThreadUtil;
import com.base.util.io.PreferencesUtil;

import java.io.File;

public class DownloadTask {
	String url;
	DownloadConfig config;
	DownloadListenerProxy listenerProxy;
	Context context;

	// 下载管理器
	DownloadManager manager;
	// 下载ID
	private long downloadId = 0;
	DownloadQuery query;
	ProgressHandler handler;

	/**
	 * The highest percent reported so far; onProgress fires only when percent rises above it.
	 */
	int maxPercent = 0;
	int bytesDone = 0, bytesTotal = 0, percent = 0;
	/**
	 * Set by unregisterListeners() or by prepare()'s reuse path; once set, the receiver and
	 * handler ignore further events.
	 */
	volatile boolean finished = false;

	// 下载结束监听(系统)
	private CompletionReceiver receiver;
	// 下载进度刷新
	private ProgressObserver observer;

	public DownloadTask(final DownloadConfig config,
						Context context) {
		this.listenerProxy =
			new DownloadListenerProxy(config.getListener());
		this.config = config;
		// The receiver and observer are registered on the application context, not on the caller's
		// context.
		this.context = context.getApplicationContext();
	}

	/**
	 * 下载设置
     */
	final void startDownload() {
		listenerProxy.onMessage("Download Manager ");
		// 文件下载
		// 获取文件夹
		File dir = config.getDownloadDir();
		// 如果文件夹不存在或不是文件夹,则新建文件夹
		if (!dir.exists() || !dir.isDirectory()) {
			dir.mkdirs();
		}
		// 获得下载路径
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// 设置下载是文件名和下载的文件类型
		request.setDestinationInExternalPublicDir(
			config.getPublicDirType(), config.getFileName());

		// 隐藏下载通知
		if (Build.VERSION.SDK_INT >= 11) {
			// setNotificationVisibility exists only from API 11 on.
			request.setNotificationVisibility(DownloadManager.Request
				.VISIBILITY_HIDDEN);
		}
		request.setVisibleInDownloadsUi(false);

		// If finished is already set, nothing is enqueued, but downloadId (still 0) is stored and
		// progress is published anyway.
		if (!finished) {
			// 将下载请求放入队列
			downloadId = manager.enqueue(request);
			// 注册ProgressObserver进度监听
			observer = new ProgressObserver();
			// 注册CompletionReceiver下载结束监听
			receiver = new CompletionReceiver();

			context.registerReceiver(receiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			// 监听全局Uri变化
			context.getContentResolver().registerContentObserver(
				DownloadQuery.contentUri, true, observer);
		}

		// 存储
		PreferencesUtil.putLong(context, config.getFileName(), downloadId);
		// 进度修改
		publishProgress();
	}

	/**
	 * 下载ID获取
     */
	private void restoreDownloadId() {
		// Reloads the id stored under the file name.
		downloadId = PreferencesUtil.getLong(
			context, config.getFileName());
		publishProgress();
	}

	/**
	 * Each part is skipped once its field is null, so repeat calls do not unregister twice; it
	 * always sets finished.
	 */
	private void unregisterListeners() {
		// 下载结束监听
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}

		// 进度监听
		if (observer != null) {
			context.getContentResolver()
				.unregisterContentObserver(observer);
			observer = null;
		}

		finished = true;
	}

	/**
	 *  任务准备
     */
	public void prepare() {
		if (null == config) {
			return;
		}
		// 获取url
		url = config.getUrl();
		LogUtil.d("testLogpath" + config.getFilePath());
		// 获取文件路径
		File file = new File(config.getFilePath());
		// 判断文件是否存在
		if (file.exists()) {
			long downloadId = PreferencesUtil.getLong(
				context, config.getFileName());
			if (downloadId == -1) {
				listenerProxy.onResult(DownloadListener2.STATE_SUCCESS);
				finished = true;
				return;
			} else {
                file.delete();
			}
		}

		// Setup runs on the main thread, where ProgressHandler gets its Looper.
		ThreadUtil.runOnMainThread(new DownloadStarter(this));
	}

	/**
	 * 进度更新
     */
	public void publishProgress() {
		// 当前下载进度
		int[] bytesAndStatus = query.queryProgress(downloadId);
		// Handler类进行发送消息
		handler.sendMessage(handler.obtainMessage(
			0, bytesAndStatus[0], bytesAndStatus[1],
			bytesAndStatus[2]));
	}

	/**
	 * 取消下载
     */
	public void cancel() {
		// Does nothing if DownloadStarter never ran. Removes the download, sends onFinish without
		// any onResult, then stops listening.
		if (null == manager) {
			return;
		}
		// 清理
		manager.remove(downloadId);
		publishProgress();
		listenerProxy.onFinish();
		unregisterListeners();
	}

	/**
	 * 下载结束监听
     */
	class CompletionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (finished) {
				return;
			}
			long id = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// download id取得
			if (id == downloadId) {
				restoreDownloadId();
				publishProgress();

				// 下载成功
				if (query.queryStatus(downloadId) ==
					DownloadManager.STATUS_SUCCESSFUL) {
					// Success is reported once; storing -1 lets the next prepare() reuse the file.
					if (!finished) {
						listenerProxy.onResult(
							DownloadListener2.STATE_SUCCESS);
						PreferencesUtil.putLong(context,
							config.getFileName(), -1);
						unregisterListeners();
					}
				}
			}
		}
	}

	/**
	 *
	 * 刷新下载进度
     */
    class ProgressObserver extends ContentObserver {
		public ProgressObserver() {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// 进度刷新
			publishProgress();
		}
	}

    // 继承Handler
	class ProgressHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (finished) {
				return;
			}
			if (msg.what == 0) {
				// (int)msg.obj获取状态的值
				int status = (Integer) msg.obj;
				// status状态的判断
				if (isActiveStatus(status)) {
					// 下载任务进度更新
					if(msg.arg2 < 0) {
						return;
					}
					bytesDone = msg.arg1;
					bytesTotal = msg.arg2;
					// For example, 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25.
					percent = (int) ((float) bytesDone / bytesTotal * 100F);

					// 仅在进度百分比增加时通知
					if (percent > maxPercent) {
						maxPercent = percent;
						// 显示下载文件的总大小和进度
						listenerProxy.onProgress(bytesTotal, bytesDone);
					}
				} else if (status ==
					DownloadManager.STATUS_FAILED) {
					// 下载失败
					if (!finished) {
						// Unlike the success path, failure also sends onFinish before
						// unregistering.
						listenerProxy.onResult(
							DownloadListener2.STATE_FAILED);
						listenerProxy.onFinish();
						unregisterListeners();
					}
				} else if(status ==
					DownloadManager.STATUS_SUCCESSFUL) {
					if (!finished) {
						listenerProxy.onResult(
							DownloadListener2.STATE_SUCCESS);
						PreferencesUtil.putLong(context,
							config.getFileName(), -1);
						unregisterListeners();
					}
				} else {
					// Any other status sends only a text message.
					listenerProxy.onMessage("Download Manager ");
				}
			}
		}
	}

	// 任务运行中
	public static boolean isActiveStatus(int status) {
		// Running, paused and pending count as active; success and failure do not.
		return status == DownloadManager.STATUS_RUNNING
			|| status == DownloadManager.STATUS_PAUSED
			|| status == DownloadManager.STATUS_PENDING;
	}
}
