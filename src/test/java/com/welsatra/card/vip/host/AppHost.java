package com.welsatra.card.vip.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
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
import com.obmero.sdk.net.HostConfig;
import com.unity3d.player.UnityPlayer;
import com.welsatra.card.vip.manager.AppLinkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.BackendServer;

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
import java.util.List;

/**
 * The start: runs the app from its launcher under Robolectric, with the backend stand-in, and
 * prints each screen (the activity, then each visible text with its view id). A script file named
 * by -Dhost.script takes user actions, one a line (# starts a comment):
 * <pre>
 *   login NAME          start logged in as a new backend user (before the first screen only)
 *   tap ID|TEXT         click the view with that id name, or the one showing that text
 *   type ID TEXT        type into a field
 *   back                press back
 *   wait MILLIS         let that much app time pass
 *   open URI            open a link as the system would (ACTION_VIEW)
 *   link URI            follow a link as the app's pages do (AppLinkManager: in-app routes too)
 *   show                print the screen again
 *   start CLASS         start that activity of the app (a game's own activity, as its host does)
 *   call CLASS.METHOD ARG...  call a public static method as a game calls the SDK (arguments are
 *                       words, null for none; an interface argument prints each call it gets)
 * </pre>
 * Activities that the app starts are followed in the order started (a singleTop one on top takes
 * the new intent); the newest one is the screen. What the SDK sends to a Unity game
 * (UnitySendMessage) is printed as it comes. The device starts as a fresh
 * install: the first screen asks for consent to the privacy policies.
 */
@RunWith(AppTestRunner.class)
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int heard;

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
                    ((EditText) field).setText(words.length > 2 ? words[2] : "");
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
                launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]));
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
        HostConfig.setSdkHost(base);
        HostConfig.setAnalyzeHost(base);
        HostConfig.setCustomerHost(base);
        AdMasterManager.setAdHost(base);
    }

    private void call(String[] words) throws Exception {
        int dot = words[0].lastIndexOf('.');
        Class<?> type = Class.forName(words[0].substring(0, dot));
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(words[0].substring(dot + 1))
                    && params.length == words.length - 1) {
                Object[] args = new Object[params.length];
                for (int i = 0; i < params.length; i++) {
                    args[i] = argument(params[i], words[i + 1]);
                }
                Object result = method.invoke(null, args);
                System.out.println("  " + (method.getReturnType() == void.class ? "done" : "= " + result));
                return;
            }
        }
        System.out.println("  no such method: " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    private Object argument(Class<?> type, String word) {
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
        if ("null".equals(word)) {
            return null;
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
            while ((next = started.poll()) != null) {
                launch(next);
                AppTestSupport.pass(500);
            }
        }
        // a finished screen leaves the stack wherever it stands (the splash under the main page too)
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screens.size() > 1 && screen.get().isFinishing()) {
                if (screen == screens.peek()) {
                    screen.pause().stop();
                }
                screens.remove(screen);
                screen.destroy();
            }
        }
    }

    private void start(Intent intent) throws Exception {
        launch(intent);
        settle();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void launch(Intent intent) {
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
            }
            ActivityController controller = Robolectric.buildActivity(type, intent).setup();
            screens.push(controller);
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

    private static void printTree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (view instanceof ReactRootView && ((ViewGroup) view).getChildCount() == 0) {
            System.out.println(indent + "(a React Native view: its JavaScript draws it, and no JS engine runs here)");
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
