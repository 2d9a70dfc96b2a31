package com.base.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.base.permission.inteface.IPermRequestCallBackExt;
import com.base.permission.inteface.PermissionCallback;
import com.base.util.io.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/**
 * S11 runtime permissions, asked as the SDK asks them (PermissionFactory), answered through the
 * activity's permission result that reaches DelegateFragment2.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private ActivityController<Activity> controller;
    private Activity activity;
    private ShadowApplication app;
    private final Answer answer = new Answer();

    static class Answer implements IPermRequestCallBackExt {
        int finished;
        int cancelled;

        @Override
        public void onFinishPermissionAsk() {
            finished++;
        }

        @Override
        public void onCancel() {
            cancelled++;
        }
    }

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        app = shadowOf(activity.getApplication());
        app.denyPermissions(STORAGE, PHONE);
    }

    private void ask(int askType, String permission) {
        PermissionFactory.create(activity, askType, new String[]{permission}).askPermission(activity, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system prompt that DelegateFragment2 started, answered by the user. */
    private void reply(String permission, int result) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no permission request", request);
        assertEquals(10001, request.requestCode);
        assertArrayEquals(new String[]{permission},
                request.intent.getStringArrayExtra(NAMES));
        if (result == PackageManager.PERMISSION_GRANTED) {
            app.grantPermissions(permission);
        }
        Intent data = new Intent()
                .putExtra(NAMES, new String[]{permission})
                .putExtra(RESULTS, new int[]{result});
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedInThePromptFinishesTheAsk() {
        ask(PermissionManager.ASK_PERMISSION_TYPE_DOWNLOADFORCE, STORAGE);
        reply(STORAGE, PackageManager.PERMISSION_GRANTED);

        assertEquals(1, answer.finished);
        assertEquals(0, answer.cancelled);
        assertFalse(PermissionUtil.getPermissionFlag(activity, STORAGE));
        assertTrue(PermissionUtil.isAskedOnce(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedWithoutForceEndsAsCancelled() {
        ask(PermissionManager.ASK_PERMISSION_TYPE_PHONE_STATUS, PHONE);
        reply(PHONE, PackageManager.PERMISSION_DENIED);

        assertEquals(1, answer.cancelled);
        assertEquals(0, answer.finished);
        assertTrue(PermissionUtil.getPermissionFlag(activity, PHONE));
        assertTrue(PreferencesUtil.getBoolean(activity, PermissionUtil.prefName, PermissionUtil.refusedKey, false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedWithForceDialogAsksAgainUntilRefused() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        ask(PermissionManager.ASK_PERMISSION_TYPE_DOWNLOADFORCE, STORAGE);
        reply(STORAGE, PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("download the required update"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Allow asks the system again; a second refusal brings the dialog back
        reply(STORAGE, PackageManager.PERMISSION_DENIED);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        assertEquals(0, answer.cancelled + answer.finished);

        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answer.cancelled);
        assertEquals(0, answer.finished);
    }

    @Test
    public void allowTappedAfterTheGrantCameMeanwhileFinishesTheAsk() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        ask(PermissionManager.ASK_PERMISSION_TYPE_DOWNLOADFORCE, STORAGE);
        reply(STORAGE, PackageManager.PERMISSION_DENIED);

        app.grantPermissions(STORAGE);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answer.finished);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void deniedForGoodLeadsToSettingsAndFinishesOnReturnWhenGranted() {
        ask(PermissionManager.ASK_PERMISSION_TYPE_DOWNLOADFORCE, STORAGE);
        reply(STORAGE, PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        // back from settings without the permission: the dialog stays
        controller.pause().resume();
        assertTrue(dialog.isShowing());
        assertEquals(0, answer.finished);

        app.grantPermissions(STORAGE);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, answer.finished);
        controller.pause().resume();
        assertEquals(1, answer.finished);
    }

    @Test
    public void alreadyGrantedFinishesWithoutAPrompt() {
        app.grantPermissions(STORAGE);
        ask(PermissionManager.ASK_PERMISSION_TYPE_DOWNLOADFORCE, STORAGE);

        assertEquals(1, answer.finished);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void onlyTheMissingPermissionsAreRequested() {
        app.grantPermissions(PHONE);
        PermissionManager.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onFinish() {
                answer.finished++;
            }

            @Override
            public void onPermissionsResult(List<String> deniedPermissions) {
                answer.cancelled += deniedPermissions.size();
            }
        }, new String[]{PHONE, STORAGE});
        shadowOf(Looper.getMainLooper()).idle();

        reply(STORAGE, PackageManager.PERMISSION_DENIED);
        assertEquals(1, answer.cancelled);
        assertEquals(0, answer.finished);
    }

    @Test
    public void anInterruptedPromptDeliversNothing() {
        ask(PermissionManager.ASK_PERMISSION_TYPE_DOWNLOADFORCE, STORAGE);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent()
                .putExtra(NAMES, new String[0])
                .putExtra(RESULTS, new int[0]));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, answer.finished + answer.cancelled);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void obbSettingsDialogHasNoWayOutButSettings() {
        ask(PermissionManager.ASK_PERMISSION_TYPE_OBB, STORAGE);
        reply(STORAGE, PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }
}
