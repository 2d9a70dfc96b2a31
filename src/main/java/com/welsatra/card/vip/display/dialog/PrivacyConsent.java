package com.welsatra.card.vip.display.dialog;

import android.app.Activity;
import android.content.Context;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.ProtocolActivity;
import com.welsatra.card.vip.callback.ActionCallback;
import com.welsatra.card.vip.callback.PageCallback;
import com.welsatra.card.vip.net.bean.HeaderInfo;
import com.welsatra.card.vip.util.SpUtils;
import com.obmero.constants.DomiConstants;

/**
 * 首次启动的隐私授权：用户同意前启动页只显示 PrivacyDialog，不做别的事。同意后记下
 * CAN_INIT_ALL_SDK，请求头才读取设备信息；不同意则关闭页面。
 */
public final class PrivacyConsent {

    private PrivacyConsent() {
    }

    public static boolean isAgreed(Context context) {
        return SpUtils.getBoolean(context, DomiConstants.PreferenceKeys.CAN_INIT_ALL_SDK, false);
    }

    /**
     * Runs onAgreed at once when the user agreed before; otherwise shows the dialog over the
     * activity and runs it when the user agrees.
     */
    public static void request(final Activity activity, final Runnable onAgreed) {
        if (isAgreed(activity)) {
            onAgreed.run();
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity, new PageCallback() {
            @Override
            public void onStart() {
                // 不同意
                activity.finish();
            }

            @Override
            public void onStop() {
                // 同意
                SpUtils.setBoolean(activity, DomiConstants.PreferenceKeys.CAN_INIT_ALL_SDK, true);
                HeaderInfo.getInstance().init(activity.getApplicationContext());
                onAgreed.run();
            }
        });
        String content = activity.getString(R.string.app_login_privacy_content);
        String agreement = activity.getString(R.string.user_protocol);
        String policy = activity.getString(R.string.user_privacy_protocol);
        int agreementAt = content.indexOf(agreement);
        int policyAt = content.indexOf(policy);
        dialog.setTitleText(activity.getString(R.string.app_login_privacy_title));
        dialog.setLinkText(dialog.getContentView(), content,
                new int[]{agreementAt, policyAt},
                new int[]{agreementAt + agreement.length() - 1, policyAt + policy.length() - 1},
                R.color.app_login_accent,
                new ActionCallback[]{() -> ProtocolActivity.toUserServiceProtocol(activity),
                        () -> ProtocolActivity.toUserPrivacyProtocol(activity)});
        dialog.setTipsText(activity.getString(R.string.app_login_privacy_tips));
        dialog.setAgreeText(activity.getString(R.string.app_login_privacy_agree));
        dialog.setDisagreeText(activity.getString(R.string.app_login_privacy_disagree));
    }
}
