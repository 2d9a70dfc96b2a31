/*
 * Describes one download: its URL, the saved file name and the external public directory type. A
 * blank name falls back to the URL's last path segment, and a blank directory falls back to the
 * public Downloads folder. Every listener is wrapped in a DownloadListenerProxy, and with a null
 * listener the proxy drops all callbacks.
 */
package com.obmero.sdk.apkupdate.download;

import android.os.Environment;

import java.io.File;

public class DownloadConfig {
	/**
	 * 下载地址
     */
	private String url;
	/**
	 * 文件保存名
     */
	private String fileName;
	/**
	 * 文件保存路径
	 */
	private String publicDirType;
	/**
	 * 默认路径
     */
	private static final String DEFAULT_DIR = Environment.DIRECTORY_DOWNLOADS;
	private String tag = null;

	/**
	 * 监听代理
     */
	private DownloadListenerProxy listenerProxy =
		new DownloadListenerProxy(null);

	/**
	 * url, fileName and publicDirType stay null until setUrl() fills them.
	 */
	public DownloadConfig() {
		this(null, null, null, null);
	}

	/**
	 * 从url获取文件名
     */
	private String fileNameFromUrl(final String url) {
		// Returns the text after the last "/"; for example, "files/v2/game.apk" gives "game.apk".
		// A URL with no "/" is returned whole, and one ending in "/" gives "".
		return url.substring(url.lastIndexOf("/") + 1, url.length());
	}

	public void setPublicDirType(String publicDirType) {
		this.publicDirType = (publicDirType == null
			|| "".equals(publicDirType))
			? DEFAULT_DIR : publicDirType;
	}

	/**
	 * A blank name falls back to the URL's last segment, or to null if no URL has been set yet.
	 */
	public void setFileName(String fileName) {
		this.fileName = (fileName == null || "".equals(fileName))
			? (this.url == null ? null : fileNameFromUrl(this.url)) : fileName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Rejects a null or empty URL with a RuntimeException. It fills the name and directory only
	 * when they are blank, so values set earlier are kept.
	 */
	public void setUrl(String url) {
		if (url == null || "".equals(url)) {
			throw new RuntimeException("url is not null!");
		}

		this.url = url;
		fileName = (fileName != null && !"".equals(fileName))
			? fileName : fileNameFromUrl(url);
		publicDirType = (publicDirType != null && !"".equals(publicDirType))
			? publicDirType : DEFAULT_DIR;
	}

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		// Format is url#fileName#publicDirType.
		return url + "#" + fileName + "#" + publicDirType;
	}

	public DownloadConfig(String url, String fileName,
						  String publicDirType, DownloadListener2 listener) {
		if (listener != null) {
			listenerProxy = new DownloadListenerProxy(listener);
		}

		// With a null or empty url, the fileName and publicDirType arguments are ignored and all
		// three fields stay null.
		if (null != url && !"".equals(url)) {
        /* 下载任务url设置 */
			this.url = url;
        /*下载任务的文件名设置*/
			this.fileName = (fileName == null || "".equals(fileName))
				? fileNameFromUrl(url) : fileName;
        /*下载任务的存放目录设置*/
			this.publicDirType = (publicDirType == null
				|| "".equals(publicDirType))
				? DEFAULT_DIR : publicDirType;
		}
	}

	public DownloadListener2 getListener() {
		return listenerProxy;
	}
    /*获取了下载的路径*/
	public String getFilePath() {
		return Environment.getExternalStoragePublicDirectory(
			getPublicDirType()) + File.separator + getFileName();
	}

	public String getPublicDirType() {
		return publicDirType;
	}

	public String getFileName() {
		return fileName;
	}
    /*添加一个监听*/
	public void setListener(DownloadListener2 l) {
		listenerProxy = new DownloadListenerProxy(l);
	}

	public File getDownloadDir() {
		return Environment.getExternalStoragePublicDirectory(
			getPublicDirType());
	}
}
