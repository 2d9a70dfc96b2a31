package com.obmero.sdk.apkupdate.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * 查询系统下载管理器中任务的进度与状态
 */
class DownloadQuery {
	/** 下载内容变化时通知的 Uri */
	static final Uri contentUri = Uri.parse("content://downloads/my_downloads");

	private final DownloadManager manager;

	DownloadQuery(DownloadManager manager) {
		this.manager = manager;
	}

	/**
	 * @return 已下载字节数、总字节数、状态；查不到时为 -1, -1, 0
	 */
	int[] queryProgress(long downloadId) {
		int[] result = new int[]{-1, -1, 0};
		Cursor cursor = null;
		try {
			cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
			if (cursor != null && cursor.moveToFirst()) {
				result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				result[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	int queryStatus(long downloadId) {
		return queryProgress(downloadId)[2];
	}
}
