package com.welsatra.card.vip.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.galvono.AdMasterManager;
import com.obmero.abtest.config.ApiEnvironment;
import com.obmero.sdk.net.HostConfig;
import com.unity3d.player.UnityPlayer;
import com.welsatra.card.vip.manager.AppLinkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.BackendServer;
import stub.backend.Store;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The start: runs the app from its launcher under Robolectric, with the backend stand-in, and
 * prints each screen (the activity, then each visible text with its view id). A script file named
 * by -Dhost.script takes user actions, one a line (# starts a comment):
 * <pre>
 *   login NAME          start logged in as a new backend user (before the first screen only)
 *   tap ID|TEXT         click the view with that id name, or the one showing that text
 *   type ID TEXT        type into a field ({code} types the newest code the stand-in mailed)
 *   back                press back
 *   wait MILLIS         let that much app time pass
 *   open URI            open a link as the system would (ACTION_VIEW)
 *   link URI            follow a link as the app's pages do (AppLinkManager: in-app routes too)
 *   show                print the screen again
 *   start CLASS         start that activity of the app (a game's own activity, as its host does)
 *   call CLASS.METHOD ARG...  call a public static method as a game calls the SDK, or an instance
 *                       method on the class's getInstance() (arguments are words, null for none,
 *                       comma-separated for a String[]; an interface argument prints each call it
 *                       gets; a View argument is the screen's content view)
 * </pre>
 * Activities that the app starts are followed in the order started (a singleTop one on top takes
 * the new intent); the newest one is the screen. A finished screen hands its result to the screen
 * that started it for one, and the screen it uncovers restarts and resumes. A service that the app
 * binds is created and connected. What the SDK sends to a Unity game (UnitySendMessage) and each
 * mail that the stand-in sends are printed as they come. The device starts as a fresh
 * install: the first screen asks for consent to the privacy policies.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = AppHost.BoundServices.class)
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The screens covered by another one. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** Each screen's start: the intent and the screen that made it. */
    private final Map<ActivityController<? extends Activity>, Intent> intents = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, Activity> callers = new HashMap<>();
    private int heard;
    private long mailed = -1;

    @Test
    public void run() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.setPrivacyAgreed(false);
        startProviders();
        List<String> lines = new ArrayList<>();
        String script = System.getProperty("host.script");
        if (script != null && !script.isEmpty()) {
            lines.addAll(Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8));
        }
        int first = 0;
        for (String line; first < lines.size() && ((line = lines.get(first).trim()).startsWith("login ")
                || line.isEmpty() || line.startsWith("#")); first++) {
            if (line.startsWith("login ")) {
                AppTestSupport.login(line.substring(6).trim());
            }
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launcher);
        for (String raw : lines.subList(first, lines.size())) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            act(line);
        }
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                View view = find(line.substring(4).trim());
                if (view == null) {
                    System.out.println("  no such view: " + line.substring(4).trim());
                } else {
                    // a touch goes to the clickable view under the finger: the view or its nearest clickable parent
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                }
                break;
            case "type":
                View field = find(words[1]);
                if (field instanceof EditText) {
                    ((EditText) field).setText(words.length > 2 ? words[2].replace("{code}", String.valueOf(newestCode())) : "");
                } else {
                    System.out.println("  no such field: " + words[1]);
                }
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    current().onBackPressed();
                }
                break;
            case "wait":
                AppTestSupport.pass(Long.parseLong(words[1]));
                break;
            case "open":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(words[1])));
                return;
            case "link":
                System.out.println("  " + AppLinkManager.getInstance().jump(current(), Uri.parse(words[1])));
                break;
            case "show":
                print();
                return;
            case "start":
                launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]), null);
                break;
            case "call":
                call(line.substring(5).trim().split("\\s+"));
                break;
            default:
                System.out.println("  unknown action: " + words[0]);
                return;
        }
        settle();
    }

    /** As Android does at a process start: the manifest's providers (the SDK's init among them), with the SDK's hosts on the stand-in. */
    @SuppressWarnings("unchecked")
    private static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
        }
        String base = BackendServer.start().baseUrl();
        ApiEnvironment.setBaseUrl(base);
        HostConfig.setSdkHost(base);
        HostConfig.setAnalyzeHost(base);
        HostConfig.setCustomerHost(base);
        AdMasterManager.setAdHost(base);
    }

    private void call(String[] words) throws Exception {
        int dot = words[0].lastIndexOf('.');
        Class<?> type = Class.forName(words[0].substring(0, dot));
        Method singleton = null;
        try {
            singleton = type.getMethod("getInstance");
        } catch (NoSuchMethodException e) {
            // static methods only
        }
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if ((isStatic || singleton != null) && method.getName().equals(words[0].substring(dot + 1))
                    && params.length == words.length - 1) {
                Object[] args = new Object[params.length];
                for (int i = 0; i < params.length; i++) {
                    args[i] = argument(params[i], words[i + 1]);
                }
                Object result = method.invoke(isStatic ? null : singleton.invoke(null), args);
                System.out.println("  " + (method.getReturnType() == void.class ? "done" : "= " + result));
                return;
            }
        }
        System.out.println("  no such method: " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    private Object argument(Class<?> type, String word) {
        if ("null".equals(word)) {
            return null;
        }
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                            ? System.identityHashCode(proxy) : type.getSimpleName();
                }
                System.out.println("  game hears: " + method.getName() + " " + (args == null ? "" : Arrays.toString(args)));
                return null;
            });
        }
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(word);
        }
        if (type == long.class || type == Long.class) {
            return Long.parseLong(word);
        }
        if (type == float.class || type == Float.class) {
            return Float.parseFloat(word);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(word);
        }
        if (type == Context.class || type == Activity.class) {
            return current();
        }
        if (View.class.isAssignableFrom(type)) {
            return current().findViewById(android.R.id.content);
        }
        if (type == String[].class) {
            return word.split(",");
        }
        return word;
    }

    /** Lets answers and posted work run, follows what the app started, and prints the screen. */
    private void settle() throws Exception {
        AppTestSupport.pass(500);
        follow();
        print();
    }

    private void follow() throws Exception {
        Deque<Intent> started = new ArrayDeque<>();
        Intent next;
        while ((next = AppTestSupport.nextStarted()) != null) {
            // Robolectric hands back the newest start first: each batch is followed in the order it was made
            do {
                started.push(next);
            } while ((next = AppTestSupport.nextStarted()) != null);
            Activity caller = screens.isEmpty() ? null : current();
            while ((next = started.poll()) != null) {
                launch(next, caller);
                AppTestSupport.pass(500);
            }
        }
        // a finished screen leaves the stack wherever it stands (the splash under the main page too), its
        // result goes to the screen that started it for one, and the screen it uncovers restarts and resumes
        ActivityController<? extends Activity> finished;
        while ((finished = finished()) != null) {
            boolean shown = !stopped.remove(finished);
            if (shown) {
                finished.pause();
            }
            boolean top = finished == screens.peek();
            screens.remove(finished);
            ActivityController<? extends Activity> uncovered = top && !screens.peek().get().isFinishing()
                    && stopped.remove(screens.peek()) ? screens.peek() : null;
            if (uncovered != null) {
                uncovered.restart();
            }
            Activity caller = callers.remove(finished);
            Intent intent = intents.remove(finished);
            if (caller != null && !caller.isDestroyed() && requestCode(intent) >= 0) {
                shadowOf(caller).receiveResult(intent, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
            }
            if (uncovered != null) {
                uncovered.resume();
            }
            if (shown) {
                finished.stop();
            }
            finished.destroy();
        }
    }

    /** The newest finished screen, unless it is the last one. */
    private ActivityController<? extends Activity> finished() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screens.size() > 1 && screen.get().isFinishing()) {
                return screen;
            }
        }
        return null;
    }

    /** The request code the app started that intent with: -1 when it wants no result. */
    private static int requestCode(Intent intent) {
        try {
            Object started = ReflectionHelpers.callInstanceMethod(Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread())
                    .getInstrumentation()), "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return ReflectionHelpers.getField(started, "requestCode");
        } catch (RuntimeException e) {
            // an intent of the host's own (the launcher, start CLASS)
            return -1;
        }
    }

    private void start(Intent intent) throws Exception {
        launch(intent, null);
        settle();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void launch(Intent intent, Activity caller) {
        ComponentName component = intent.getComponent();
        String name;
        if (component != null) {
            name = component.getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("  nothing opens " + intent);
                return;
            }
            name = info.activityInfo.name;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> top = screens.peek();
            ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(new Intent().setClassName(RuntimeEnvironment.getApplication(), name), 0);
            if (top != null && top.get().getClass() == type && !top.get().isFinishing() && declared != null
                    && declared.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                // singleTop: the top instance takes the intent; a recreate keeps the intent it set, as Android's relaunch does
                top.newIntent(intent);
                ReflectionHelpers.setField(top, "intent", top.get().getIntent());
                return;
            }
            if (!screens.isEmpty() && !screens.peek().get().isFinishing()) {
                screens.peek().pause().stop();
                stopped.add(screens.peek());
            }
            ActivityController controller = Robolectric.buildActivity(type, intent).setup();
            screens.push(controller);
            intents.put(controller, intent);
            callers.put(controller, caller);
        } catch (ClassNotFoundException e) {
            System.out.println("  no class " + name);
        }
    }

    private Activity current() {
        return screens.peek().get();
    }

    /** The dialog showing over the screen, if any: it takes the taps first. */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String key) {
        View root = dialog() != null ? dialog().getWindow().getDecorView() : current().getWindow().getDecorView();
        int id = current().getResources().getIdentifier(key, "id", current().getPackageName());
        if (id != 0 && root.findViewById(id) != null) {
            return root.findViewById(id);
        }
        return findText(root, key);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print() {
        List<UnityPlayer.Message> messages = UnityPlayer.sentMessages();
        for (; heard < messages.size(); heard++) {
            System.out.println("  game hears: " + messages.get(heard));
        }
        for (Map.Entry<Long, Map<String, Object>> mail : mails().tailMap(mailed, false).entrySet()) {
            System.out.println("  mail to " + mail.getValue().get("to") + ": code " + mail.getValue().get("code"));
            mailed = mail.getKey();
        }
        if (screens.isEmpty()) {
            System.out.println("== no screen");
            return;
        }
        Activity activity = current();
        System.out.println("== " + activity.getClass().getName()
                + (activity.getIntent().getData() == null ? "" : " " + activity.getIntent().getData())
                + (activity.isFinishing() ? " (closed: the app has no screen left)" : ""));
        printTree(activity.getWindow().getDecorView(), "  ");
        if (dialog() != null) {
            System.out.println("== dialog " + dialog().getClass().getName());
            printTree(dialog().getWindow().getDecorView(), "  ");
        }
    }

    /** What the stand-in mailed (its "outbox"), oldest first. */
    private static TreeMap<Long, Map<String, Object>> mails() {
        TreeMap<Long, Map<String, Object>> mails = new TreeMap<>();
        for (Map.Entry<String, Map<String, Object>> mail : Store.table("outbox").entrySet()) {
            mails.put(Long.parseLong(mail.getKey()), mail.getValue());
        }
        return mails;
    }

    private static Object newestCode() {
        return mails().isEmpty() ? null : mails().lastEntry().getValue().get("code");
    }

    private static void printTree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (view instanceof ReactRootView && ((ViewGroup) view).getChildCount() == 0) {
            System.out.println(indent + "(a React Native view of " + ((ReactRootView) view).getJSModuleName()
                    + ": its JavaScript draws it, and no JS engine runs here)");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null || id != null) {
                System.out.println(indent + (id == null ? "-" : id) + ": " + text
                        + (text.length() == 0 && hint != null ? " [" + hint + "]" : ""));
            }
        } else if (id != null && view.isClickable()) {
            System.out.println(indent + id + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent);
            }
        }
    }

    /** As Android binds a service of the app: the service is created, and its onBind's binder reaches the connection. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class BoundServices extends ShadowContextImpl {
        @Implementation
        @Override
        @SuppressWarnings("unchecked")
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info != null && app.getPackageName().equals(info.serviceInfo.packageName)) {
                try {
                    Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.serviceInfo.name), intent).create().get();
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                            new ComponentName(app, info.serviceInfo.name), service.onBind(intent));
                } catch (ClassNotFoundException e) {
                    System.out.println("  no class " + info.serviceInfo.name);
                }
            }
            return super.bindService(intent, connection, flags);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
