package com.welsatra.card.vip.reactnative.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport.JsCallback;
import com.welsatra.card.vip.reactnative.RnTestSupport.JsPromise;
import com.welsatra.card.vip.reactnative.common.CommonRNActivity;
import com.welsatra.card.vip.reactnative.module.RNStorageManagerModule;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.obmero.ad.view.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseNativeManager's methods as JS calls them from an RN page. */
@RunWith(AppTestRunner.class)
public class BaseNativeManagerTest {

    private RNBaseReactModule module;
    private CommonRNActivity page;
    private String pageToken;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        module = RnTestSupport.module(new BaseReactPackage(), "BaseNativeManager");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("client://common_rn_page?componentName=OrderPage"));
        page = Robolectric.buildActivity(CommonRNActivity.class, link).setup().get();
        pageToken = ContextKeyManager.getInstance().getKey(page);
    }

    private static Object answer(JsPromise promise) {
        assertTrue(promise.done());
        return promise.value();
    }

    @Test
    public void localStorageKeepsWhatJsStores() {
        module.setDataFromLocal("nick", JavaOnlyMap.of("value", "Lin"), new JsPromise().promise);
        module.setDataFromLocal("count", JavaOnlyMap.of("value", 3.7), new JsPromise().promise);

        JsPromise nick = new JsPromise();
        module.getStringFromLocal("nick", nick.promise);
        JsPromise count = new JsPromise();
        module.getNumberFromLocal("count", count.promise);
        assertEquals("Lin", answer(nick));
        assertEquals(3, answer(count));

        module.clearLocal("nick", new JsPromise().promise);
        JsPromise cleared = new JsPromise();
        module.getStringFromLocal("nick", cleared.promise);
        assertEquals("", answer(cleared));
    }

    @Test
    public void memoryStorageIsSharedWithTheStorageModule() {
        RNStorageManagerModule storage = RnTestSupport.module(new BaseReactPackage(), "RNStorageManager");
        module.setToMemory("coupon", JavaOnlyMap.of("value", "C-2024"), new JsPromise().promise);

        JsPromise read = new JsPromise();
        storage.getValue("coupon", read.promise);
        assertEquals("\"C-2024\"", answer(read));

        storage.removeValue("coupon");
        JsPromise gone = new JsPromise();
        module.getFromMemory("coupon", gone.promise);
        assertNull(answer(gone));
    }

    @Test
    public void aLinkFromJsOpensItsPageAndIsRemembered() {
        String link = "client://common_rn_page?componentName=SubsidyBuyPage";
        module.jumpApplink(pageToken, link);
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(link, next.getDataString());
        JsPromise jumped = new JsPromise();
        module.hasJump(link, jumped.promise);
        assertEquals(true, answer(jumped));
    }

    @Test
    public void aCalendarEventFromJsIsAddedOncePermitted() {
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        module.addToCalendar(pageToken, JavaOnlyMap.of("title", "Double 11", "desc", "The sale starts",
                "startTime", 1700000000000.0, "endTime", 1700003600000.0, "previousTime", 600000.0, "hasAlarm", true));
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        assertEquals(1, calendar.events.size());
        assertEquals("Double 11", calendar.events.get(0).getAsString("title"));
        assertEquals(1700000000000L, (long) calendar.events.get(0).getAsLong("dtstart"));
        assertEquals(10L, (long) calendar.reminders.get(0).getAsLong("minutes"));
    }

    @Test
    public void jsFindsTheNativeAdViewInThePackage() {
        ViewManager manager = new BaseReactPackage().createViewManagers(RnTestSupport.reactContext()).stream()
                .filter(m -> m.getName().equals("NativeAdView")).findFirst().get();
        assertTrue(manager.createView(1, new ThemedReactContext(RnTestSupport.reactContext(), page), null, null, null) instanceof NativeAdView);
    }

    @Test
    public void callsWithMissingArgumentsAnswerWithoutEffect() {
        JsPromise stored = new JsPromise();
        module.setDataFromLocal("nick", new JavaOnlyMap(), stored.promise);
        assertNull(answer(stored));
        JsPromise nick = new JsPromise();
        module.getStringFromLocal("nick", nick.promise);
        assertEquals("", answer(nick));

        JsCallback abTest = new JsCallback();
        module.getABTestInfo(null, abTest);
        assertEquals(0, abTest.args.length);

        String link = "client://common_rn_page?componentName=FlashSalePage";
        module.jumpApplink("no-such-page", link);
        module.addToCalendar(pageToken, null);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(page).getLastRequestedPermission());
        JsPromise jumped = new JsPromise();
        module.hasJump(link, jumped.promise);
        assertFalse((Boolean) answer(jumped));
    }

    /** The system calendar's provider: keeps its calendars, events and reminders. */
    public static class Calendar extends ContentProvider {
        final List<ContentValues> calendars = new ArrayList<>();
        final List<ContentValues> events = new ArrayList<>();
        final List<ContentValues> reminders = new ArrayList<>();

        private List<ContentValues> table(Uri uri) {
            switch (uri.getLastPathSegment()) {
                case "calendars":
                    return calendars;
                case "events":
                    return events;
                default:
                    return reminders;
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (int i = 0; i < table(uri).size(); i++) {
                cursor.addRow(new Object[]{i + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = table(uri);
            rows.add(values);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
