/*
 * Drives React Native hot updates as a process-wide singleton. checkUpdate asks the server for the
 * newest bundle; NewVersionCallback starts a download when that version is newer, and
 * CacheDownloadListener verifies and unzips it into a per-version folder in internal storage.
 * getBundlePath then returns null for the bundle shipped in the app, or the path of the downloaded
 * main.jsbundle. All of these paths are built on cacheDir, which only checkUpdate sets.
 */
package com.welsatra.card.vip.reactnative.base.update;

import android.content.Context;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.UpdateApi;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.net.bean.ReactNativeUpdateReqBean;
import com.welsatra.card.vip.net.bean.ReactNativeUpdateResp;
import com.welsatra.card.vip.util.CommonUtils;
import com.welsatra.card.vip.utils.FileDownloader;

import delegate.net.http.client.call.core.ApiFactory;
import delegate.net.http.client.call.core.NetDelegateCallback;

import java.io.File;

public class ReactNativeUpdateHelper {
    final String TAG = "RNUpdateHelper";
    //缓存目录名称，缓存内部存储空间
    final String CACHE_DIR_NAME = "react_native_cache";
    //下载保存的文件名称
    private final String CACHE_ZIP_NAME = "react_native_cache.zip";
    //解压缩后保存到内部存储的文件夹
    private final String RES_DIR_NAME = "react_native_res";
    //js打包后输出的文件名称
    private final String BUNDLE_NAME = "main.jsbundle";

    //内部存储cache路径
    String cacheDir = null;

    private static class SingletonHolder {
        static ReactNativeUpdateHelper instance = new ReactNativeUpdateHelper();
    }

    public static ReactNativeUpdateHelper getInstance() {
        return SingletonHolder.instance;
    }
    public interface UpdateCallback {
        void onUpdated(ReactNativeUpdateResp data);
    }

    /**
     * This must run before getBundlePath and the path helpers can yield real paths, since they all
     * start from cacheDir, which becomes filesDir/react_native_cache.
     */
    public void checkUpdate(Context context) {
        //初始化内部存储cacheDir
        cacheDir = context.getFilesDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME;
        Context appContext = context.getApplicationContext();
        //去获取更新，有新版本则下载。
        fetchUpdate(appContext, new NewVersionCallback(this,context,appContext));
    }

    //react native bundle文件路径
    public String getBundlePath(Context context) {
        if (context==null) {
            return null;
        }
        //上次保存的版本。
        String targetVersion = ReactContextHelper.getLastVersion(context);
        //内置版本
        String localVersion = ReactContextHelper.getBundledVersion(context);
        // Equal versions mean no downloaded bundle is newer than the shipped one, so null tells
        // the caller to load the built-in bundle. Otherwise the saved version's file is used; for
        // example, version 2.1.0 gives cacheDir/2.1.0/react_native_res/main.jsbundle.
        if (CommonUtils.compareVersion(targetVersion, localVersion) == 0) {
            //内置与最新版本相等，使用本地的bundle包，写死的文件，不做文件校验了。
            return null;
        } else {
            //返回保存的版本的bundle。
            return getBundleFilePath(targetVersion);
        }
    }

    void downloadUpdate(Context context, ReactNativeUpdateResp resp) {
        //zip文件保存路径
        String zipPath = getZipPath(resp.getVersion());
        //下载新的zip文件
        File zipFile = new File(zipPath);
        // Any earlier zip for the same version is deleted so the download starts from an empty
        // file.
        if (zipFile.exists()) {
            zipFile.delete();
        }
        // The listener receives the caller's context, which NewVersionCallback passes as the
        // application context, and uses it to save the new version.
        FileDownloader.download(BcBuyApplication.getContext(),
                resp.getDownloadUrl(), zipPath, new CacheDownloadListener(this,zipPath, resp, context));
    }

    //版本号对应的版本目录
    private String getVersionDir(String version) {
        return cacheDir + File.separator + version;
    }

    final String getResDir(String version) {
        return getVersionDir(version) + File.separator + RES_DIR_NAME;
    }

    private String getBundleFilePath(String version) {
        return getResDir(version) + File.separator + BUNDLE_NAME;
    }

    //zip名称
    private String getZipName() {
        return CACHE_ZIP_NAME;
    }
    //zip路径
    private String getZipPath(String version) {
        // The zip and the extracted resources share the version folder:
        // cacheDir/2.1.0/react_native_cache.zip sits next to cacheDir/2.1.0/react_native_res.
        return getVersionDir(version) + File.separator + getZipName();
    }

    private ReactNativeUpdateHelper() {
    }

    public void fetchUpdate(Context context, UpdateCallback callback) {
        UpdateApi updateApi = ApiFactory.create(UpdateApi.class, ApiClient.getInstance().retrofitFor(AppConfig.clientApiHost + "/"), NetDelegateCallback.class);
        //获取最新版本的react native
        ReactNativeUpdateReqBean reqBean = new ReactNativeUpdateReqBean();
        // The request reports the app's version code and name, the latest React Native version
        // known locally and the puid from AppUtils.
        reqBean.setClientVersionCode(String.valueOf(AppUtils.getVersionCode(BcBuyApplication.getContext())));
        reqBean.setClientVersionName(AppUtils.getVersionName(BcBuyApplication.getContext()));
        reqBean.setLastReactNativeVersion(ReactContextHelper.getLastVersion(context));
        reqBean.setClientPuid(AppUtils.getPuid(BcBuyApplication.getContext()));
        // Retry is set to 3 with BackoffStrategy's doubling delays, and ResponseCallback receives
        // the final outcome.
        updateApi.getRnResource(reqBean).retry(3, new BackoffStrategy(this))
                .enqueue(new ResponseCallback(this,callback));
    }
}
