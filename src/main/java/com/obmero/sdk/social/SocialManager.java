/*
 * Opens chat links set at runtime: a WhatsApp chat through the WhatsApp app only, and a group-join
 * link through any app that handles it. Only the WhatsApp path logs success or failure events.
 */
package com.obmero.sdk.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.obmero.core.DomiSDKEvents;

public class SocialManager {
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static SocialManager instance;
    private String whatsAppChatUrl;
    private String addChatGroupUrl;

    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    public void setWhatsAppChatUrl(String whatsAppChatUrl) {
        LogUtil.i("SocialManager---setWhatsAppChatUrl:" + whatsAppChatUrl);
        this.whatsAppChatUrl = whatsAppChatUrl;
    }
    public boolean openWhatsApp(Context context) {
        boolean ok = false;
        String reason = null;

        if (!StringUtil.isBlank(this.whatsAppChatUrl)) {
           Uri uri = Uri.parse(this.whatsAppChatUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to this package makes startActivity throw when the app is
            // absent instead of offering other handlers; the catch turns that into the
            // not-installed reason.
            intent.setPackage("com.whatsapp");

            try {
                context.startActivity(intent);
                ok = true;
                reason = null;
            } catch (Exception e) {
                reason = "未安装whats app";
            }
        } else {
            reason = "后台未配置whats app信息";
        }

        // Each call logs exactly one event: success with no params, or failure with a ReasonMap
        // whose reason tells a blank URL apart from a launch that threw.
        if (ok) {
            DomiSDKEvents.logCustomEvent("OpenWhatsappSuccess", null);
        } else {
            DomiSDKEvents.logCustomEvent("OpenWhatsappFailed", new ReasonMap(this, reason));
        }

        return ok;
    }

    public void setAddChatGroupUrl(String addChatGroupUrl) {
        LogUtil.i("SocialManager---setAddChatGroupUrl:" + addChatGroupUrl);
        this.addChatGroupUrl = addChatGroupUrl;
    }

    /**
     * Returns false both for a blank URL and for a launch that throws; the exception is swallowed
     * and no event is logged.
     */
    public boolean openAddChatGroup(Context context) {
        if (!StringUtil.isBlank(this.addChatGroupUrl)) {
            Uri uri = Uri.parse(this.addChatGroupUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
