package com.ralradex.base.common.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DelegateFragmentTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private final List<Boolean> grants = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    private ShadowActivity.PermissionsRequest request() {
        DelegateFragment.requestPermission(activity, CAMERA, grants::add);
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void permissionRequestedAfterAttachAndAnsweredGranted() {
        ShadowActivity.PermissionsRequest asked = request();
        assertNotNull(asked);
        assertEquals(CAMERA[0], asked.requestedPermissions[0]);

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true), grants);
    }

    @Test
    public void deniedOrCancelledRequestAnswersFalse() {
        ShadowActivity.PermissionsRequest asked = request();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        DelegateFragment fragment = (DelegateFragment) activity.getSupportFragmentManager().findFragmentByTag("permission");
        fragment.onRequestPermissionsResult(1, CAMERA, new int[0]);
        fragment.onRequestPermissionsResult(2, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(false, false), grants);
    }

    @Test
    public void activityResultReachesTheCallbackOnce() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        List<Object[]> results = new ArrayList<>();
        DelegateFragment.startActivityForResult(activity, pick,
                (requestCode, resultCode, data) -> results.add(new Object[]{requestCode, resultCode, data}));
        shadowOf(getMainLooper()).idle();
        assertSame(pick, shadowOf(activity).getNextStartedActivityForResult().intent);

        Intent data = new Intent().putExtra("uri", "content://x");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        assertEquals(1, results.size());
        assertEquals(11, results.get(0)[0]);
        assertEquals(Activity.RESULT_OK, results.get(0)[1]);
        assertEquals("content://x", ((Intent) results.get(0)[2]).getStringExtra("uri"));

        DelegateFragment fragment = (DelegateFragment) activity.getSupportFragmentManager().findFragmentByTag("DelegateFragment");
        fragment.onActivityResult(11, Activity.RESULT_OK, data);
        assertEquals(1, results.size());
    }

    @Test
    public void newRequestDropsThePendingCallback() {
        List<Boolean> first = new ArrayList<>();
        DelegateFragment.requestPermission(activity, CAMERA, first::add);
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = request();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(), first);
        assertEquals(List.of(true), grants);
    }

    @Test
    public void returnCallbackReportsAddedThenReturnOnlyOnce() {
        List<String> events = new ArrayList<>();
        DelegateFragment.onResume(activity.getSupportFragmentManager(), new DelegateFragment.ReturnCallback() {
            public void onAdded() {
                events.add("added");
            }

            public void onReturn() {
                events.add("return");
            }
        });
        shadowOf(getMainLooper()).idle();
        controller.pause().resume().pause().resume();
        assertEquals(List.of("added", "return"), events);
    }
}
