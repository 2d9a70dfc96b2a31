/*
 * Builds one process-wide JSON description of the app, the device, its identifiers and the user.
 * It encrypts that JSON with the app key, Base64-encodes it and installs it as the X-CI header in
 * both the analytics client and the HTTP header manager. init or initNoPrivacy fills the app and
 * device sections. Each setter then changes one field and, when the value changed, rebuilds and
 * republishes the whole header. Gson reads the nested classes by field name, so those names are
 * the JSON keys.
 */
package com.welsatra.card.vip.net.bean;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.LocalConfigManager;
import com.welsatra.card.vip.manager.ServerEnvironment;
import com.welsatra.card.vip.multichannel.MultiChannelManager;
import com.welsatra.card.vip.util.CommonUtils;
import com.welsatra.card.vip.utils.AesUtils;
import com.welsatra.card.vip.utils.Base64Util;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.ralradex.analytics.Analytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import delegate.net.http.client.header.HeaderManager;
import com.ralradex.base.common.runtime.NetworkUtils;
import com.ralradex.base.common.runtime.PackageUtils;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class HeaderInfo {
  private static final String TAG = "HeaderInfo";

  @Expose private boolean isInit;

  /**
   * The holder is loaded on the first getInstance call, so the single instance is created lazily
   * and once, under the class-initialization lock. Building it also runs every field initializer
   * in the info classes below.
   */
  static class InstanceHolder {
    static final HeaderInfo INSTANCE = new HeaderInfo();
  }

  public static HeaderInfo getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private HeaderInfo() {
  }

  /**
   * Null-safe only on its first argument: a null s gives false even when str is also null.
   */
  public boolean equals(String s, String str) {
    return s != null && s.equals(str);
  }

  /**
   * device_identify is created with the instance, so this returns the stored OAID, which stays
   * empty until setOaid accepts one.
   */
  public String getOaid() {
    if (this.device_identify != null) {
      return device_identify.oaid;
    }
    return "";
  }

  public static class AppInfo {
    String clipboard_ch = "";
    String deeplink_ch = "";
    String pn = "";
    String ch = "";
    String pvc = "";
    String pvn = "";
    String rvn = "";
    String fvn = "";
    String cgi = "";
    /**
     * web_alias and server_env are evaluated once, when the singleton is built, unlike the fields
     * that initAppInfo fills later.
     */
    String web_alias = AppUtils.getChannel();
    String final_web_alias = "";
    String identify = "";
    String push_sdk = MultiChannelManager.Constant.PUSH_SDK;
    String server_env = ServerEnvironment.detect().getKey();
    String is_alive = "";
  }

  public static class DeviceInfo {

    String os = "";
    String osvc = "";
    String osvn = "";
    String brand = "";
    String model = "";
    String locale = "";
    String crcode = "";
    String crname = "";
    /**
     * Each installed-app flag is computed once at construction by checking one fixed package name.
     * Nothing shown recomputes these flags, and both init paths leave them in place.
     */
    boolean taobao_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.taobao.taobao");
    boolean pinduoduo_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.xunmeng.pinduoduo");
    boolean jingdong_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.jingdong.app.mall");
    boolean weixin_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.tencent.mm");
    boolean alipay_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.eg.android.AlipayGphone");
    boolean tiktok_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.ss.android.ugc.aweme");
    boolean tiktok_lite_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.ss.android.ugc.aweme.lite");
    boolean ks_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.smile.gifmaker");
    boolean ks_lite_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.kuaishou.nebula");
    boolean changba_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.changba");
    boolean amazon_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.amazon.mShop.android.shopping");
    boolean ebay_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.ebay.mobile");
    boolean paypal_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.paypal.android.p2pmobile");
    boolean shein_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.zzkko");
    boolean venmo_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.venmo");
    boolean zelle_installed =
        PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.zellepay.zelle");

    boolean fb_installed = PackageUtils.isAppInstalled(BcBuyApplication.getInstanceOfApp(), "com.facebook.katana");

    /**
     * Copied from the platform's supported ABI list, in its preference order.
     */
    String[] architecture = Build.SUPPORTED_ABIS;
    /**
     * Holds the network type read at construction; later changes come only through setNetworkType.
     */
    String network_type = NetworkUtils.getNetworkType(BcBuyApplication.getInstanceOfApp());
  }

  public static class DeviceIdentify {
    String puid = "";
    String idfa = "";
    String android_id = "";
    String imei = "";
    String mac = "";
    String oaid = "";
    /**
     * First install time, read at construction; neither init path overwrites it.
     */
    long install_time =
        AppUtils.getFirstInstallTime(BcBuyApplication.getContext());
  }

  public static class UserInfo {
    String uid = "";
    String phone = "";
    String user_type = "";
    /**
     * Any object can go here: setKeepAliveInfo replaces it, and Gson serializes whatever shape it
     * has.
     */
    Object keep_alive_info = "";
    boolean is_vip = false;//是否是VIP用户
    boolean cr = false;

  }

  /**
   * These instance fields are the top-level JSON keys. They are created with the singleton, so no
   * section is null before init runs.
   */
  AppInfo app_info = new AppInfo();
  DeviceInfo device_info = new DeviceInfo();
  DeviceIdentify device_identify = new DeviceIdentify();
  UserInfo user_info = new UserInfo();

  /**
   * Fills the package name, channel and version fields. pvc and pvn go through String.valueOf, so
   * a null version name would become the text null.
   */
  private void initAppInfo(Context context, AppInfo app_info) {

    app_info.pn = context.getPackageName();
    app_info.ch = LocalConfigManager.getChannel();
    app_info.pvc = String.valueOf(AppUtils.getVersionCode(context));
    app_info.pvn = String.valueOf(AppUtils.getVersionName(context));
    // Clears rvn and fvn, so calling an init method after setRvn discards the values that setRvn
    // derived.
    app_info.rvn = "";
    app_info.fvn = "";
    app_info.cgi = "domi_domiapp";
    app_info.identify = "domi";
    boolean isAlive;
    // is_alive records whether the named class can be loaded in this process; a
    // ClassNotFoundException leaves it false.
    try {
      Class.forName("com.solmedex.jingxuan.initcore.InitializationManager");
      isAlive = true;
    } catch (Exception e) {
      isAlive = false;
    }
    app_info.is_alive = String.valueOf(isAlive);
  }

  /**
   * Empty or unchanged values return early, so no header is rebuilt for them.
   */
  public void setImei(String imei) {
    if (StringUtils2.isEmpty(imei) || imei.equals(device_identify.imei)) {
      return;
    }
    device_identify.imei = imei;
    refreshHeader();
  }

  /**
   * Fills the identifier section on the full-collection path: android id, MAC and puid
   * synchronously, and IMEI only when phone-state permission is granted. This method does not
   * build the header itself; init does that after it returns.
   */
  private void initDeviceIdentify(Context context, DeviceIdentify identify) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(
        Context.TELEPHONY_SERVICE);
    identify.android_id = AppUtils.getAndroidId(context);

    // The advertising id is fetched on a separate thread and lands later on the main thread
    // through setIdfa, which refreshes the header itself.
    ThreadUtils.runInNewThread(() -> {
      try {
        String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        new Handler(Looper.getMainLooper()).post(() -> setIdfa(id));
      } catch (Exception e) {
        e.printStackTrace();
      }
    });

    // imei
    if (ContextCompat.checkSelfPermission(context,
        Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED) {
      // Any exception from the telephony call, such as a SecurityException, is swallowed, and the
      // IMEI keeps its previous value.
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          identify.imei = tm.getImei();
        } else {
          identify.imei = tm.getDeviceId();
        }
      } catch (Exception e) {

      }
    }
    identify.mac = AppUtils.getMacAddress();

    AppUtils.fetchOaid(context, new AppUtils.OaidCallback() {
      @Override
      public void onFinish(boolean doSuccess, String oaid) {
        // On failure oaid is the error text, which is no id for the analytics SDK or the header.
        if (doSuccess) {
          Analytics.setOaid(context, oaid);
          setOaid(oaid);
        }
      }
    });
    // puid is filled on both init paths, unlike the other identifiers.
    identify.puid = AppUtils.getPuid(context);
  }

  /**
   * Uses the same guard as setImei: an empty or repeated OAID changes nothing and rebuilds
   * nothing.
   */
  public void setOaid(String oaid) {
    if (StringUtils2.isEmpty(oaid) || oaid.equals(this.device_identify.oaid)) {
      return;
    }
    this.device_identify.oaid = oaid;
    refreshHeader();
  }

  /**
   * Blanks android id, IMEI and MAC and keeps only puid. idfa and oaid are left as they are, and
   * no asynchronous lookup starts.
   */
  private void initDeviceIdentifyNoPrivacy(Context context, DeviceIdentify identify) {
    identify.android_id = "";
    identify.imei = "";
    identify.mac = "";
    identify.puid = AppUtils.getPuid(context);
  }

  /**
   * Runs on the main thread when called from the advertising-id lookup, and uses the same skip
   * rule as setImei.
   */
  public void setIdfa(String idfa) {
    if (StringUtils2.isEmpty(idfa) || idfa.equals(this.device_identify.idfa)) {
      return;
    }
    this.device_identify.idfa = idfa;
    refreshHeader();
  }

  /**
   * Builds the locale as language-country, for example "zh-CN". With no country set, the result
   * ends in a bare hyphen, such as "en-".
   */
  private void initDeviceInfo(Context context, DeviceInfo device_info) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(
        Context.TELEPHONY_SERVICE);
    device_info.brand = Build.BRAND;
    device_info.crcode = tm.getSimOperator();
    device_info.crname = tm.getSimOperatorName();
    device_info.locale = Locale.getDefault().getLanguage()
        + "-"
        + Locale.getDefault().getCountry();
    device_info.model = Build.MODEL;
    device_info.os = "android";
    device_info.osvc = String.valueOf(Build.VERSION.SDK_INT);
    device_info.osvn = Build.VERSION.RELEASE;
  }

  /**
   * Same as initDeviceInfo except that the carrier code and name are blanked.
   */
  private void initDeviceInfoNoPrivacy(Context context, DeviceInfo device_info) {
    device_info.brand = Build.BRAND;
    device_info.crcode = "";
    device_info.crname = "";
    device_info.locale = Locale.getDefault().getLanguage()
        + "-"
        + Locale.getDefault().getCountry();
    device_info.model = Build.MODEL;
    device_info.os = "android";
    device_info.osvc = String.valueOf(Build.VERSION.SDK_INT);
    device_info.osvn = Build.VERSION.RELEASE;
  }

  /**
   * Creates a fresh Gson per call. Gson skips static fields such as TAG but writes private and
   * package fields, including isInit.
   */
  public String toJson() {
    return new Gson().toJson(this);
  }

  /**
   * 使用 Base64( Aes( value ) ) 填充X-CI
   */
  private void refreshHeader() {
    // The singleton is the only instance, so this serializes the same object as this.
    HeaderInfo x = HeaderInfo.getInstance();
    String json0 = x.toJson();
    byte[] json1 = AesUtils.encrypt(json0.getBytes(StandardCharsets.UTF_8),
        LocalConfigManager.getAppKey().getBytes(StandardCharsets.UTF_8));
    String json2 = Base64Util.encode(json1);
    // Logs the unencrypted JSON at debug level.
    LogUtils.debug(TAG, "json is " + json0);
    // Both clients get the same value, so analytics calls and HTTP calls carry identical headers.
    Analytics.putHeader("X-CI", json2);
    HeaderManager.getInstance().addHeader("X-CI", json2);
  }

  /**
   * Fills all three sections before setting isInit and building the header, so the first published
   * header already carries every synchronous value.
   */
  public void init(Context context) {
    initAppInfo(context, this.app_info);
    initDeviceInfo(context, this.device_info);
    initDeviceIdentify(context, this.device_identify);
    isInit = true;
    refreshHeader();
  }

  /**
   * Does not set isInit, so the header built here still shows it as false.
   */
  public void initNoPrivacy(Context context) {
    initAppInfo(context, this.app_info);
    initDeviceInfoNoPrivacy(context, this.device_info);
    initDeviceIdentifyNoPrivacy(context, this.device_identify);
    refreshHeader();
  }

  /**
   * Compares each user field with the stored one and rebuilds the header at most once. It rebuilds
   * only when at least one of phone, uid, group id or VIP state changed.
   */
  public void setUserInfo(com.welsatra.card.vip.net.bean.UserInfo userInfo) {
    // 判断用户信息是否有改变
    boolean shouldRefresh = false;
    if (!this.equals(this.user_info.phone, userInfo.getPhone())) {
      shouldRefresh = true;
      this.user_info.phone = userInfo.getPhone();
    }
    if (!this.equals(this.user_info.uid, String.valueOf(userInfo.getUid()))) {
      shouldRefresh = true;
      // A uid of 0 is stored as empty text rather than "0".
      this.user_info.uid = userInfo.getUid() == 0L ? ""
          : String.valueOf(userInfo.getUid());
    }
    if (!this.equals(this.user_info.user_type, userInfo.getGroupId())) {
      shouldRefresh = true;
      this.user_info.user_type = userInfo.getGroupId();
    }
    if (user_info.is_vip != userInfo.isVipUser()) {
      shouldRefresh = true;
      user_info.is_vip = userInfo.isVipUser();
    }
    if (shouldRefresh) {
      refreshHeader();
    }
  }

  public String getNetworkType() {
    return device_info.network_type;
  }

  /**
   * Logs every call, but stores the value and rebuilds only when it differs from the stored type.
   */
  public void setNetworkType(String network_type) {
    LogUtils.info(TAG, "设置网络类型:" + network_type);
    if (!device_info.network_type.equals(network_type)) {
      device_info.network_type = network_type;
      refreshHeader();
    }
  }

  /**
   * Replaces the value and rebuilds every time, with no change check.
   */
  public void setKeepAliveInfo(Object info) {
    user_info.keep_alive_info = info;
    refreshHeader();
  }

  /**
   * 设置剪切板
   */
  public void setClipboardCh(String ch) {
    // Empty input is ignored, but a repeated non-empty value still rebuilds the header.
    if (StringUtils2.isEmpty(ch)) {
      return;
    }
    app_info.clipboard_ch = ch;
    refreshHeader();
  }

  /**
   * 设置Deeplink
   */
  public void setDeeplinkCh(String ch) {
    // Same rule as setClipboardCh: empty input is ignored, and any non-empty value rebuilds.
    if (StringUtils2.isEmpty(ch)) {
      return;
    }
    app_info.deeplink_ch = ch;
    refreshHeader();
  }

  public void setRvn(String rvn, String final_web_alias) {
    // final_web_alias is stored first, with null turned into empty. It is therefore updated even
    // when rvn is empty or unchanged and the method returns without rebuilding the header.
    app_info.final_web_alias = final_web_alias == null ? "" : final_web_alias;
    if (StringUtils2.isEmpty(rvn) || rvn.equals(app_info.rvn)) {
      return;
    }
    app_info.rvn = rvn;
    // Picks whichever of rvn and pvn compareVersion ranks higher. Only a result of exactly 1 picks
    // rvn, so equal versions pick pvn.
    String largerVersion =
        CommonUtils.compareVersion(app_info.rvn, app_info.pvn) == 1 ? app_info.rvn
            : app_info.pvn;
    String[] splits = largerVersion.split("\\.");
    // Joins the first two parts and keeps the third after a dot, so "3.12.5" becomes "312.5". A
    // version with fewer than three parts leaves fvn unchanged.
    if (splits.length >= 3) {
      app_info.fvn = splits[0] + splits[1] + "." + splits[2];
    }
    refreshHeader();
  }

  /**
   * Stores the audit flag as cr and always rebuilds the header.
   */
  public void setAudit(boolean audit) {
    user_info.cr = audit;
    refreshHeader();
  }
}
