package com.welsatra.card.vip.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.galvono.AdMasterManager;
import com.google.gson.Gson;
import com.obmero.abtest.config.ApiEnvironment;
import com.obmero.sdk.net.HostConfig;
import com.unity3d.player.UnityPlayer;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.reactnative.base.BaseNativeManagerTest;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.BackendServer;
import stub.backend.Store;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: runs the app from its launcher under Robolectric, with the backend stand-in, and
 * prints each screen (the activity, then each visible text with its view id). A script file named
 * by -Dhost.script takes user actions, one a line (# starts a comment):
 * <pre>
 *   login NAME          start logged in as a new backend user (before the first screen only)
 *   tap ID|TEXT         click the view with that id name, or the one showing that text
 *   tap TEXT N          click the N-th view showing that text
 *   type ID TEXT        type into a field ({code} types the newest code the stand-in mailed)
 *   back                press back
 *   wait MILLIS         let that much app time pass
 *   open URI            open a link as the system would (ACTION_VIEW)
 *   link URI            follow a link as the app's pages do (AppLinkManager: in-app routes too)
 *   show                print the screen again
 *   submit NAME=VALUE...  send the web page's form as a browser does (a GET of its URL with the fields)
 *   allow | deny        answer the system's permission request (or its settings page for installing unknown apps)
 *   steps N             the step counter reads N
 *   start CLASS         start that activity of the app (a game's own activity, as its host does)
 *   call CLASS.METHOD ARG...  call a public static method as a game calls the SDK, or an instance
 *                       method on the class's getInstance() (arguments are words, null for none,
 *                       comma-separated for a String[]; an interface argument prints each call it
 *                       gets; a View argument is the screen's content view; JSON for an object, a
 *                       Map or a Bundle of strings; {code} the newest mailed code)
 *   js METHOD ARG...    call the web page's JavaScript interface as its script does ({NAME}: that
 *                       field of the newest answer that the page heard)
 *   rn MODULE.METHOD ARG...  call a native module of the app's React packages as a page's JS does
 *                       (JSON for a ReadableMap or ReadableArray; {token} the page's appContextToken)
 * </pre>
 * Activities that the app starts are followed in the order started (a singleTop one on top takes
 * the new intent); the newest one is the screen. A finished screen hands its result to the screen
 * that started it for one, and the screen it uncovers restarts and resumes; the last one, finished,
 * pauses and stops. A service that the app
 * binds is created and connected. A screen started for a result knows its caller. Views added
 * through WindowManager show over the screen, a widget
 * that the app pins is added to the home screen, the device has a step counter and a calendar, and a
 * media source plays ten seconds. What the SDK sends to a Unity game (UnitySendMessage), what the app sends to a
 * web page's script and each mail that the stand-in sends are printed as they come. The device starts as a fresh install: the first screen
 * asks for consent to the privacy policies.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {AppHost.BoundServices.class, AppHost.Launcher.class, AppHost.StepSensor.class, AppHost.PageScripts.class,
        AppHost.Installed.class})
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The screens covered by another one. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** Each screen's start: the intent and the screen that made it. */
    private final Map<ActivityController<? extends Activity>, Intent> intents = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, Activity> callers = new HashMap<>();
    private int heard;
    private long mailed = -1;
    private int widgetsShown;
    private int toasts;
    /** The id of the next download request that the system's download service takes. */
    private long downloaded;
    /** The app's React context, and the native modules of its packages by the names JS uses. */
    private ReactApplicationContext react;
    private final Map<String, NativeModule> modules = new HashMap<>();
    /** The system's permission request waiting for allow or deny, and the screen that made it. */
    private Intent asked;
    private Activity asker;

    @Test
    public void run() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.setPrivacyAgreed(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // no SIM card on this machine (Robolectric's telephony reports one ready)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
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
                String key = line.substring(4).trim();
                View view = find(key, 1);
                if (view == null && key.matches(".+\\s\\d+")) {
                    // tap TEXT N: the N-th view showing that text
                    view = find(key.replaceAll("\\s+\\d+$", ""), Integer.parseInt(key.replaceAll(".*\\s", "")));
                }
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
                View field = find(words[1], 1);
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
            case "submit":
                submit(line.split("\\s+"));
                break;
            case "allow":
            case "deny":
                if (asked == null) {
                    System.out.println("  nothing asks for a permission");
                    return;
                }
                if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(asked.getAction())) {
                    // the settings page's switch, then back to the app: the screen under the page stops, restarts and resumes
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(words[0].equals("allow"));
                    asked = null;
                    screens.peek().pause().stop().restart().resume();
                    break;
                }
                // as the system's dialog answers: each permission granted (0) or denied
                String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                int[] results = new int[names.length];
                if (words[0].equals("allow")) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                asked = null;
                break;
            case "steps":
                SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                        new float[]{Float.parseFloat(words[1])}).build());
                break;
            case "start":
                launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]), null);
                break;
            case "call":
                call(words(line.substring(5)));
                break;
            case "js":
                js(words(line.substring(3)));
                break;
            case "rn":
                rn(words(line.substring(3)));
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
        // the manifest's install-time permissions, which Android grants at install
        shadowOf((Application) app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // one shared storage, as on a device: its public folders (Download, ...) sit in it
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
        }
        // the device's calendar, which keeps the reminders that the app adds
        Robolectric.setupContentProvider(BaseNativeManagerTest.Calendar.class, "com.android.calendar");
        String base = BackendServer.start().baseUrl();
        ApiEnvironment.setBaseUrl(base);
        HostConfig.setSdkHost(base);
        HostConfig.setAnalyzeHost(base);
        HostConfig.setCustomerHost(base);
        AdMasterManager.setAdHost(base);
        AdMasterManager.setBiddingHost(base);
    }

    private void call(List<String> words) throws Exception {
        int dot = words.get(0).lastIndexOf('.');
        Class<?> type = Class.forName(words.get(0).substring(0, dot));
        Method singleton = null;
        try {
            singleton = type.getMethod("getInstance");
        } catch (NoSuchMethodException e) {
            // static methods only
        }
        for (Method method : type.getMethods()) {
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if ((isStatic || singleton != null) && method.getName().equals(words.get(0).substring(dot + 1))
                    && method.getParameterCount() == words.size() - 1) {
                invoke(isStatic ? null : singleton.invoke(null), method, words);
                return;
            }
        }
        System.out.println("  no such method: " + words.get(0) + " with " + (words.size() - 1) + " arguments");
    }

    /** Calls the target's public method of that name that takes the words after the first; false if it has none. */
    private boolean invoke(Object target, String name, List<String> words) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == words.size() - 1) {
                invoke(target, method, words);
                return true;
            }
        }
        return false;
    }

    /** Calls the method with the words after the first as its arguments, and prints what it returns. */
    private void invoke(Object target, Method method, List<String> words) throws Exception {
        Object[] args = new Object[method.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            args[i] = argument(method.getParameterTypes()[i], method.getGenericParameterTypes()[i], words.get(i + 1));
        }
        method.setAccessible(true);
        Object result = method.invoke(target, args);
        System.out.println("  " + (method.getReturnType() == void.class ? "done" : "= " + result));
    }

    @SuppressWarnings("unchecked")
    private Object argument(Class<?> type, Type generic, String word) {
        word = word.replace("{code}", String.valueOf(newestCode()));
        // {NAME}: that field of the newest answer that the page heard, as its script reads it
        word = Pattern.compile("\\{(\\w+)}").matcher(word).replaceAll(name -> Matcher.quoteReplacement(
                Pattern.compile("\"" + name.group(1) + "\":\"?([^\",}]*)").matcher(PageScripts.heard).results().findFirst()
                        .map(found -> found.group(1)).orElse(name.group())));
        if ("null".equals(word)) {
            return null;
        }
        if (type != String.class && (word.startsWith("{") || word.startsWith("["))) {
            // JSON: React Native's map or array, a Bundle of strings, or the object that Gson makes
            if (type == Bundle.class) {
                Bundle bundle = new Bundle();
                ((Map<String, Object>) new Gson().fromJson(word, Map.class)).forEach((key, value) -> bundle.putString(key, String.valueOf(value)));
                return bundle;
            }
            return type == ReadableMap.class || type == ReadableArray.class ? readable(new Gson().fromJson(word, Object.class)) : new Gson().fromJson(word, generic);
        }
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                            ? System.identityHashCode(proxy) : type.getSimpleName();
                }
                System.out.println("  " + type.getSimpleName() + " gets: " + method.getName() + " " + (args == null ? "" : Arrays.deepToString(args)));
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

    /** A JSON value as React Native hands it to a native module: objects and arrays as its maps and arrays. */
    @SuppressWarnings("unchecked")
    private static Object readable(Object json) {
        List<Object> items = new ArrayList<>();
        if (json instanceof Map) {
            ((Map<String, Object>) json).forEach((key, value) -> Collections.addAll(items, key, readable(value)));
            return JavaOnlyMap.of(items.toArray());
        }
        if (json instanceof List) {
            ((List<Object>) json).forEach(value -> items.add(readable(value)));
            return JavaOnlyArray.from(items);
        }
        return json;
    }

    /** A word, or a JSON object or array with its spaces up to the brace or bracket that ends a word. */
    private static final Pattern WORD = Pattern.compile("[{\\[].*?[}\\]](?=\\s|$)|\\S+");

    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        for (Matcher matcher = WORD.matcher(line.trim()); matcher.find(); ) {
            words.add(matcher.group());
        }
        return words;
    }

    /** As the web page's script calls the app: a method of a JavaScript interface that the page's web view got. */
    @SuppressWarnings("unchecked")
    private void js(List<String> words) throws Exception {
        WebView web = webView();
        for (Object bridge : web == null ? Collections.emptyList()
                : ((Map<String, Object>) ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces")).values()) {
            if (invoke(bridge, words.get(0), words)) {
                return;
            }
        }
        System.out.println("  no web page with " + words.get(0) + " for " + (words.size() - 1) + " arguments");
    }

    /**
     * The screen's web view. A React Native WebPage's is made as its JavaScript makes it: by the view
     * manager named WebView in the app's packages, with the page's url.
     */
    private WebView webView() {
        View root = current().getWindow().getDecorView();
        WebView web = (WebView) find(root, view -> view instanceof WebView, new int[]{1});
        ReactRootView page = (ReactRootView) find(root, view -> view instanceof ReactRootView
                && "WebPage".equals(((ReactRootView) view).getJSModuleName()), new int[]{1});
        for (ReactPackage reactPackage : web == null && page != null ? packages() : Collections.<ReactPackage>emptyList()) {
            for (ViewManager<?, ?> manager : reactPackage.createViewManagers(react())) {
                if (manager.getName().equals("WebView")) {
                    // the view's context holds a React context of its own: the app's has no message queues here
                    web = (WebView) manager.createView(View.NO_ID, new ThemedReactContext(new ReactApplicationContext(current()), current()),
                            new ReactStylesDiffMap(JavaOnlyMap.of("url", page.getAppProperties().getString("url"))), null, null);
                    page.addView(web);
                }
            }
        }
        return web;
    }

    /** As a React Native page's JavaScript calls a native module of the app's packages, each made once and initialized. */
    private void rn(List<String> words) throws Exception {
        react();
        for (ReactPackage reactPackage : modules.isEmpty() ? packages() : Collections.<ReactPackage>emptyList()) {
            for (NativeModule module : reactPackage.createNativeModules(react)) {
                module.initialize();
                modules.put(module.getName(), module);
            }
        }
        words.replaceAll(word -> word.replace("{token}", String.valueOf(ContextKeyManager.getInstance().getKey(current()))));
        String[] name = words.get(0).split("\\.", 2);
        NativeModule module = modules.get(name[0]);
        if (module == null || name.length < 2 || !invoke(module, name[1], words)) {
            System.out.println("  no such method: " + words.get(0) + " with " + (words.size() - 1) + " arguments");
        }
    }

    /** The app's React context, made once, with the screen as its current activity. */
    private ReactApplicationContext react() {
        if (react == null) {
            react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            // the JavaScript side of the bridge, which no engine runs here: it takes the events that the app sends it
            ReflectionHelpers.setField(react, "mCatalystInstance", Proxy.newProxyInstance(CatalystInstance.class.getClassLoader(),
                    new Class<?>[]{CatalystInstance.class}, (instance, method, args) -> method.getName().equals("getJSModule")
                            ? Proxy.newProxyInstance(CatalystInstance.class.getClassLoader(), new Class<?>[]{(Class<?>) args[0]}, (module, call, values) -> null)
                            : method.getReturnType() == boolean.class ? false : null));
        }
        react.onHostResume(current());
        return react;
    }

    /** The app's React packages; the core ones make their modules and views on demand, and none of those is called here. */
    private static List<ReactPackage> packages() {
        List<ReactPackage> packages = new ArrayList<>(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getPackages());
        packages.removeIf(reactPackage -> reactPackage instanceof TurboReactPackage);
        return packages;
    }

    /** Lets answers and posted work run, does the downloads the app queued, follows what the app started, and prints the screen. */
    private void settle() throws Exception {
        AppTestSupport.pass(500);
        download();
        follow();
        print();
    }

    /** As the system's download service does: each request the app queued is fetched from its url into its destination and reported complete. */
    private void download() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (long last = ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter"); downloaded <= last; downloaded++) {
            // a request that the app removed is gone
            ShadowDownloadManager.ShadowRequest request = manager.getRequest(downloaded) == null ? null : shadowOf(manager.getRequest(downloaded));
            if (request != null) {
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    Files.createDirectories(Paths.get(request.getDestination().getPath()).getParent());
                    request.setTotalSize(Files.write(Paths.get(request.getDestination().getPath()), in.readAllBytes()).toFile().length());
                }
                request.setBytesSoFar(request.getTotalSize());
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("  the system downloaded " + request.getUri() + " (" + request.getTotalSize() + " bytes)");
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloaded));
                AppTestSupport.pass(500);
            }
        }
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
        // the last screen finished: it pauses and stops as on Android, and the app leaves the foreground
        if (screens.size() == 1 && current().isFinishing() && stopped.add(screens.peek())) {
            screens.peek().pause().stop();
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
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) || Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction())) {
            // the system's permission dialog, or its settings page for installing unknown apps: allow or deny answers it
            asked = intent;
            asker = caller;
            return;
        } else if (component != null) {
            name = component.getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("  " + ("application/vnd.android.package-archive".equals(intent.getType())
                        ? "the package installer gets " + intent.getData() : "nothing opens " + intent));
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
            ActivityController controller = Robolectric.buildActivity(type, intent);
            if (caller != null && requestCode(intent) >= 0) {
                // started for a result: it knows its caller, as Android tells it
                shadowOf((Activity) controller.get()).setCallingActivity(caller.getComponentName());
                shadowOf((Activity) controller.get()).setCallingPackage(caller.getPackageName());
            }
            controller.setup();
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
        // a finished screen's windows go with it
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing()) ? dialog : null;
    }

    /** The view with that id name, or the n-th showing that text: in the added windows, topmost first, then the dialog or the screen. */
    private View find(String key, int n) {
        List<View> roots = windows();
        Collections.reverse(roots);
        roots.add(dialog() != null ? dialog().getWindow().getDecorView() : current().getWindow().getDecorView());
        int id = current().getResources().getIdentifier(key, "id", current().getPackageName());
        int[] left = {n};
        for (View root : roots) {
            View found = id != 0 && root.findViewById(id) != null ? root.findViewById(id)
                    : find(root, view -> view instanceof TextView && key.contentEquals(((TextView) view).getText()), left);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The left[0]-th visible view that passes the test, counting down left[0]. */
    private static View find(View view, Predicate<View> test, int[] left) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view) && --left[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test, left);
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
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (; widgetsShown < Launcher.widgets.size(); widgetsShown++) {
            System.out.println("  widget added to the home screen:");
            printTree(shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(Launcher.widgets.get(widgetsShown)), "    ");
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
        for (View window : windows()) {
            System.out.println("== window " + window.getClass().getName());
            printTree(window, "  ");
        }
        if (asked != null) {
            System.out.println("== the system asks to allow " + (asked.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)
                    ? String.join(", ", asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                    : "installing unknown apps (its settings page, " + asked.getData() + ")") + ": allow or deny");
        }
    }

    /** The views added through WindowManager besides the screens' and dialogs' windows, oldest first. */
    private static List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews()) {
            if (!view.getClass().getName().equals("com.android.internal.policy.DecorView")) {
                windows.add(view);
            }
        }
        return windows;
    }

    /** Sends the web page's form as a browser does: a GET of the page's URL with the fields (the words after the action); prints the answer's text. */
    private void submit(String[] fields) throws Exception {
        WebView page = webView();
        if (page == null) {
            System.out.println("  no web page");
            return;
        }
        StringBuilder url = new StringBuilder(page.getUrl());
        for (int i = 1; i < fields.length; i++) {
            String[] pair = fields[i].split("=", 2);
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.length > 1 ? pair[1] : "", "UTF-8"));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            System.out.println("  " + new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s)<(script|style)\\b.*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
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

    /**
     * As Android starts an activity: an explicit one that is not on this device (its app not installed) throws to the caller,
     * and so does an app's link that no app here opens (a wallet's weixin://; the device's browser takes http and https).
     */
    @Implements(Instrumentation.class)
    public static class Installed extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                Intent intent, int requestCode, Bundle options) {
            if (intent.getComponent() != null) {
                try {
                    Class.forName(intent.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    System.out.println("  no app has " + intent.getComponent().flattenToShortString());
                    throw new ActivityNotFoundException("Unable to find explicit activity class " + intent.getComponent().toShortString());
                }
            } else if (intent.getData() != null && intent.getType() == null && !Arrays.asList("http", "https", "package").contains(intent.getScheme())
                    && who.getPackageManager().resolveActivity(intent, 0) == null) {
                System.out.println("  no app opens " + intent.getData());
                throw new ActivityNotFoundException("No Activity found to handle " + intent);
            }
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }
    }

    /**
     * A web page's side of its web view: what the app sends to the page's script is printed, a page whose host this
     * machine can't reach (no such name, or no connection) is reported to the web view's client, and a page that moves on
     * by itself (a redirect) goes first to the client's shouldOverrideUrlLoading, as a device's web view does.
     */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        static String heard = "";

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            System.out.println("  page hears: " + script);
            heard = script;
            super.evaluateJavascript(script, callback);
        }

        @Implementation
        @Override
        protected void loadUrl(String url) {
            if (url.startsWith("javascript:")) {
                System.out.println("  page hears: " + url);
                heard = url;
            }
            super.loadUrl(url);
        }

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            Uri page = Uri.parse(url);
            if (!url.startsWith("http") || page.getHost() == null) {
                return;
            }
            int error = WebViewClient.ERROR_HOST_LOOKUP;
            WebView view = ReflectionHelpers.getField(this, "realWebView");
            try {
                InetAddress.getByName(page.getHost());
                error = WebViewClient.ERROR_CONNECT;
                HttpURLConnection browser = (HttpURLConnection) new URL(url).openConnection();
                browser.setConnectTimeout(2000);
                browser.setInstanceFollowRedirects(false);
                if (headers != null) {
                    headers.forEach(browser::setRequestProperty);
                }
                String next = browser.getResponseCode() / 100 == 3 ? browser.getHeaderField("Location") : null;
                if (next != null) {
                    // the client is asked once the app has set it up; a page it does not take loads as before
                    RuntimeEnvironment.getApplication().getMainExecutor().execute(() -> {
                        WebViewClient client = getWebViewClient() == null ? new WebViewClient() : getWebViewClient();
                        if (!client.shouldOverrideUrlLoading(view, request(Uri.parse(next)))) {
                            view.loadUrl(next);
                        }
                    });
                }
            } catch (IOException e) {
                int code = error;
                System.out.println("  the web view can't reach " + url);
                WebResourceRequest request = request(page);
                WebViewClient client = getWebViewClient() == null ? new WebViewClient() : getWebViewClient();
                RuntimeEnvironment.getApplication().getMainExecutor().execute(() -> client.onReceivedError(view, request, new WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return code;
                    }

                    @Override
                    public CharSequence getDescription() {
                        return code == WebViewClient.ERROR_HOST_LOOKUP ? "net::ERR_NAME_NOT_RESOLVED" : "net::ERR_CONNECTION_REFUSED";
                    }
                }));
            }
        }

        /** The main frame's GET of that page, as the web view hands it to its client. */
        private static WebResourceRequest request(Uri page) {
            return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? page
                            : method.getName().equals("getMethod") ? "GET"
                            : method.getReturnType() == boolean.class ? (Object) method.getName().equals("isForMainFrame") : null);
        }
    }

    /** As a launcher takes a widget pin request: it binds a widget, the provider updates it, and the app gets the success callback. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        static final List<Integer> widgets = new ArrayList<>();

        @Implementation
        @Override
        protected boolean isRequestPinAppWidgetSupported() {
            return true;
        }

        @Implementation
        @Override
        protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent callback) {
            Application app = RuntimeEnvironment.getApplication();
            int id = widgets.size() + 1;
            shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, provider);
            widgets.add(id);
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
            try {
                if (callback != null) {
                    callback.send(app, 0, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
                }
            } catch (PendingIntent.CanceledException e) {
                System.out.println("  the pin callback was cancelled");
            }
            return true;
        }
    }

    /** The device's step counter, there from the app's start. */
    @Implements(SensorManager.class)
    public static class StepSensor extends ShadowSensorManager {
        @Implementation
        @Override
        protected Sensor getDefaultSensor(int type) {
            if (type == Sensor.TYPE_STEP_COUNTER && getSensorList(type).isEmpty()) {
                addSensor(ShadowSensor.newInstance(type));
            }
            return super.getDefaultSensor(type);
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
