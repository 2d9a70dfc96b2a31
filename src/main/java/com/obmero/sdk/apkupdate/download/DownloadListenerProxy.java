/*
 * Forwards each DownloadListener2 callback as a Handler message, so the wrapped listener runs on
 * the thread that built the proxy. The Handler is created with no Looper argument, so that thread
 * needs a Looper. With a null listener no Handler is made and every call is silently dropped.
 */
package com.obmero.sdk.apkupdate.download;

import android.os.Handler;
import android.os.Message;

public class DownloadListenerProxy implements DownloadListener2 {
	/**
	 * Read again when each message is dispatched, not when it is posted.
	 */
	DownloadListener2 listener = null;
	// 结果消息
	private final int MSG_RESULT = 0;
	// 文本消息
	private final int MSG_MESSAGE = 1;
	// 进度消息
	private final int MSG_PROGRESS = 2;
	// 结束消息
	private final int MSG_FINISH = 3;
	// 状态变化消息
	private final int MSG_STATE = 4;
	/**
	 * Null exactly when the constructor received a null listener.
	 */
	Handler handler;

	public DownloadListenerProxy(DownloadListener2 listener) {
		this.listener = listener;
		if (listener != null) {
			handler = new MessageDispatcher();
		}
	}

	@Override
	public void onMessage(String message) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(MSG_MESSAGE, message));
		}
	}

	@Override
	public void onResult(int result) {
		if (handler != null) {
			// The int is autoboxed into msg.obj and unboxed again in handleMessage.
			handler.sendMessage(handler.obtainMessage((int) MSG_RESULT, result));
		}
	}

	@Override
	public void onProgress(int total, int current) {
		if (handler != null) {
			// total goes in arg1 and current in arg2, so no boxing is needed.
			handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, total,
				current));
		}
	}

	@Override
	public void onFinish() {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(MSG_FINISH));
		}
	}

	@Override
	public void onStateChanged(int state) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(MSG_STATE, state));
		}
	}

    /**
	 * 通过Handler分发回调消息(内部类)
     */
	class MessageDispatcher extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// listener监听
			DownloadListener2 listener2 = listener;
			if(listener2 == null) {
				return;
			}

			switch (msg.what) {
				case MSG_RESULT:
					listener2.onResult(((Integer) msg.obj).intValue());
					break;
				case MSG_MESSAGE:
					listener2.onMessage((String) msg.obj);
					break;
				case MSG_PROGRESS:
					listener2.onProgress(msg.arg1, msg.arg2);
					break;
				case MSG_FINISH:
					listener2.onFinish();
					break;
				case MSG_STATE:
					listener2.onStateChanged(((Integer) msg.obj).intValue());
			}
		}
	}
}
