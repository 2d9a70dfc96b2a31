/*
 * Receives progress, completion and failure reports for a React Native update zip download. On
 * completion it hashes the downloaded file and continues only if the MD5 matches the one in the
 * server response, ignoring letter case. It then replaces that version's resource folder with the
 * unzipped contents and stores the version as the latest. Failures are only logged.
 */
package com.welsatra.card.vip.reactnative.base.update;

import android.content.Context;

import com.welsatra.card.vip.net.bean.ReactNativeUpdateResp;
import com.welsatra.card.vip.utils.FileDownloader;
import com.ralradex.base.common.runtime.FileUtils;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.Md5Utils;

import java.io.File;
import java.io.IOException;

class CacheDownloadListener implements FileDownloader.DownloadListener2{
    final ReactNativeUpdateHelper helper;
    final String zipPath;
    final ReactNativeUpdateResp resp;
    final Context context;

    CacheDownloadListener(ReactNativeUpdateHelper reactNativeUpdateHelper, String zipPath, ReactNativeUpdateResp data, Context context) {
        this.helper=reactNativeUpdateHelper;
        this.zipPath=zipPath;
        this.resp=data;
        this.context=context;
    }
    @Override
    public void onProgress(long max, long progress, long readAdd) {
        LogUtils.d(helper.TAG, String.format("updateCache onProgress " +
                "" + " total： %d  downloaded: %d  current: %d", max, progress, readAdd));
    }

    @Override
    public void onComplete() {
        LogUtils.e(helper.TAG, "updateCache onComplete ");
        //下载完成 校验md5
        String fileMd5 = null;
        try {
            fileMd5 = Md5Utils.fileMd5(new File(zipPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed hash, a missing expected MD5 or a mismatch leaves the zip unused and the saved
        // version unchanged.
        if (fileMd5 != null && resp.getZipMd5() != null && resp.getZipMd5().toUpperCase().equals(fileMd5.toUpperCase())) {
            //清除旧的解压目录
            File dir = new File(helper.getResDir(resp.getVersion()));
            // Deleting the old folder first keeps files from an earlier extraction of the same
            // version from mixing with the new ones.
            if (dir.exists()) {
                FileUtils.delete(dir);
            }
            //解压编译后的react native包，保存到指定路径，并记录最新版本
            try {
                ZipUtils.unzip(zipPath,
                        helper.getResDir(resp.getVersion()));
                // This runs only after unzip returns without throwing, so an archive that fails to
                // extract never becomes the recorded latest version.
                ReactContextHelper.saveLastVersion(context, resp.getVersion());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(String errMsg) {
        LogUtils.e(helper.TAG, "updateCache onFailed , " + errMsg);
    }
}
