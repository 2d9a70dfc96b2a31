/*
 * Receives Xiaomi push SDK broadcasts and converts them to DomiPush calls. Registration results
 * are forwarded according to MiPushProvider.registerType, notification arrivals and clicks go to
 * the push receiver, and pass-through messages are URL-decoded, parsed as JSON and handed to the
 * pass-through receiver with their task id. All output goes through the DomiPushHandler singleton,
 * and every message is tagged with the platform name "xiaomi".
 */
package com.obmero.push.mi;

import android.content.Context;

import com.obmero.push.core.DomiPushHandler;
import com.obmero.push.core.DomiPushMessage;
import com.obmero.push.core.DomiPushPlatform;
import com.obmero.push.core.DomiPushRegisterType;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：小米消息接收器
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    DomiPushHandler handler = DomiPushHandler.getInstance();

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing or short argument lists give null rather than throwing; the first argument
        // becomes the platform's id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        handler.getLogger().logInfo(MiPushProvider.TAG,"onReceiveRegisterResult:"+message);
        // Only a successful register command counts; any other command or a nonzero result code is
        // only logged.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            DomiPushPlatform plat = new DomiPushPlatform("xiaomi", cmdArg1);
            // A type of all reports to both receivers; if registerType is none of the three
            // values, nothing is reported.
            if(MiPushProvider.registerType == DomiPushRegisterType.all){
                handler.getPushReceiver().onRegisterSucceed(context,plat);
                handler.getPassThroughReceiver().onRegisterSucceed(context,plat);
            }else if(MiPushProvider.registerType == DomiPushRegisterType.notification){
                handler.getPushReceiver().onRegisterSucceed(context,plat);
            }else if(MiPushProvider.registerType == DomiPushRegisterType.passThrough){
                handler.getPassThroughReceiver().onRegisterSucceed(context,plat);
            }
        }

    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        handler.getLogger().logInfo("xiaomi", "消息点击onNotificationMessageClicked：" + message.toString());
        DomiPushMessage domiPushMessage = new DomiPushMessage();
        domiPushMessage.setPlatform("xiaomi");
        domiPushMessage.setTitle(message.getTitle());
        domiPushMessage.setDescription(message.getDescription());
        domiPushMessage.setPayload(message.getContent());
        // Click events carry no task id, so null is passed.
        handler.getPushReceiver().onNotificationMessageClicked(context, domiPushMessage,null);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        handler.getLogger().logInfo("xiaomi", "消息到达onNotificationMessageArrived：" + message.toString());
        DomiPushMessage domiPushMessage = new DomiPushMessage();
        domiPushMessage.setPlatform("xiaomi");
        domiPushMessage.setTitle(message.getTitle());
        domiPushMessage.setDescription(message.getDescription());
        domiPushMessage.setPayload(message.getContent());
        handler.getPushReceiver().onNotificationMessageArrived(context, domiPushMessage);

    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        handler.getLogger().logInfo("xiaomi","onRequirePermissions 缺少权限: " + Arrays.toString(permissions));
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        handler.getLogger().logInfo(MiPushProvider.TAG, "消息透传onReceivePassThroughMessage：" + message.toString());
        DomiPushMessage msg = new DomiPushMessage();
        msg.setPlatform("xiaomi");
        msg.setTitle(message.getTitle());
        // Both start empty so a decode or parse failure still delivers a message, with an empty
        // payload and task id.
        String taskId = "";
        String payload = "";
        try {
            //解码数据
            String content = URLDecoder.decode(message.getContent(),"UTF-8");
            handler.getLogger().logInfo(MiPushProvider.TAG, "解码content:" + content);
            JSONObject object = new JSONObject(content);
            // taskId is optional and defaults to empty, while payload is required, so a missing
            // payload key throws JSONException and both end up empty; for example content
            // %7B%22payload%22%3A%22x%22%7D decodes to {"payload":"x"}, giving payload "x" and
            // taskId "".
            taskId = object.optString("taskId", "");
            payload = object.getString("payload");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reset because optString may already have set taskId before getString failed.
            taskId = "";
        }
        msg.setPayload(payload);
        msg.setDescription(message.getDescription());
        // Marked pass-through unconditionally, unlike the FCM path that decides from the
        // notification.
        msg.setPassThrough(true);
        handler.getPassThroughReceiver().onReceiveMessage(context, msg, taskId);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        handler.getLogger().logInfo(MiPushProvider.TAG, "onCommandResult:" + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

    }
}
