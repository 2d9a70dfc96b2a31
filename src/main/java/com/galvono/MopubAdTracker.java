/*
 * Turns ad lifecycle callbacks into analytics events: SDK init, config fetch, load start, load
 * success and failure, show, finish, click, close, interactive-ad navigation and adapter errors.
 * Each event is a parameter map handed to JMData.onEvent. Static maps keyed by ad unit id link the
 * calls. reportStartLoadAd records the start time and request uuid and resets the waterfall
 * counter and close flag. deliverResponse and deliverAdapterError then add to that state, and the
 * success and failure reports read it back as loadingTime, waterfallLevel, adLoadingId and
 * adapterFailure. Network name, placement id and prices come from the AdResponse.
 */
package com.galvono;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.base.device.FingerInfo;
import com.base.id.Puid;
import com.base.log.JMData;
import com.obmero.DomiAdInfo;
import com.quadator.common.DefaultAdapterClasses;
import com.quadator.common.util.Json;
import com.quadator.mobileads.ImodError;
import com.quadator.network.AdResponse;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MopubAdTracker {
    /**
     * Holds the last DomiAdInfo built by getAdInfo. It is returned again when getAdInfo gets a
     * null response, and it is null until the first call with a non-null response.
     */
    private static DomiAdInfo lastAdInfo;
    /**
     * The Context is held weakly, so the tracker does not keep it alive. RsetUpBaseParams sets it
     * and RgetApp reads it. The interactive-ad reports call get() on it directly, so they need
     * init to have run first.
     */
    public static WeakReference<Context> contextRef;
    /**
     * RsetPuid replaces this with any value, even null or empty. RsetUpBaseParams replaces it only
     * with a non-empty value.
     */
    public static String puid = "";
    /**
     * Gates RlogInfo and RlogError, and therefore every piece printed by logLongText. Messages
     * that go straight to Log.i or Log.e in this class are printed whatever its value.
     */
    public static boolean isDebug = false;
    public static Map<String,String> extraParams;
    public static String channel;
    /**
     * RsetUpBaseParams overwrites this with the package versionName. It is sent as "version" in
     * every base parameter map and stays "1" if the package lookup fails.
     */
    public static String appVersion = "1";
    public static String packageName;
    public static String TAG = "LManager";
    /**
     * Sent as "uid" in the base parameters only when it is non-empty. RsetUid ignores null and
     * empty values, so once a uid is set it can't be blanked through that method.
     */
    public static String uid = "";
    /**
     * Set to true before AdMasterManager.init is tried. initAdManager therefore calls that init at
     * most once, even when the first attempt throws.
     */
    public static Boolean initialized = false;
    /**
     * Reported as "SdkVersion" in every base parameter map and returned by RgetSdkVersion and
     * getSdkVersion.
     */
    public static String sdkVersion = "20220429_1000";
    /**
     * Filled by putParam. reportStartLoadAd stores ad unit id to ad type here, and a later start
     * for the same unit overwrites the type.
     */
    public static HashMap<String,String> paramMap = new HashMap<>();
    public static String cgi;
    public static Map<String,String> customParams;

    public static long totalLoadCount = 0;  //需要请求的总广告数量
    private static boolean batchLoadFinished = false;  //当前的最后一个广告是否加载完成

    /**
     * Maps ad unit id to the uuid of that unit's current load request. reportStartLoadAd writes
     * it. The uuid keys adapterErrString and is sent as adLoadingId.
     */
    static HashMap<String,String> networkRequestUuids = new HashMap<String,String>();
    /**
     * Maps ad unit id to the System.currentTimeMillis() value at load start. getLoadingDuration
     * subtracts it from the current time.
     */
    static HashMap<String,Long> loadStartTimeMap = new HashMap<>();
    /**
     * Maps ad unit id to whether the last played ad reached the finish callback.
     * reportFinishPlayAd sets it to true. It is set to false at load start and again after each
     * close report.
     */
    static HashMap<String,Boolean> closePlayAdFlags = new HashMap<>();
    /**
     * Maps ad unit id to the number of responses delivered since that unit's last load start.
     * deliverResponse increments it and reportStartLoadAd clears it.
     */
    static HashMap<String,Integer> waterfallCount = new HashMap<>();
    /**
     * Maps request uuid to a JSONArray of adapter failure objects. addAdapterErr appends to it and
     * getAdapterErrString reads it.
     */
    public static  HashMap<String,JSONArray> adapterErrString = new HashMap<>();

    /**
     * Starts from the no-argument overload, then adds adUnitId and adType only when they are
     * non-empty. A new map is built on each call, so callers can add keys to it freely.
     */
    public static Map<String, Object> RgetBaseParams(String adunitId, String adType)
    {
        Map<String, Object> result = RgetBaseParams();
        if (adunitId!=null && adunitId.length()>0) {result.put("adUnitId", adunitId);}
        if (adType!=null && adType.length()>0) {result.put("adType", adType);}
        return result;
    }

    /**
     * Global parameters and the context are stored before initAdManager runs, so
     * AdMasterManager.init sees contextRef, channel and puid already set. A second call refreshes
     * those values but does not initialise the manager again.
     */
    public static void init(Context context, String pUid, String channel, Map<String,String> extra)
    {
        RsetUpBaseParams(context,pUid,channel,extra);      //更新全局参数
        initAdManager(context);
    }

    /**
     * Returns the package versionCode as a string, or "1" when the package lookup throws
     * NameNotFoundException. ctx must be non-null.
     */
    public static String getVersionCode(Context ctx){

        String versionCode = "1";
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Prints at error level only when isDebug is true. Any exception raised while logging is
     * caught and printed, never rethrown.
     */
    public static void RlogError(String log){
        try
        {
            if (isDebug){
                Log.e(TAG,log);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call returns a new HashMap with the fixed keys SdkVersion, os and version. ruleName,
     * roadName and adModelName are added from AdMasterManager when non-null, and uid when
     * non-empty. For example, with uid "" and none of the three AdMasterManager fields set, the
     * map holds only the three fixed keys.
     */
    public static Map<String, Object> RgetBaseParams()
    {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("SdkVersion",sdkVersion);
        result.put("os","ANDROID");
        result.put("version",appVersion);
        if (AdMasterManager.ruleName!=null) {result.put("ruleName",AdMasterManager.ruleName);}
        if (AdMasterManager.roadName!=null) {result.put("roadName",AdMasterManager.roadName);}
        if (AdMasterManager.adModelName!=null) {result.put("adModelName",AdMasterManager.adModelName);}
        if (uid!=null && uid.length() != 0) {result.put("uid",uid);}
        return result;
    }

    /**
     * Returns null in two cases: before RsetUpBaseParams has stored a context, and after the
     * weakly held Context has been collected.
     */
    public static Context RgetApp() {
        return contextRef!=null ? contextRef.get() : null;
    }

    public static String  RgetSdkVersion() {
        return sdkVersion;
    }

    /**
     * Yields 0 when the unit has no entry, meaning no response has been delivered since its last
     * load start. It also yields 0 when the map is null or the lookup throws.
     */
    public static int RgetWaterfallCount(String adunitID){
        int count = 0;
        try{
            if (waterfallCount!=null){
                Integer tmpCount = waterfallCount.get(adunitID);
                return tmpCount==null ? 0 : tmpCount;
            }
            else{
                Log.i(TAG,"Err-get_count_in_map_water_fall===is null");
            }

        }catch (Exception e){
            Log.i(TAG,"Err-get_count_in_map_water_fall");
        }
        return count;
    }

    /**
     * The map lookup replaces the false default, so this returns null, not false, when no flag was
     * ever stored for the unit. reportClosePlayAd puts that value into isFinish unchanged.
     */
    public static Boolean RgetClosePlayAdFlag(String adunitId){
        Boolean flag = false;
        try{
            flag = closePlayAdFlags.get(adunitId);
        }catch (Exception e){

        }
        return flag;
    }

    public static void RlogInfo(String log){
        try
        {
            if (MopubAdTracker.isDebug){
                Log.i(TAG,log);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites puid unconditionally, unlike RsetUpBaseParams, which keeps the old value when the
     * new one is empty.
     */
    public static void RsetPuid(String pUid){
        puid = pUid;
    }

    /**
     * These public one-line aliases each forward their arguments unchanged to one method in this
     * class. Their behaviour and error handling are therefore exactly those of the target.
     */
    public static void setPuid(String pUid){ RsetPuid(pUid); }

    public static void setUid(String pUid){ RsetUid(pUid); }

    public static void logInfo(String log){ RlogInfo(log); }

    public static void logError(String log){ RlogError(log); }

    public static void logLongMessage(String str){ logLongText(str); }

    public static String getSdkVersion(){ return RgetSdkVersion(); }

    /**
     * Despite its name, setFinishState sends the config-failed event. The reason is passed through
     * and isLoadFromFile is reported as useCache.
     */
    public static void setFinishState(String reason, boolean isLoadFromFile){ reportGetConfigFailed(reason, isLoadFromFile); }

    public static void reportStartPlayAd(String adType, String adunitId, String geEntry, AdResponse adResponse){ RreportStartPlayAd(adType, adunitId, geEntry, adResponse); }

    public static void reportSuccLoadInteractAd(String adType, String adUnitId, String geEntry, AdResponse adResponse, String loadingTime){ RreportSuccLoadInteractAd(adType, adUnitId, geEntry, adResponse, loadingTime); }

    public static void reportFailLoadInteractAd(String adType, String adUnitId, String geEntry, AdResponse adResponse, String loadingTime, String reason){ RreportFailLoadInteractAd(adType, adUnitId, geEntry, adResponse, loadingTime, reason); }

    /**
     * Splits the text at newlines and logs each line through RlogInfo in pieces of at most 4000
     * characters, so nothing appears unless isDebug is set. The newline characters themselves are
     * not logged. Example: "ab\ncd" logs "ab", start moves to 3, then "cd" is logged. A
     * 9000-character text with no newline logs 0–4000, 4000–8000 and 8000–9000.
     */
    public static void logLongText(String str){
        try {
            int maxLogSize = 4000;
            int length = str.length();
            int start = 0;
            while (start < length) {
                // When no newline remains, lineEnd becomes the string length, so the last line
                // needs no trailing newline.
                int lineEnd = str.indexOf('\n', start);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                // each line is logged in chunks of at most maxLogSize characters
                while (true) {
                    int end = Math.min(lineEnd, start + maxLogSize);
                    RlogInfo(str.substring(start, end));
                    // end + 1 skips the newline at lineEnd. On the last line it pushes start past
                    // the length, which ends the outer loop.
                    if (end >= lineEnd) {
                        start = end + 1;
                        break;
                    }
                    // The piece stopped short of the line end, so the next piece starts exactly at
                    // end and no character is skipped.
                    start = end;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Called at load start, so the waterfallLevel reported later counts only the responses for the
     * new request.
     */
    public static void removeWaterfallCount(String adunitID){
        try{
            if (waterfallCount!=null){
                waterfallCount.remove(adunitID);
            }

        }catch (Exception e){
            Log.i(TAG,"Err-get_count_in_map_water_fall");
        }
    }

    /**
     * Null and empty ids are ignored, so a valid uid is never replaced by a blank one.
     */
    public static void RsetUid(String pUid){
        if (pUid!=null && pUid.length()>0){
            MopubAdTracker.uid = pUid;
        }

    }

    /**
     * Maps a custom event class name to a network label by substring search on the lower-cased
     * name. Checks run in the order written and the first hit wins. indexOf(...) > 0 means a hit
     * at position 0 does not count. Example: in "com.mopub.mobileads.VungleRewardedVideo",
     * "vungle" sits at index 20, so the label is "vungle". A null argument throws
     * NullPointerException from toLowerCase.
     */
    public static String  getMediationNameForCustomClass(String customClass){
        String originalClass = customClass;
        customClass = customClass.toLowerCase();
        if (customClass.indexOf("ironsource")>0){
            return "ironsource";
        }
        else if (customClass.indexOf("facebook")>0){
            return "facebook";
        }
        else if (customClass.indexOf("googleplayservices")>0){
            return "admob";
        }
        else if (customClass.indexOf("vungle")>0){
            return "vungle";
        }
        else if (customClass.indexOf("applovin")>0){
            return "applovin";
        }
        else if (customClass.indexOf("adcolony")>0){
            return "adcolony";
        }
        else if (customClass.indexOf("chuanshanjia")>0){
            return "toutiao";
        }
        else if (customClass.indexOf("unity")>0){
            return "unity";
        }
        else if (customClass.indexOf("mintegral")>0){
            return "mtg";
        }
        else if (customClass.indexOf("xiaomi")>0){
            return "xiaomi";
        }
        else if (customClass.indexOf("gdt")>0){
            return "gdt";
        }
        else if (customClass.indexOf("baidu")>0){
            return "baidu";
        }
        else if (customClass.indexOf("tiktok")>0){
            return "tiktok";
        }
        else if (customClass.indexOf("fyber")>0){
            return "fyber";
        }
        else if (originalClass.indexOf("ImodRewardedVideo")>0 || originalClass.indexOf("ImodInterstitial")>0){
            return "jmopub";
        }
        else if (customClass.indexOf("ks")>0){
            return "ks";
        }
        else if (customClass.indexOf("amazon")>0){
            return "amazon";
        }
        else if (customClass.indexOf("mmediation")>0){
            return "mmediation";
        }
        else if (customClass.indexOf("interact")>0){
            return "interact";
        }else if (customClass.indexOf("max")>0){
            return "max";
        }
        else{
            return "unknow";
        }
    }

    /**
     * Loads a class by name through reflection, constructs it with the Context and calls its
     * getUid(Context); the result is logged and returned. Any failure yields "unknow": the class
     * is absent, the constructor or method is missing, or either one throws.
     */
    public static String getPuidFromBase(Context ctx){

        String puid;
        try
        {
            Class fingerInfo = Class.forName("com.jdtech.jmdata.common.model.FingerInfo");
            Constructor cruc = fingerInfo.getConstructor(new Class[]{Context.class});
            Object fi = cruc.newInstance(ctx);
            Method m = fingerInfo.getMethod("getUid",new Class[]{Context.class});
            String uid = (String)m.invoke(fi,ctx);
            puid = uid;
            Log.e("LManager","getPuid From base:"+puid);
        }
        catch (Exception e)
        {
            puid = "unknow";
            Log.e("LManager","getPuid--ERROR");
        }
        return puid;

    }

    /**
     * Returns the uuid stored by RsetNetworkRequestUUid, or null when that unit has none. It
     * returns "" only if the lookup itself throws.
     */
    public static String getNetworkRequestUuid(String adunitId){
        try{
            if (networkRequestUuids==null){networkRequestUuids = new HashMap<String, String>();}
            return networkRequestUuids.get(adunitId);
        }catch (Exception e){
            Log.e(TAG,"getCurrentNetworkRequestUUid--Error");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Logs the idfa value read through FingerInfo for the app context, then sends the init-success
     * event with the base parameters. Any exception, such as one caused by a missing context, is
     * only logged.
     */
    public static void RreporInitSucc(){
        try
        {
            String idfa = FingerInfo.getFinger(MopubAdTracker.RgetApp()).getIdfa();
            Log.i(TAG,"MopubInitSucc===idfa:" + idfa);

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubInitSucc"),RgetBaseParams());

        }catch (Exception e){

            Log.i(TAG,"MopubInitSucc===ERR");
        }
    }

    /**
     * Recreates the map if it has been set to null, then stores the pair, replacing any earlier
     * value for that key.
     */
    public static void putParam(String key,String value){
        if (paramMap==null){
            paramMap = new HashMap<>();
        }
        paramMap.put(key,value);
    }


    /**
     * Reads versionName into appVersion and stores the context weakly. channel and extra are
     * stored as given, puid only if non-empty, and then the package name is recorded. context must
     * be non-null, because getPackageManager is called on it before the null check below.
     */
    public static void RsetUpBaseParams(Context context, String pUid,  String channel, Map<String, String> extra)  {
        //获取appVersion
        try
        {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),0);
            appVersion = pi.versionName;
        }catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        String version = getVersionCode(context);

        Log.i(TAG,"setUpBaseParams-puid:"+pUid);

        if (context==null){
            MopubAdTracker.RlogError("setUpBaseParams-mContext:is null");
        }else{
            contextRef = new WeakReference<>(context);
            MopubAdTracker.RlogInfo("setUpBaseParams-mContext:not null");
        }
        MopubAdTracker.channel = channel;
        // An earlier puid is kept when the new one is null or empty.
        if (pUid!=null && pUid.length()>0){
            MopubAdTracker.puid = pUid;
        }
        MopubAdTracker.extraParams = extra;
        MopubAdTracker.packageName  = context.getPackageName();
    }

    //START_PALY_AD
    public static void RreportStartPlayAd(String adType, String adunitId, String geEntry, AdResponse adResponse) {
        // Sends the start-play event and marks the unit SHOWING in AdMasterManager. For reward
        // ads, AdEntrance comes from AdMasterManager.getPlacementId instead of geEntry. A null
        // adType or adResponse throws inside the outer try, so the whole report is dropped with
        // only a log line.
        RlogInfo("MopubStartPlayAd adType:"+adType);
        try {

            String placementId = geEntry;
            if (adType.equals("reward")){
                placementId = AdMasterManager.getPlacementId(adunitId);
            }

            Map<String, Object> params = new HashMap<String, Object>();
            // When the network type is max or mmediation, the map skips the base parameters. It
            // carries only the response's own unit id, adType and the mediation name. Every other
            // network starts from RgetBaseParams.
            if ("max".equals(adResponse.getNetworkType()) || "mmediation".equals(adResponse.getNetworkType())) {
                MopubAdTracker.putIfNotEmpty("adUnitId", adResponse.getmAdUnitId(), params);
                MopubAdTracker.putIfNotEmpty("adType", adType, params);
                MopubAdTracker.putIfNotEmpty("mediation", adResponse.getNetworkType(), params);
            } else {
                params = RgetBaseParams(adunitId, adType);
            }
            String network = MopubAdTracker.getAdNetworkName(adResponse);
            String pid = MopubAdTracker.getPlacementId(adResponse);
            // Prices are read from the click tracking url by name. A missing parameter gives null,
            // and putIfNotEmpty then leaves that key out.
            String imp = MopubAdTracker.getClickTrackingParam(adResponse, "bid_price");
            String chargePrice = MopubAdTracker.getClickTrackingParam(adResponse, "charge_price");
            String pmp = MopubAdTracker.getClickTrackingParam(adResponse, "asc_price");
            String bidPrice = imp;
            MopubAdTracker.putIfNotEmpty("bidPrice",bidPrice,params);
            MopubAdTracker.putIfNotEmpty("chargePrice",chargePrice,params);
            MopubAdTracker.putIfNotEmpty("ascPrice",pmp,params);
            MopubAdTracker.putIfNotEmpty("AdEntrance",placementId,params);
            MopubAdTracker.putIfNotEmpty("adSource",network,params);
            MopubAdTracker.putIfNotEmpty("adPlacementId",pid,params);

            try {
                // This has its own try, so a failed price lookup drops only placementPrice and the
                // event is still sent.
                double price = AdMasterManager.getAdUnitPrice(adunitId);
                params.put("placementPrice",price);
            }catch (Exception e){
                Log.e(TAG,"MopubStartPlayAd---ERROR");
                e.printStackTrace();
            }

            putExtraServerParams(adResponse,params);

            try{
                // Attaches AdMasterManager's cache status map for this unit, entrance and type. A
                // failure here is logged and drops only cacheStatus.
                Map allAdQueue = AdMasterManager.getCacheStatus(adunitId,geEntry,adType);
                params.put("cacheStatus",allAdQueue);

                for (Object entry : allAdQueue.entrySet()) {
                }

            }catch (Exception e){
                Log.e(TAG,"MopubStartPlayAd---ERROR");
                e.printStackTrace();
            }

            try {
                // The status is switched to SHOWING with the response's placement id. A failure is
                // only logged and does not stop the event.
                AdMasterManager.modifyAdStatus(adunitId, AdStatus.AD_STATUS_SHOWING,getPlacementId(adResponse));
            }catch (Exception e){
                RlogError("onRewardedVideoStarted---err---video");
            }

            // For interact, videoInteract and imageInteract responses, AdEntrance is replaced by
            // the response's game entry and the url and video links are added. A null ad type
            // makes the switch throw, which drops the report.
            switch (adResponse.getAdType()){
                case "interact":
                case "videoInteract":
                case "imageInteract":
                    MopubAdTracker.putIfNotEmpty("AdEntrance",adResponse.getGameEntry(),params);
                    MopubAdTracker.putIfNotEmpty("url",adResponse.getUrl(),params);
                    MopubAdTracker.putIfNotEmpty("video",adResponse.getVideoUrl(),params);
                    Log.d(TAG,"MopubStartPlayAd videoUrl:"+adResponse.getVideoUrl());
                    break;
                default:
                    break;
            }

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubStartPlayAd"),params);

            Log.i(TAG,"MopubStartPlayAd-------AdEntrance==" + placementId+ "===adType:" + adType+"===adUnit:" + adunitId+"===adSource:"+network+"======adPlacementId:"+pid+"===chargePrice:"+chargePrice);

        }catch (Exception e){
            Log.i(TAG,"MopubStartPlayAd===ERR");
        }

    }



    /**
     * Sends the init event with only the base parameters. Exceptions are logged, not rethrown.
     */
    public static void RreporInit(){
        try
        {
            Log.i(TAG,"MopubInit");

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubInit"),RgetBaseParams());

        }catch (Exception e){

            Log.i(TAG,"MopubInit===ERR");
        }
    }


    //APP_INTERACT_AD
    public static void RreportSuccLoadInteractAd(String adType, String adUnitId, String geEntry, AdResponse mAdResponse, String loadingTime) {

        // Builds the interactive-ad load-success event: base parameters, puid from Puid.getPuid,
        // entrance, source, placement id, url and loadingTime. Only the price lookup is guarded. A
        // null contextRef or a null response therefore throws to the caller.
        Map<String , Object> params = RgetBaseParams(adUnitId, adType);
        String adSourceStr = getAdNetworkName(mAdResponse);
        String pidStr = getPlacementId(mAdResponse);

        try {
            double price = AdMasterManager.getAdUnitPrice(adUnitId);
            params.put("placementPrice",price);
        }catch (Exception e){
            e.printStackTrace();
        }
        String puidStr = Puid.getPuid(contextRef.get());
        MopubAdTracker.putIfNotEmpty("puid",puidStr,params);
        MopubAdTracker.putIfNotEmpty("AdEntrance", geEntry, params);
        MopubAdTracker.putIfNotEmpty("adSource",adSourceStr,params);
        MopubAdTracker.putIfNotEmpty("adPlacementId",pidStr,params);
        MopubAdTracker.putIfNotEmpty("url",mAdResponse.getUrl(),params);
        MopubAdTracker.putIfNotEmpty("loadingTime",loadingTime,params);
        MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubSuccLoadInteractAd"),params);

    }

    //START_LOAD_AD
    public static void reportStartLoadAd(String adType, String adUnitId, String uuid, AdResponse adResponse) {

        // Opens a load: the unit is set to LOAD_ING, its per-unit state is reset, and the
        // start-load event is sent with the uuid as adLoadingId. The success and failure reports
        // later read the state stored here.
        try {
            AdMasterManager.modifyAdStatus(adUnitId, AdStatus.AD_STATUS_LOAD_ING,"");
        }catch (Exception e){
            RlogError("MopubStartLoadAd---ModifyAdsQueue---err---video");
        }


        try {
            //存储一些param参数
            MopubAdTracker.putParam(adUnitId,adType);
            // These resets must happen before any deliverResponse or deliverAdapterError for this
            // request. Otherwise those calls update the previous request's counter, or file errors
            // under its uuid.
            MopubAdTracker.RrecordStartTime(adUnitId);
            MopubAdTracker.removeWaterfallCount(adUnitId);
            MopubAdTracker.RsetClosePlayAdFlag(adUnitId,false);
            // From here on, adapter errors delivered for this unit are filed under this uuid.
            MopubAdTracker.RsetNetworkRequestUUid(adUnitId,uuid);

            Map<String , Object> params = null;
            params = MopubAdTracker.RgetBaseParams(adUnitId,adType);
            MopubAdTracker.putIfNotEmpty("adLoadingId",uuid,params);
            if (adResponse!=null){
                MopubAdTracker.putIfNotEmpty("AdEntrance",adResponse.getGameEntry(),params);
                try {
                    String size = null;
                    // android.util.Size exists only from API 21, so older devices send no size. On
                    // newer devices toString gives width "x" height, so 320 and 50 become
                    // "320x50". A null width or height throws, but the local catch drops only the
                    // size.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        size = new Size(adResponse.getWidth().intValue(), adResponse.getHeight().intValue()).toString();
                    }
                    MopubAdTracker.putIfNotEmpty("size",size,params);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // reportBatchLoadFinish reports this running total as adunitNumber.
            MopubAdTracker.totalLoadCount += 1;    //需要请求的广告的总数+1，每当有一个广告开始请求时，总数+1

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubStartLoadAd"),params);
            RlogInfo("MopubStartLoadAd sendEvent:"+params);
            Log.i(TAG,String.format("MopubStartLoadAd adType:%-15s adUnitId:%-25s adLoadingId%-25s:",adType,adUnitId,uuid));
        }catch (Exception e){
            Log.i(TAG,"MopubStartLoadAd===ERR");
        }



    }

    //CLOSE_PLAY_AD
    public static void reportClosePlayAd(String adType, String adUnitId, String geEntry,AdResponse mAdResponse) {
        // mAdResponse must be non-null, because its toString runs before the try. The status
        // becomes CLOSE_ADD and isFinish reports the flag set by reportFinishPlayAd. The flag is
        // reset after sending, so the next play starts as not finished.
        RlogInfo("closePlayAd mAdResponse:"+mAdResponse.toString());
        try {
            String placementId = geEntry;
            if (adType.equals("reward")){
                placementId = AdMasterManager.getPlacementId(adUnitId);
            }

            try {
                AdMasterManager.modifyAdStatus(adUnitId, AdStatus.AD_STATUS_CLOSE_ADD,getPlacementId(mAdResponse));
            }catch (Exception e){
                RlogError("ModifyAdsQueue---err---video");
            }

            Map<String, Object> params = new HashMap<String, Object>();

            if ("max".equals(mAdResponse.getNetworkType()) || "mmediation".equals(mAdResponse.getNetworkType())) {
                MopubAdTracker.putIfNotEmpty("adUnitId", mAdResponse.getmAdUnitId(), params);
                MopubAdTracker.putIfNotEmpty("adType", adType, params);
                MopubAdTracker.putIfNotEmpty("mediation", mAdResponse.getNetworkType(), params);
            } else {
                params = RgetBaseParams(adUnitId, adType);
            }
            String network = MopubAdTracker.getAdNetworkName(mAdResponse);
            String pid = MopubAdTracker.getPlacementId(mAdResponse);
            String mpPrice = MopubAdTracker.getMpPrice(mAdResponse);
            // Read here, before the reset at the end of this method. The value is null when no
            // flag was ever stored.
            Boolean isFinish = MopubAdTracker.RgetClosePlayAdFlag(adUnitId);
            String imp = MopubAdTracker.getClickTrackingParam(mAdResponse, "bid_price");
            String chargePrice = MopubAdTracker.getClickTrackingParam(mAdResponse, "charge_price");
            String ascPrice = MopubAdTracker.getClickTrackingParam(mAdResponse, "asc_price");
            MopubAdTracker.putIfNotEmpty("bidPrice",imp,params);
            MopubAdTracker.putIfNotEmpty("chargePrice",chargePrice,params);
            MopubAdTracker.putIfNotEmpty("ascPrice",ascPrice,params);
            MopubAdTracker.putIfNotEmpty("AdEntrance", placementId, params);
            MopubAdTracker.putIfNotEmpty("MpPrice", mpPrice, params);
            MopubAdTracker.putIfNotEmpty("adSource", network, params);
            MopubAdTracker.putIfNotEmpty("adPlacementId", pid, params);
            params.put("isFinish",isFinish);

            putExtraServerParams(mAdResponse,params);

            try {
                double price = AdMasterManager.getAdUnitPrice(adUnitId);
                params.put("placementPrice",price);
            }catch (Exception e){
                RlogError("closePlayAd--get place error");
            }

            MopubAdTracker.putIfNotEmpty("url",mAdResponse.getUrl(),params);
            MopubAdTracker.putIfNotEmpty("video",mAdResponse.getVideoUrl(),params);

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubClosePlayAd"),params);

            // The reset happens only after sending, so the event above still carries this play's
            // value. It is skipped if anything earlier threw.
            MopubAdTracker.RsetClosePlayAdFlag(adUnitId,false);
        }catch (Exception e){
            Log.i(TAG,"closePlayAd===ERR");
        }
    }

    /**
     * Guarded by initialized, so later calls do nothing whether the first AdMasterManager.init
     * succeeded or threw.
     */
    public static void initAdManager(Context context)  {
        if (!initialized) {
            initialized = true;
            try {
                AdMasterManager.init(context);
            }catch (Exception e){
                RlogError("classJDAdManager init error");
                e.printStackTrace();
            }

        }

    }


    /**
     * Keeps optional fields out of the event instead of sending blank values. A pair is skipped
     * when the key or value is null or empty after trim. For example, "  " is not stored but "0"
     * is.
     */
    private static void putIfNotEmpty(String key, String value, Map<String, Object> params){
        if (key!=null && value!=null && key.trim().length()>0 && value.trim().length()>0){
            params.put(key,value);
        }
    }

    //FINISH_PLAY_AD
    public static void reportFinishPlayAd(String adType, String adUnitId, String geEntry,AdResponse mAdResponse) {
        // Marks the unit READY_TO_CLICK_OR_CLOSE and sets the close flag to true before building
        // the map. A later close report therefore carries isFinish true even if this event fails
        // to send.
        RlogInfo("ImodFinishPlayAd mAdResponse:"+mAdResponse.toString());
        try{

            String placementId = geEntry;
            if (adType.equals("reward")){
                placementId = AdMasterManager.getPlacementId(adUnitId);
            }


            try {
                AdMasterManager.modifyAdStatus(adUnitId, AdStatus.AD_STATUS_READY_TO_CLICK_OR_CLOSE,getPlacementId(mAdResponse));
            }catch (Exception e){
                RlogError("ModifyAdsQueue---Error---onRewardedVideoCompleted");

            }

            MopubAdTracker.RsetClosePlayAdFlag(adUnitId,true);


            Map<String, Object> params = new HashMap<String, Object>();
            if ("max".equals(mAdResponse.getNetworkType()) || "mmediation".equals(mAdResponse.getNetworkType())) {
                MopubAdTracker.putIfNotEmpty("adUnitId", mAdResponse.getmAdUnitId(), params);
                MopubAdTracker.putIfNotEmpty("adType", adType, params);
                MopubAdTracker.putIfNotEmpty("mediation", mAdResponse.getNetworkType(), params);
            } else {
                params = RgetBaseParams(adUnitId, adType);
            }

            String network = MopubAdTracker.getAdNetworkName(mAdResponse);
            String pid = MopubAdTracker.getPlacementId(mAdResponse);
            String mpPrice = MopubAdTracker.getMpPrice(mAdResponse);
            String imp = MopubAdTracker.getClickTrackingParam(mAdResponse, "bid_price");
            String chargePrice = MopubAdTracker.getClickTrackingParam(mAdResponse, "charge_price");
            String ascPrice = MopubAdTracker.getClickTrackingParam(mAdResponse, "asc_price");
            MopubAdTracker.putIfNotEmpty("bidPrice",imp,params);
            MopubAdTracker.putIfNotEmpty("chargePrice",chargePrice,params);
            MopubAdTracker.putIfNotEmpty("ascPrice",ascPrice,params);
            MopubAdTracker.putIfNotEmpty("MpPrice", mpPrice, params);
            MopubAdTracker.putIfNotEmpty("AdEntrance", placementId, params);
            MopubAdTracker.putIfNotEmpty("adSource", network, params);
            MopubAdTracker.putIfNotEmpty("adPlacementId", pid, params);

            putExtraServerParams(mAdResponse,params);

            try {
                double price = AdMasterManager.getAdUnitPrice(adUnitId);
                params.put("placementPrice",price);
            }catch (Exception e){
                RlogError("MopubFinishPlayAd--get place error");
            }
            // Only videoInteract responses replace AdEntrance with the game entry and add the url
            // and video links. Start-play also does this for interact and imageInteract.
            if ("videoInteract".equals(mAdResponse.getAdType())) {
                MopubAdTracker.putIfNotEmpty("AdEntrance", mAdResponse.getGameEntry(), params);
                MopubAdTracker.putIfNotEmpty("url", mAdResponse.getUrl(), params);
                MopubAdTracker.putIfNotEmpty("video", mAdResponse.getVideoUrl(), params);
                Log.e(TAG, "MopubFinishPlayAd videoUrl:" + mAdResponse.getVideoUrl());
            }

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubFinishPlayAd"),params);

            Log.i(TAG,"MopubFinishPlayAd-------AdEntrance==" + placementId+ "===adType:" + adType+"===adUnit:" + adUnitId+"===adSource:"+network+"===chargePrice:"+chargePrice+"===adPlacementId:"+MopubAdTracker.getPlacementId(mAdResponse));
        }catch (Exception e){
            Log.i(TAG,"MopubFinishPlayAd===ERR");
        }

    }



    //APP_INTERACT_AD
    public static void reportInteractAdEvent(String adType, String adUnitId, String geEntry, AdResponse mAdResponse, String eventName) {

        // The event id is "myhub" plus the caller's eventName, passed through RHub. The status
        // update to LOAD_ING runs outside any try, so its exceptions reach the caller, as does a
        // null contextRef.
        Map<String , Object> params = RgetBaseParams(adUnitId, adType);
        String adSourceStr = getAdNetworkName(mAdResponse);
        String pidStr = getPlacementId(mAdResponse);
        String purl = mAdResponse.getVideoUrl();

        AdMasterManager.modifyAdStatus(adUnitId,AdStatus.AD_STATUS_LOAD_ING,getPlacementId(mAdResponse));


        try {
            double price = AdMasterManager.getAdUnitPrice(adUnitId);
            params.put("placementPrice",price);
        }catch (Exception e){
            e.printStackTrace();
        }
        String puidStr = Puid.getPuid(contextRef.get());
        MopubAdTracker.putIfNotEmpty("puid",puidStr,params);
        MopubAdTracker.putIfNotEmpty("AdEntrance", geEntry, params);
        MopubAdTracker.putIfNotEmpty("adSource",adSourceStr,params);
        MopubAdTracker.putIfNotEmpty("adPlacementId",pidStr,params);
        MopubAdTracker.putIfNotEmpty("url",mAdResponse.getUrl(),params);
        MopubAdTracker.putIfNotEmpty("video",purl,params);
        MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhub"+eventName),params);

    }

    /**
     * Counts one more delivered response for the unit, starting from 0 when absent. Example: three
     * responses after a load start leave 3, which the next success or failure report sends as
     * waterfallLevel.
     */
    public static void addWaterfallCount(String adunitId){
        try{
            if (waterfallCount==null){
                waterfallCount = new HashMap<>();
            }
            Integer count = waterfallCount.get(adunitId);
            count = count == null ? 0 : count;
            count += 1;
            waterfallCount.put(adunitId,count);

        }catch (Exception e){
            Log.i(TAG,"Err-add_count_to_map_water_fall");
        }

    }

    /**
     * Same fields as the interactive load-success report plus reason, sent as the interactive
     * load-failure event. Only the price lookup is guarded.
     */
    public static void RreportFailLoadInteractAd(String adType, String adUnitId, String geEntry, AdResponse mAdResponse, String loadingTime, String reason) {

        Map<String , Object> params = RgetBaseParams(adUnitId, adType);
        String adSourceStr = getAdNetworkName(mAdResponse);
        String pidStr = getPlacementId(mAdResponse);

        try {
            double price = AdMasterManager.getAdUnitPrice(adUnitId);
            params.put("placementPrice",price);
        }catch (Exception e){
            e.printStackTrace();
        }
        String puidStr = Puid.getPuid(contextRef.get());
        MopubAdTracker.putIfNotEmpty("puid",puidStr,params);
        MopubAdTracker.putIfNotEmpty("AdEntrance", geEntry, params);
        MopubAdTracker.putIfNotEmpty("adSource",adSourceStr,params);
        MopubAdTracker.putIfNotEmpty("adPlacementId",pidStr,params);
        MopubAdTracker.putIfNotEmpty("url",mAdResponse.getUrl(),params);
        MopubAdTracker.putIfNotEmpty("loadingTime",loadingTime,params);
        MopubAdTracker.putIfNotEmpty("reason",reason,params);
        MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubFailLoadInteractAd"),params);

    }

    /**
     * Derives a placement id per network. max and mmediation use the sub-placement id. Other
     * networks read keys from the server extras, chosen by the label from getAdNetworkName and
     * joined with "-" when two keys are needed. A null response gives "adnull", an exception gives
     * "error", and an unmatched label gives the custom event class name.
     */
    public static String getPlacementId(AdResponse mAdResponse){

        String placementId = "";
        if (mAdResponse == null) {
            placementId = "adnull";
            return placementId;
        }
        try {
            String adSourceName = getAdNetworkName(mAdResponse);
            if (mAdResponse.getNetworkType().equals("max"))
            {
                placementId = mAdResponse.getSubPlacementId();
            }
            else if (mAdResponse.getNetworkType().equals("mmediation"))
            {
                placementId = mAdResponse.getSubPlacementId();
            }
            else if (adSourceName.equals("admob")){
                // The AdMob key depends on the format class: rewarded video and native read
                // "adunit", interstitial and banner read "adUnitID", and any other class gives
                // "unknow".
                if (mAdResponse.getCustomEventClassName().contains("GooglePlayServicesRewardedVideo")||mAdResponse.getCustomEventClassName().contains("GooglePlayServicesNative"))
                {
                    placementId = mAdResponse.getServerExtras().get("adunit");
                }
                else if (mAdResponse.getCustomEventClassName().contains("GooglePlayServicesInterstitial")||mAdResponse.getCustomEventClassName().contains("GooglePlayServicesBanner"))
                {

                    placementId = mAdResponse.getServerExtras().get("adUnitID");
                }

                else
                {
                    placementId = "unknow";
                }
            }
            else if (adSourceName.equals("toutiao")){
                placementId = mAdResponse.getServerExtras().get("codeid");
            }
            else if (adSourceName.equals("ironsource")){
                String codeId = mAdResponse.getServerExtras().get("instanceId");
                String appId = mAdResponse.getServerExtras().get("applicationKey");
                // Example: applicationKey "k1" and instanceId "7" give "k1-7". A missing key
                // concatenates as "null", giving for example "null-7".
                placementId = appId + "-" +codeId;
            }
            else if (adSourceName.equals("facebook")){
                placementId = mAdResponse.getServerExtras().get("placement_id");
            }
            else if (adSourceName.equals("applovin")){
                placementId = mAdResponse.getServerExtras().get("zone_id");
            }
            else if (adSourceName.equals("adcolony")){
                String app_id = mAdResponse.getServerExtras().get("appId");
                String zone_id = mAdResponse.getServerExtras().get("zoneId");
                placementId  = app_id + "-" + zone_id;
            }
            else if (adSourceName.equals("vungle")){
                String app_id = mAdResponse.getServerExtras().get("appId");
                String pid = mAdResponse.getServerExtras().get("pid");
                placementId  = app_id + "-" + pid;
            }
            else if (adSourceName.equals("unity")){
                String gameid = mAdResponse.getServerExtras().get("gameId");
                String zoneId = mAdResponse.getServerExtras().get("zoneId");
                placementId = gameid  + "-" + zoneId;
            }
            else if (adSourceName.equals("xiaomi")){
                // The part order differs by network. xiaomi, gdt and baidu put the code id first,
                // while ironsource, adcolony, mtg, fyber and ks put the app id first.
                // parsePlacementId uses the same orders, so a change to one needs the matching
                // change in the other.
                String codeId = mAdResponse.getServerExtras().get("codeid");
                String appId = mAdResponse.getServerExtras().get("appid");
                placementId  = codeId + "-" + appId;
            }
            else if (adSourceName.equals("mtg")){
                String codeId = mAdResponse.getServerExtras().get("codeid");
                String appId = mAdResponse.getServerExtras().get("appid");
                placementId  = appId + "-" + codeId;
            }
            else if (adSourceName.equals("gdt")) {
                String codeId = mAdResponse.getServerExtras().get("codeid");
                String appId = mAdResponse.getServerExtras().get("appid");
                placementId  = codeId + "-" + appId;
            }
            else if (adSourceName.equals("baidu")) {
                String codeId = mAdResponse.getServerExtras().get("codeid");
                String appId = mAdResponse.getServerExtras().get("appid");
                placementId  = codeId + "-" + appId;
            }
            else if (adSourceName.equals("tiktok")){
                placementId = mAdResponse.getServerExtras().get("codeid");
            }
            else if (adSourceName.equals("fyber")){
                String spotid = mAdResponse.getServerExtras().get("spotid");
                String appId = mAdResponse.getServerExtras().get("appid");
                placementId = appId + "-" + spotid;
            }
            else if (adSourceName.equals("jmopub")){
                placementId = mAdResponse.getServerExtras().get("placementId");
            }
            else if (adSourceName.equals("ks")){
                String appId = mAdResponse.getServerExtras().get("appid");
                String codeid = mAdResponse.getServerExtras().get("codeid");
                placementId = appId + "-" + codeid;
            }
            else if (adSourceName.equals("amazon")){
                placementId = mAdResponse.getServerExtras().get("appkey");
            }
            else if (adSourceName.equals("tuia")){
                placementId = mAdResponse.getServerExtras().get("placement_id");
            }
            else{
                placementId = mAdResponse.getCustomEventClassName();
            }
            return placementId;
        }
        catch (Exception e)
        {
            return "error";
        }
    }

    /**
     * Maps the response's network type to a source label, with most types passing through under
     * the same or a shorter name. A null response gives "adnull". An exception, such as a null
     * network type, gives "error". Unlisted types are returned as they are.
     */
    public static String getAdNetworkName(AdResponse mAdResponse){
        String adSourceStr = "";
        if (mAdResponse == null) {
            adSourceStr = "adnull";
            return adSourceStr;
        }
        try {
            String networkType = mAdResponse.getNetworkType();
            // For custom_native, the class name decides the label. Any name containing
            // mobileads.GooglePlayServices is admob, and six exact Chuanshanjia class names are
            // toutiao. Any other name is used as the label itself, and a null or empty name gives
            // "null_custom_native".
            if (networkType.equals("custom_native")){
                String className = mAdResponse.getCustomEventClassName();
                if (className!=null && className.length()>0)
                {
                    if (className.contains("mobileads.GooglePlayServices"))
                    {
                        adSourceStr = "admob";
                    }
                    else if (className.equals("com.mopub.mobileads.ChuanshanjiaPicInterstitial") ||
                            className.equals("com.mopub.mobileads.ChuanshanjiaInterstitial") ||
                            className.equals("com.mopub.mobileads.ChuanshanjiaRewardedVideo") ||
                            className.equals("com.bytedance.ChuanshanjiaPicInterstitial") ||
                            className.equals("com.bytedance.ChuanshanjiaInterstitial") ||
                            className.equals("com.bytedance.ChuanshanjiaRewardedVideo")
                    )
                    {
                        adSourceStr = "toutiao";
                    }
                    else
                    {
                        adSourceStr = className;  //default is class name
                    }
                }
                else{
                    adSourceStr = "null_custom_native";
                }

            }
            else if (networkType.equals("admob_native"))
            {
                adSourceStr = "admob";
            }
            else if (networkType.equals("adcolony"))
            {
                adSourceStr = "adcolony";
            }
            else if (networkType.equals("vungle"))
            {
                adSourceStr = "vungle";
            }
            else if (networkType.equals("unity"))
            {
                adSourceStr = "unity";
            }
            else if (networkType.equals("applovin_sdk"))
            {
                adSourceStr = "applovin";
            }
            else if (networkType.equals("ironsource"))
            {
                adSourceStr = "ironsource";
            }
            else if (networkType.equals("facebook"))
            {
                adSourceStr = "facebook";
            }
            else if (networkType.equals("marketplace")){
                adSourceStr = "marketplace";
            }
            else if (networkType.equals("xiaomi")){
                adSourceStr = "xiaomi";
            }
            else if (networkType.equals("mtg")){
                adSourceStr = "mtg";
            }
            else if (networkType.equals("gdt")){
                adSourceStr = "gdt";
            }
            else if (networkType.equals("baidu")){
                adSourceStr = "baidu";
            }
            else if (networkType.equals("tiktok")){
                adSourceStr = "tiktok";
            }
            else if (networkType.equals("fyber")){
                adSourceStr = "fyber";
            }
            else if (networkType.equals("ks")){
                adSourceStr = "ks";
            }
            else if (networkType.equals("amazon")){
                adSourceStr = "amazon";
            }
            else if (networkType.equals("mmediation")){

                // For mmediation, and for max below, the label is the network behind the mediation
                // layer. It can be null, and putIfNotEmpty then omits adSource.
                adSourceStr = mAdResponse.getSubNetworkType();
            }

            else if (networkType.equals("tuia")){
                adSourceStr = "tuia";
            }else if ("max".equals(networkType)){
                adSourceStr = mAdResponse.getSubNetworkType();
            }
            else
            {
                adSourceStr = mAdResponse.getNetworkType();
            }
            return adSourceStr;
        }
        catch (Exception e) {
            return "error";
        }
    }

    /**
     * Sends the interactive-ad navigation event: base parameters, puid, entrance, source and
     * placement id, plus the response url and the caller's navigation url, type and duration. A
     * null response or contextRef throws to the caller.
     */
    public static void reportInteractNavigation(String adType, String adUnitId, String geEntry, AdResponse mAdResponse, String url, String type, String duration) {

        Map<String , Object> params = RgetBaseParams(adUnitId, adType);
        String adSourceStr = getAdNetworkName(mAdResponse);
        String pidStr = getPlacementId(mAdResponse);
        String purl = mAdResponse.getUrl();

        try {
            double price = AdMasterManager.getAdUnitPrice(adUnitId);
            params.put("placementPrice",price);
        }catch (Exception e){
            e.printStackTrace();
        }
        String puidStr = Puid.getPuid(contextRef.get());
        MopubAdTracker.putIfNotEmpty("puid",puidStr,params);
        MopubAdTracker.putIfNotEmpty("AdEntrance", geEntry, params);
        MopubAdTracker.putIfNotEmpty("adSource",adSourceStr,params);
        MopubAdTracker.putIfNotEmpty("adPlacementId",pidStr,params);
        MopubAdTracker.putIfNotEmpty("url",purl,params);
        MopubAdTracker.putIfNotEmpty("navigationURL",url,params);
        MopubAdTracker.putIfNotEmpty("navigationType",type,params);
        MopubAdTracker.putIfNotEmpty("navDuration",duration,params);

        MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubInteractNavigation"),params);
    }
    //END_LOAD_FAIL
    public static void reportFailLoadAd(AdResponse adResponse, String reasonStr) {

        // Failure path for a response: the unit is marked LOAD_FAIL, and the uuid, start time and
        // waterfall count stored at load start are read back. Unit id and ad type come from the
        // response, not from arguments.
        try {
            AdMasterManager.modifyAdStatus(adResponse.getAdUnitId(), AdStatus.AD_STATUS_LOAD_FAIL,"");
        }catch (Exception e){
            RlogError("ModifyAdsQueue---err---video");
        }

        Map<String, Object> params = new HashMap<String, Object>();

        try
        {
            String adunitId = adResponse.getAdUnitId();
            // Example: a load started at 1000 ms and failing at 3500 ms reports loadingTime 2500.
            // With no recorded start the value is 0.
            Long duration = MopubAdTracker.getLoadingDuration(adunitId);
            int waterfallCount = MopubAdTracker.RgetWaterfallCount(adunitId);
            String requestUuid = MopubAdTracker.getNetworkRequestUuid(adunitId);
            params = MopubAdTracker.RgetBaseParams(adunitId,adResponse.getAdType());
            MopubAdTracker.putIfNotEmpty("adLoadingId",requestUuid,params);
            MopubAdTracker.putIfNotEmpty("adType",adResponse.getAdType(),params);
            MopubAdTracker.putIfNotEmpty("adUnitId",adResponse.getAdUnitId(),params);
            MopubAdTracker.putIfNotEmpty("AdEntrance",adResponse.getGameEntry(),params);
            try {
                String size = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    size = new Size(adResponse.getWidth().intValue(), adResponse.getHeight().intValue()).toString();
                }
                MopubAdTracker.putIfNotEmpty("size",size,params);
            }catch (Exception e){
                e.printStackTrace();
            }

            // These direct puts keep the key even when the value is null, unlike the putIfNotEmpty
            // call above.
            params.put("adLoadingId", requestUuid);
            params.put("loadingTime", duration);
            params.put("waterfallLevel", waterfallCount);
            try{
                params.put("reason", reasonStr);
            }catch (Exception e){
                e.printStackTrace();
            }

            try
            {
                // On this path adapterFailure is added only for reward ads. The success report
                // adds it for every ad type.
                if ("reward".equals(adResponse.getAdType())){
                    //加入adapterLoadingFailure
                    JSONArray adapter = MopubAdTracker.getAdapterErrString(requestUuid);
                    params.put("adapterFailure",adapter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubFailLoadAd"),params);

            Log.i(TAG, String.format("MopubFailLoadAd adType:%-15s adUnitId:%-15s adLoadingId:%-25s loadingTime:%-10d errcode:%-20s",
                    adResponse.getAdType(),
                    adResponse.getAdUnitId(),
                    requestUuid,
                    duration,
                    reasonStr));

        } catch (Exception e) {
            Log.i(TAG,"MopubFailLoadAd===ERR");
        }
    }

    /**
     * Every event in this class goes through here. The id comes from RHub and the map is passed
     * through as given.
     */
    public static void sendEvent(String evtId, Map map) {
        JMData.onEvent(evtId, map);
    }


    //CLICK_AD
    public static void reportClickAd(String adType, String adUnitId, String geEntry,AdResponse mAdResponse) {
        // Sends the click event and marks the unit READY_TO_CLICK_OR_CLOSE. For reward ads,
        // AdEntrance comes from AdMasterManager.getPlacementId. Besides prices and links, the
        // picture url is added. A null response is caught by the outer try.
        try{
            String placementId = geEntry;
            if (adType.equals("reward")){
                placementId = AdMasterManager.getPlacementId(adUnitId);
            }


            try {
                AdMasterManager.modifyAdStatus(adUnitId, AdStatus.AD_STATUS_READY_TO_CLICK_OR_CLOSE,getPlacementId(mAdResponse));
            }catch (Exception e){
                RlogError("MopubClickAd---err---video");

            }

            Map<String, Object> params = new HashMap<String, Object>();

            if ("max".equals(mAdResponse.getNetworkType()) || "mmediation".equals(mAdResponse.getNetworkType())) {
                MopubAdTracker.putIfNotEmpty("adUnitId", mAdResponse.getmAdUnitId(), params);
                MopubAdTracker.putIfNotEmpty("adType", adType, params);
                MopubAdTracker.putIfNotEmpty("mediation", mAdResponse.getNetworkType(), params);
            } else {
                params = RgetBaseParams(adUnitId, adType);
            }

            String network = MopubAdTracker.getAdNetworkName(mAdResponse);
            String pid = MopubAdTracker.getPlacementId(mAdResponse);
            String mpPrice = MopubAdTracker.getMpPrice(mAdResponse);
            String imp = MopubAdTracker.getClickTrackingParam(mAdResponse, "bid_price");
            String chargePrice = MopubAdTracker.getClickTrackingParam(mAdResponse, "charge_price");
            String ascPrice = MopubAdTracker.getClickTrackingParam(mAdResponse, "asc_price");
            MopubAdTracker.putIfNotEmpty("bidPrice",imp,params);
            MopubAdTracker.putIfNotEmpty("chargePrice",chargePrice,params);
            MopubAdTracker.putIfNotEmpty("ascPrice",ascPrice,params);
            MopubAdTracker.putIfNotEmpty("MpPrice", mpPrice, params);
            MopubAdTracker.putIfNotEmpty("AdEntrance", placementId, params);
            MopubAdTracker.putIfNotEmpty("adSource", network, params);
            MopubAdTracker.putIfNotEmpty("adPlacementId", pid, params);

            putExtraServerParams(mAdResponse,params);

            try {
                double price = AdMasterManager.getAdUnitPrice(adUnitId);
                params.put("placementPrice",price);
            }catch (Exception e){
                RlogError("MopubClickAd--get place error");
            }

            MopubAdTracker.putIfNotEmpty("url",mAdResponse.getUrl(),params);
            MopubAdTracker.putIfNotEmpty("video",mAdResponse.getVideoUrl(),params);
            MopubAdTracker.putIfNotEmpty("picture",mAdResponse.getPictureUrl(),params);
            Log.e(TAG,"MopubClickAd videoUrl:"+mAdResponse.getVideoUrl());

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubClickAd"),params);
            Log.i(TAG,"MopubClickAd-------AdEntrance==" + placementId+ "===adType:" + adType+"===adUnit:" + adUnitId+"===adSource:"+network+"===chargePrice:"+chargePrice+"===adPlacementId:"+MopubAdTracker.getPlacementId(mAdResponse));

        }catch (Exception e){
            Log.i(TAG,"MopubClickAd===ERR");
        }
    }


    /**
     * Overwrites any earlier uuid for the unit, so errors delivered later go to the newest
     * request.
     */
    public static void RsetNetworkRequestUUid(String pod, String uuid){
        if (networkRequestUuids==null){networkRequestUuids = new HashMap<String, String>();}
        networkRequestUuids.put(pod,uuid);
    }


    /**
     * batchLoadFinished is private and is set to true only after a successful send. From then on
     * every call returns at once, so the event goes out at most once per process.
     */
    public static void reportBatchLoadFinish(){
        try {
            if (batchLoadFinished){return;}

            long endTime = System.currentTimeMillis();
            Map<String,Object> params = RgetBaseParams();
            // Time since AdMasterManager.lastRefreshTime. Example: a refresh at 10000 ms and a
            // call at 14200 ms report 4200.
            long loadingTime = endTime - AdMasterManager.lastRefreshTime;
            params.put("loadingTime",loadingTime);
            params.put("adunitNumber",totalLoadCount);
            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubBatchLoadFinish"), params);

            batchLoadFinished = true;
            Log.e(TAG,"MopubBatchLoadFinish----------totalLoad:" + totalLoadCount + "-----loadingTime:" + loadingTime);


        }catch (Exception e){

            Log.i(TAG,"MopubBatchLoadFinish===ERR");
        }
    }


    /**
     * Appends the failure object to the list kept under the unit's current request uuid. When no
     * uuid is stored for the unit, because no load was started, the error is dropped with a log
     * line.
     */
    public static void deliverAdapterError(String adunit,JSONObject mAdapterFailure){

        try {
            RlogError("deliverAdapterError___adunitId:"+adunit+"___mAdapterFailure:"+mAdapterFailure);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
               //获取uuid
            String uuid = MopubAdTracker.getNetworkRequestUuid(adunit);
            if (uuid==null || uuid.length()<=0){
                Log.i(TAG,"deliverResponse===ERR---2,null uuid");
                return;
            }
            MopubAdTracker.addAdapterErr(uuid,mAdapterFailure);
        }catch (Exception e){
            Log.i(TAG,"deliverResponse===ERR");
        }
    }


    /**
     * Only a non-null response builds a new DomiAdInfo. A null one returns the previous value,
     * which is null before the first build.
     */
    public static DomiAdInfo  getAdInfo(AdResponse adResponse){
        if (adResponse!=null){
            lastAdInfo = new DomiAdInfo(getAdNetworkName(adResponse),getPlacementId(adResponse),adResponse.getAdUnitId());
        }
        return lastAdInfo;
    }

    /**
     * 记录开始load的时间
     */
    public static void RrecordStartTime(String adunitId){
        // Overwrites any earlier start time for the unit, so the duration always measures from the
        // latest load start.
        if (loadStartTimeMap==null){
            loadStartTimeMap = new HashMap<>();
        }
        loadStartTimeMap.put(adunitId,System.currentTimeMillis());
    }


    //END_LOAD_SUCC
    public static void reportSuccLoadAd(String adType, String adUnitId, AdResponse mAdResponse) {

        // A null response is treated as a failure: the unit is set to LOAD_FAIL when the id is
        // non-empty, and no success event is sent.
        if (mAdResponse == null) {
            try {
                Log.e(TAG, "MopubSuccLoadAd------------adUnit:" + adUnitId + "----mAdResponse is null");
                if (adUnitId!=null && adUnitId.length()!=0){
                    AdMasterManager.modifyAdStatus(adUnitId, AdStatus.AD_STATUS_LOAD_FAIL,"");
                }
            } catch (Exception e) {
                Log.e(TAG, "MopubSuccLoadAd===ERR");
            }

            return;
        }


        try {
            AdMasterManager.modifyAdStatus(adUnitId, AdStatus.AD_STATUS_LOAD_SUCCESS,getPlacementId(mAdResponse));
        }catch (Exception e){
            RlogError("MopubSuccLoadAd---ModifyAdsQueue---err---video");
        }

        try{
            Long duration = MopubAdTracker.getLoadingDuration(adUnitId);
            int waterfallCount = MopubAdTracker.RgetWaterfallCount(adUnitId);
            String net = getAdNetworkName(mAdResponse);
            String placeId = getPlacementId(mAdResponse);
            // Joins source and placement id, so source "vungle" and placement "a1-p2" give
            // "vungle-a1-p2".
            String loadingSucc = net+"-"+placeId;

            String requestUuid = MopubAdTracker.getNetworkRequestUuid(adUnitId);

            String network = MopubAdTracker.getAdNetworkName(mAdResponse);
            String pid = MopubAdTracker.getPlacementId(mAdResponse);

            Map<String, Object> params = new HashMap<String, Object>();
            if ("max".equals(mAdResponse.getNetworkType()) || "mmediation".equals(mAdResponse.getNetworkType())) {
                MopubAdTracker.putIfNotEmpty("adUnitId", mAdResponse.getmAdUnitId(), params);
                MopubAdTracker.putIfNotEmpty("adType", adType, params);
                MopubAdTracker.putIfNotEmpty("mediation", mAdResponse.getNetworkType(), params);
            } else {
                params = RgetBaseParams(adUnitId, adType);
            }

            MopubAdTracker.putIfNotEmpty("adLoadingId",requestUuid,params);
            params.put("adLoadingId",requestUuid);
            params.put("loadingTime", duration);
            params.put("waterfallLevel", waterfallCount);
            params.put("loadingSucc",loadingSucc);
            MopubAdTracker.putIfNotEmpty("adSource", network, params);
            MopubAdTracker.putIfNotEmpty("adPlacementId", pid, params);

            putExtraServerParams(mAdResponse,params);


            try {
                double price = AdMasterManager.getAdUnitPrice(adUnitId);
                params.put("placementPrice",price);
            }catch (Exception e){
                e.printStackTrace();
            }

            // adapterFailure is added for every ad type. With no recorded failures it is an empty
            // array.
            try
            {
                //加入adapterLoadingFailure
                JSONArray adapter = MopubAdTracker.getAdapterErrString(requestUuid);
                params.put("adapterFailure",adapter);
            }catch (Exception e){
                e.printStackTrace();
            }

            try
            {
                if (adType.equals("reward")){
                    //加入adapterLoadingFailure
                    JSONArray adapter = MopubAdTracker.getAdapterErrString(requestUuid);
                    params.put("adapterFailure",adapter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            String urlStr = mAdResponse.getUrl();
            String imageStr = mAdResponse.getPictureUrl();
            String videoStr = mAdResponse.getVideoUrl();
            MopubAdTracker.putIfNotEmpty("url",urlStr,params);
            MopubAdTracker.putIfNotEmpty("picture",imageStr,params);
            MopubAdTracker.putIfNotEmpty("video",videoStr,params);

            MopubAdTracker.RlogInfo("MopubSuccLoadAd--videoInter url:"+videoStr);

            try {
                String size = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    size = new Size(mAdResponse.getWidth().intValue(), mAdResponse.getHeight().intValue()).toString();
                }
                MopubAdTracker.putIfNotEmpty("size",size,params);
            }catch (Exception e){
                e.printStackTrace();
            }

            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubSuccLoadAd"), params);

            Log.i(TAG, String.format("MopubSuccLoadAd adType:%-15s adSource:%-15s adUnitId:%-15s adLoadingId%-25s:",
                    adType,
                    getAdNetworkName(mAdResponse),
                    adUnitId,
                    requestUuid));

        }
        catch (Exception e)
        {
            Log.e(TAG,"MopubSuccLoadAd===ERR");
        }
    }

    /**
     * Finds param followed by URL-encoded "=" and the shortest text up to the next URL-encoded
     * "&". Example: "...bid_price%3D1.25%26..." with param "bid_price" yields "1.25". A null or
     * empty url, or no match, gives null.
     */
    public static String  extractUrlParam(String clickTracking, String param) {
        if (clickTracking!=null && clickTracking.length()>0){
            String target = param + "%3D(.*?)%26";
            Pattern p = Pattern.compile(target);
            Matcher mm = p.matcher(clickTracking);
            if (mm.find()) {
                String tmpResult = mm.group(0);
                // param.length() + 3 skips the name and "%3D", and the closing -3 drops "%26". The
                // pattern needs a following "%26", so a parameter at the very end of the url is
                // not found.
                return tmpResult.substring(param.length() + 3,tmpResult.length() - 3);
            }
        }
        return null;
    }

    /**
     * Returns the array kept in the map, so failures added later under the same uuid also appear
     * in it. An unknown uuid, a null map or an exception gives a new empty array.
     */
    public static JSONArray getAdapterErrString(String uuid){
        try{
            if (adapterErrString!=null){
                JSONArray result;
                if (adapterErrString.containsKey(uuid))
                {
                    result = (JSONArray)adapterErrString.get(uuid);
                }
                else
                {
                    result = new JSONArray();
                }
                return result;
            }
            else
            {
                return new JSONArray();
            }

        }catch (Exception e){
            Log.e(TAG,"getAdapterErrString---ERROR");
            e.printStackTrace();
        }
        return new JSONArray();
    }

    //处理错误类型为ImodError的加载失败
    public static void reportFailLoadAdWithError(String adType, String adUnit, ImodError err, int queueStatus) {



        // Failure path for an ImodError: the unit is marked LOAD_FAIL and the stored uuid,
        // duration and waterfall count are sent, plus the error text as reason and queueStatus as
        // errorStep. adapterFailure is added only for reward ads.
        try {
            AdMasterManager.modifyAdStatus(adUnit, AdStatus.AD_STATUS_LOAD_FAIL,"");
        }catch (Exception e){
            RlogError("ModifyAdsQueue---err---video");
        }

        Map<String, Object> params = new HashMap<String, Object>();
        try
        {
            Long duration = MopubAdTracker.getLoadingDuration(adUnit);
            int waterfallCount = MopubAdTracker.RgetWaterfallCount(adUnit);

            String requestUuid = MopubAdTracker.getNetworkRequestUuid(adUnit);
            params = MopubAdTracker.RgetBaseParams(adUnit,adType);
            MopubAdTracker.putIfNotEmpty("adLoadingId",requestUuid,params);

            params.put("adLoadingId", requestUuid);
            params.put("loadingTime", duration);
            params.put("waterfallLevel", waterfallCount);
            try{
                params.put("reason", err.toString());
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                params.put("errorStep", queueStatus);
            }catch (Exception e){
                e.printStackTrace();
            }

           try
           {
               if (adType.equals("reward")){
                   JSONArray adapterError = MopubAdTracker.getAdapterErrString(requestUuid);
                   params.put("adapterFailure",adapterError);
               }
           }catch (Exception e){
               e.printStackTrace();
           }
            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubFailLoadAd"), params);

            Log.i(TAG, String.format("MopubFailLoadAd adType:%-15s adUnitId:%-15s adLoadingId:%-25s loadingTime:%-10d errcode:%-20s",
                    adType,
                    adUnit,
                    requestUuid,
                    duration,
                    err.toString()));

        } catch (Exception e) {
            Log.i(TAG,"MopubFailLoadAd===ERR");
        }

    }

    /**
     * adSource here is the raw network type, not the label from getAdNetworkName. errCode is sent
     * as text. Nothing is guarded, so a null response throws to the caller.
     */
    public static void reportAdapterError(AdResponse adResponse,String errorStr,int errCode){

        Map<String,Object> params = RgetBaseParams(adResponse.getAdUnitId(),adResponse.getAdType());
        MopubAdTracker.putIfNotEmpty("adUnitId",adResponse.getAdUnitId(),params);
        MopubAdTracker.putIfNotEmpty("errorCode",String.valueOf(errCode),params);
        MopubAdTracker.putIfNotEmpty("errorMsg",errorStr,params);
        MopubAdTracker.putIfNotEmpty("adSource",adResponse.getNetworkType(),params);
        MopubAdTracker.putIfNotEmpty("url",adResponse.getUrl(),params);
        MopubAdTracker.putIfNotEmpty("video",adResponse.getVideoUrl(),params);
        MopubAdTracker.putIfNotEmpty("picture",adResponse.getPictureUrl(),params);

        MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubAdapterError"), params);

    }

    /**
     * Sends base parameters plus reason and useCache. Exceptions are only logged.
     */
    public static void reportGetConfigFailed(String reason,boolean isLoadFromFile){

        try
        {
            Map<String, Object> baseParams = MopubAdTracker.RgetBaseParams();
            baseParams.put("reason",reason);
            baseParams.put("useCache",isLoadFromFile);
            MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubGetConfigFailed"), baseParams);
        }catch (Exception e)
        {
            Log.e(TAG,"MopubGetConfigFailed===ERR");
        }

    }

    /**
     * Sends the config-success event with only the base parameters.
     */
    public static void reportGetConfigSucc(){

            try
            {
                Map<String, Object> baseParams = MopubAdTracker.RgetBaseParams();
                MopubAdTracker.sendEvent(DefaultAdapterClasses.RHub("myhubGetConfigSucc"),baseParams);
            }catch (Exception e)
            {
                Log.e(TAG,"MopubGetConfigFailed===ERR");
            }

    }

    /**
     * Logs the response at error level when isDebug is set, then counts one more waterfall
     * response for its unit. Each step has its own try, so a logging failure does not stop the
     * count.
     */
    public static void deliverResponse(AdResponse adResponse){
        try{

            RlogError("deliverResponse:"+ adResponse.getNetworkType() + "__adunit id:" + adResponse.getAdUnitId());

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            String adunitId = adResponse.getAdUnitId();
            MopubAdTracker.addWaterfallCount(adunitId);
        }catch (Exception e){
            Log.i(TAG,"deliverResponse===ERR");
        }
    }

    /**
     * Parses serverExtras as JSON and picks keys by the already-mapped type, giving mostly the
     * same results as getPlacementId. An unmatched type keeps customClass. A missing key yields
     * null for a single-key network, or "null" inside a joined id.
     */
    public static String parsePlacementId(String type, String customClass,String serverExtras) throws JSONException {
        Map serverExtrasMap = Json.jsonStringToMap(serverExtras);
        String placementId = customClass;
        switch (type){
            case "tiktok":{
                placementId = (String)serverExtrasMap.get("codeid");
            }
            break;
            case "toutiao":{
                placementId = (String)serverExtrasMap.get("codeid");
            }
            break;
            case "ironsource":{
                String codeId = (String)serverExtrasMap.get("instanceId");
                String appId = (String)serverExtrasMap.get("applicationKey");
                placementId = appId + "-" +codeId;
            }
            break;
            case "facebook":{
                placementId = (String)serverExtrasMap.get("placement_id");
            }
            break;
            case "admob":{
                if (customClass.contains("GooglePlayServicesRewardedVideo")||customClass.contains("GooglePlayServicesNative"))
                {
                    placementId = (String)serverExtrasMap.get("adunit");
                }
                else if (customClass.contains("GooglePlayServicesInterstitial")||customClass.contains("GooglePlayServicesBanner"))
                {
                    placementId = (String)serverExtrasMap.get("adUnitID");
                }
                else
                {
                    // Unlike getPlacementId, which returns "unknow", an unrecognised AdMob class
                    // returns null here.
                    return null;
                }
            }
            break;
            case "applovin":{
                placementId = (String)serverExtrasMap.get("zone_id");
            }
            break;
            case "adcolony":{
                String app_id = (String)serverExtrasMap.get("appId");
                String zone_id = (String)serverExtrasMap.get("zoneId");
                placementId = app_id + "-" + zone_id;
            }
            break;
            case "vungle":{
                String app_id = (String)serverExtrasMap.get("appId");
                String pid = (String)serverExtrasMap.get("pid");
                placementId = app_id + "-" + pid;
            }
            break;
            case "xiaomi":{
                String codeId = (String)serverExtrasMap.get("codeid");
                String appId = (String)serverExtrasMap.get("appid");
                placementId  = codeId + "-" + appId;
            }
            break;
            case "unity":{
                String gameid = (String)serverExtrasMap.get("gameId");
                String zoneId = (String)serverExtrasMap.get("zoneId");
                placementId = gameid  + "-" + zoneId;
            }
            break;
            case "mtg":{
                String codeId = (String)serverExtrasMap.get("codeid");
                String appId = (String)serverExtrasMap.get("appid");
                placementId  = appId + "-" + codeId;
            }
            break;
            case "gdt":{
                String codeId = (String)serverExtrasMap.get("codeid");
                String appId = (String)serverExtrasMap.get("appid");
                placementId  = codeId + "-" + appId;
            }
            break;
            case "baidu":{
                String codeId = (String)serverExtrasMap.get("codeid");
                String appId = (String)serverExtrasMap.get("appid");
                placementId  = codeId + "-" + appId;
            }
            break;
            case "jmopub":{
                placementId = (String)serverExtrasMap.get("placementId");
            }
            break;
            case "fyber":{
                String spotid = (String)serverExtrasMap.get("spotid");
                String appId = (String)serverExtrasMap.get("appid");
                placementId = appId + "-" + spotid;
            }
            break;
            case "ks":{
                String appId = (String)serverExtrasMap.get("appid");
                String codeid = (String) serverExtrasMap.get("codeid");
                placementId = appId + "-" + codeid;
            }
            break;
            case "amazon":{
                placementId = (String)serverExtrasMap.get("appkey");
            }
            break;
            case "tuia":{
                placementId = (String)serverExtrasMap.get("placement_id");
            }
            break;
            // For mmediation this reads appid and placement_id from the extras and joins them as
            // app id first. getPlacementId uses the response's sub-placement id instead.
            case "mmediation":{
                String codeId = (String)serverExtrasMap.get("placement_id");
                String appId = (String)serverExtrasMap.get("appid");
                placementId  = appId + "-" + codeId;
            }
            break;
            case "max":{
                placementId  = (String)serverExtrasMap.get("placement_id");
            }
            break;
        }
        return placementId;
    }

    /**
     * Adds endcard, video and campaign details from the server extras only when the source label
     * is jmopub. A failure there drops those keys and nothing else.
     */
    private static void putExtraServerParams(AdResponse adResponse,Map<String,Object> params){
        String adsource = getAdNetworkName(adResponse);
        if ("jmopub".equals(adsource)){
            try
            {
                MopubAdTracker.putIfNotEmpty("encardId",(String) adResponse.getServerExtras().get("encardId"),params);
                MopubAdTracker.putIfNotEmpty("endcardName",(String) adResponse.getServerExtras().get("endcardName"),params);
                MopubAdTracker.putIfNotEmpty("videoId",(String) adResponse.getServerExtras().get("videoId"),params);
                MopubAdTracker.putIfNotEmpty("videoName",(String) adResponse.getServerExtras().get("videoName"),params);
                MopubAdTracker.putIfNotEmpty("campaignId",(String) adResponse.getServerExtras().get("campaignId"),params);
                MopubAdTracker.putIfNotEmpty("campaignName",(String) adResponse.getServerExtras().get("campaignName"),params);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // reads a parameter such as a price from the click tracking url
    public static String getClickTrackingParam(AdResponse adResponse, String param) {
        // A null response, a missing click tracking url or any exception gives null, which callers
        // pass to putIfNotEmpty so the key is left out.
        try{
            String clickTracking = adResponse.getClickTrackingUrl();
            String str = extractUrlParam(clickTracking,param);
            return str;
        }catch (Exception e){
            return null;
        }
    }

    public static String getMpPrice(AdResponse adResponse){
        return null;
    }

    /**
     * Returns the milliseconds since the unit's recorded load start. With no recorded start,
     * unboxing the null lookup throws and 0 is returned.
     */
    public static Long getLoadingDuration(String adunitId){

        try
        {
            Long loadTime = 0L;
            long currTime = System.currentTimeMillis();
            Long results = 0L;
            loadTime = loadStartTimeMap.get(adunitId);
            results = currTime-loadTime;
            return results;
        }catch (Exception e){
            return 0L;
        }

    }

    /**
     * Recreates the map if it has been set to null, then stores the flag, which may itself be
     * null.
     */
    public static void RsetClosePlayAdFlag(String adunitId, Boolean flag){
        if (closePlayAdFlags==null){
            closePlayAdFlags = new HashMap<>();
        }
        closePlayAdFlags.put(adunitId,flag);
    }

    /**
     * Appends to the list for the uuid, creating it when absent. Example: two failures delivered
     * for uuid u leave a two-element array under u, and a success or failure report later sends it
     * as adapterFailure.
     */
    public static void addAdapterErr(String uuid, JSONObject adapterErr){
        try{
            if (adapterErrString==null){
                adapterErrString = new HashMap<>();
            }
            JSONArray jsonArrayNew = null;
            if (adapterErrString.containsKey(uuid) == true)
            {
                jsonArrayNew = (JSONArray) adapterErrString.get(uuid);
            }
            else
            {
                jsonArrayNew = new JSONArray();
            }
            jsonArrayNew.put(adapterErr);

            adapterErrString.put(uuid, jsonArrayNew);

        }catch (Exception e){
            Log.e(TAG,"addAdapterError---Error");
        }
    }
}
