/*
 * Holds one process-wide set of logging settings: init copies the report and time URLs, the mask
 * key, the gateway host and the ids from a JMConfiguration into the single instance, and other
 * code reads them back through the getters. Before init runs, the URL and key getters return null
 * and the rest return empty strings.
 */
package com.base.log.config;

import android.content.Context;

import com.base.id.Puid;
import com.base.util.DebugInfoUtil;
import com.base.util.StringUtil;

/**
 * 各种配置信息
 */
public class LogConfig {

    private String cpid = "";
    private String puid = "";

    /*上报接口地址*/
    private String postUrl;
    /*获取时间接口地址*/
    private String timeUrl;
    private String postMaskKey;
    /*网关*/
    private String host = "";
    /*gmId*/
    private String gameid = "";

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final LogConfig INSTANCE = new LogConfig();

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context activity, JMConfiguration configuration){

        puid = configuration.getPuid();
        // A blank configured puid falls back to the id that Puid derives from the context.
        if(StringUtil.isBlank(puid)){
            puid = Puid.getPuid(activity);
        }

        postUrl = configuration.getPostUrl();
        timeUrl = configuration.getTimeUrl();
        postMaskKey = configuration.getPostMaskKey();


        host = configuration.getHost();
        if (StringUtil.isBlank(host)) {
            host = "https://apigateway.gameservice.example/prod/";
        }
        // Makes the host end in a slash so paths can be appended directly, e.g. "api/v1" becomes
        // "api/v1/"; a blank host is replaced by the built-in default first.
        if (!host.endsWith("/")) {
            host += "/";
        }

        cpid = configuration.getCpid();
        gameid = configuration.getGameid();

        //初始化调试信息
        DebugInfoUtil.init(activity);
    }

    public String getGameid() {
        return gameid;
    }

    public String getHost() {
        return host;
    }

    public String getPostMaskKey() {
        return postMaskKey;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getPuid() {
        return puid;
    }

    public String getTimeUrl() {
        return timeUrl;
    }

    public String getCpid() {
        return cpid;
    }
}
