package com.obmero.sdk.customer;

import android.content.Context;
import android.net.Uri;

import com.base.util.StringUtil;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.net.HostConfig;

import org.json.JSONObject;

import java.util.Map;

/**
 * 客服：记住当前登录的账号，拼出客服页地址（客服域名 + 游戏、账号与自定义信息）
 */
public class CustomerManager {
    private static final CustomerManager INSTANCE = new CustomerManager();

    private String accountId;

    public static CustomerManager getInstance() {
        return INSTANCE;
    }

    private CustomerManager() {
    }

    /**
     * SDK 初始化完成时调用，已登录则记下账号
     */
    public void init() {
        onLoginSucceed();
    }

    public void onLoginSucceed() {
        AccessToken2 account = LoginManager.getInstance().getCurrentAccount();
        accountId = account == null ? null : account.getAccountId();
    }

    public void clear() {
        accountId = null;
    }

    /**
     * @return 客服页地址，未配置客服域名时为 null
     */
    String buildUrl(Context context, String title, String source, Map<String, ?> customInfo) {
        String host = HostConfig.getCustomerHost();
        if (StringUtil.isBlank(host)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(host).buildUpon().appendEncodedPath("customer/index.html")
                .appendQueryParameter("game_id", String.valueOf(SdkInfo.getString(SdkInfo.InfoKey.KEY_GAMEID, context)));
        if (accountId != null) {
            builder.appendQueryParameter("account_id", accountId);
        }
        if (!StringUtil.isBlank(title)) {
            builder.appendQueryParameter("title", title);
        }
        if (!StringUtil.isBlank(source)) {
            builder.appendQueryParameter("source", source);
        }
        if (customInfo != null && !customInfo.isEmpty()) {
            builder.appendQueryParameter("custom", new JSONObject(customInfo).toString());
        }
        return builder.build().toString();
    }
}
