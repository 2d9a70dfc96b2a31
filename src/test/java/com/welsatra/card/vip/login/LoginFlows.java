package com.welsatra.card.vip.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.login.views.VerifyEmailActivity;
import com.obmero.sdk.base.SDKInitProvider;
import com.obmero.sdk.net.HostConfig;

import org.robolectric.Robolectric;

import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.Store;

/** What the login and account tests share: the SDK on the stand-in, screens driven by their views. */
public final class LoginFlows {

    private LoginFlows() {
    }

    /** A fresh app and store, with the SDK's providers started and its host on the stand-in. */
    public static void start() throws Exception {
        AppTestSupport.reset();
        Robolectric.setupContentProvider(SDKInitProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.welsatra.card.vip.FacebookInitProvider");
        HostConfig.setSdkHost(BackendServer.start().baseUrl());
    }

    /** Opens a screen as the app starts it, and lets its first frame (the bindings) run. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.pass(100);
        return activity;
    }

    /** Waits for the next screen the app starts, checks it is of that type, and opens it. */
    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent next = AppTestSupport.awaitStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppTestSupport.pass(50);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The newest code the stand-in "mailed" to the address, once it has one. */
    public static String awaitCodeSentTo(String email) throws Exception {
        String[] code = new String[1];
        AppTestSupport.await(() -> {
            long newest = -1;
            for (Map.Entry<String, Map<String, Object>> mail : Store.table("outbox").entrySet()) {
                if (email.equals(mail.getValue().get("to")) && Long.parseLong(mail.getKey()) > newest) {
                    newest = Long.parseLong(mail.getKey());
                    code[0] = (String) mail.getValue().get("code");
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Registers on the login page's register tab with the mailed code, up to the main page. */
    public static void register(String email, String password) throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class, new Intent());
        VerifyEmailActivity verify = toVerifyEmail(login, email, password);
        type(verify, R.id.edit_enter_verify_code, awaitCodeSentTo(email));
        tap(verify, R.id.btn_change);
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
    }

    /** On the register tab, enters the account and asks for the email's verification page (and code). */
    public static VerifyEmailActivity toVerifyEmail(NewLoginActivity login, String email, String password) throws Exception {
        Store.table("outbox").clear();
        tap(login, R.id.linear_register);
        type(login, R.id.edit_enter_email, email);
        type(login, R.id.edit_enter_password, password);
        tap(login, R.id.btn_sign_in);
        return follow(VerifyEmailActivity.class);
    }

    /** The app user (backend record) with this email, or null. */
    public static Map<String, Object> userWithEmail(String email) {
        for (Map<String, Object> user : Store.table("app_users").values()) {
            if (email.equals(user.get("email"))) {
                return user;
            }
        }
        return null;
    }
}
