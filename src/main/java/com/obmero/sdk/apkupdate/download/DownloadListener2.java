package com.obmero.sdk.apkupdate.download;

public interface DownloadListener2 {
	int STATE_SUCCESS = 0;
	int STATE_RUNNING = 1;
	/* 任务失败 */
	int STATE_FAILED = -1;
	int STATE_PAUSED = 3;
	int STATE_PENDING = 4;
	int STATE_CANCELLED = 5;
	int STATE_UNKNOWN = 6;

	/**
	 * notify for message
     */
	void onMessage(String message);
	/**
	 * INFO: 下载任务结束时的通知
	 * INFO: 接口里声明了任务成功,失败和过程中的状态
     */
	void onResult(int result);

	/**
	 * notify for progress
     */
	void onProgress(int total, int current);

	/**
	 * notify for finish
     */
	void onFinish();

	void onStateChanged(int newState);
}
