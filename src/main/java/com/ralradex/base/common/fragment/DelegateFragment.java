/*
 * Headless fragment, added to a FragmentManager by tag with no view, that turns permission
 * requests, activity results and resume events into callbacks. Each static helper removes any
 * earlier instance under its tag, adds a fresh one with commitAllowingStateLoss, stores the
 * callback, then queues the work with runOnAttached. The commit is asynchronous, so the work is
 * usually stored and run in the first onResume. onPause sets paused, so a later onResume reports
 * onReturn instead of onAdded. Results come in through onActivityResult and
 * onRequestPermissionsResult and go to the stored callbacks.
 */
package com.ralradex.base.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralradex.base.common.runtime.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DelegateFragment extends Fragment {
    private static final String TAG = "DelegateFragment";
    private static final String TAG_ONRESUME="onresume";
    private static final String TAG_PERMISSION="permission";
    private static final int REQUEST_CODE_PERMISSION=1;  //常量定义, 请求权限的requestCode
    /**
     * Set in onPause and cleared only when onResume delivers onReturn; it decides whether onResume
     * reports a return or an add.
     */
    private boolean paused;
    /**
     * Work deferred by runOnAttached until the fragment resumes; it runs once and is then cleared.
     */
    private Runnable mRunnable;
    /**
     * One-shot: cleared after the first activity result is forwarded.
     */
    private ActivityResultCallback mCallback;
    /**
     * Not cleared after use, so every result with REQUEST_CODE_PERMISSION reaches it.
     */
    private PermissionResultCallback mOnPermissionResult;
    private WrappedOnReturnCallback onReturnRunnable;

    public interface PermissionResultCallback {
        void onPermissionResult(boolean grant);
    }

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ResumeCallback {
        void onResume();
    }

    public interface ReturnCallback {
        void onAdded();
        void onReturn();
    }

    /**
     * Lets each of onAdded and onReturn reach the wrapped callback at most once. The flags are set
     * even when the callback is null, so repeated lifecycle calls stay no-ops.
     */
    public static class WrappedOnReturnCallback implements ReturnCallback {
        private boolean addedCalled = false;
        private boolean returnCalled = false;
        private final ReturnCallback callback;

        public WrappedOnReturnCallback(ReturnCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdded() {
            if (addedCalled) {
                return;
            }
            if (callback != null) {
                LogUtils.logWithTag(TAG, "onAdded in WrappedOnReturnCallback");
                callback.onAdded();
            }
            addedCalled = true;
        }

        @Override
        public void onReturn() {
            if (returnCalled) {
                return;
            }
            if (callback != null) {
                LogUtils.logWithTag(TAG, "onReturn in WrappedOnReturnCallback");
                callback.onReturn();
            }
            returnCalled = true;
        }
    }
    /**
     * Deferred work runs before the return/add check. Trace: first resume after adding, with
     * paused false, gives onAdded; the user leaves, so paused becomes true; coming back gives
     * onReturn and resets paused. Later resumes reach the wrapper again, but its flags block a
     * second delivery.
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logWithTag(TAG, "onResume");
        if(mRunnable!=null){
            mRunnable.run();
            mRunnable=null;
        }

        if (paused && onReturnRunnable != null) {
            onReturnRunnable.onReturn();
            paused = false;
            LogUtils.logWithTag(TAG, "onReturn");
        } else if (onReturnRunnable != null) {
            onReturnRunnable.onAdded();
            LogUtils.logWithTag(TAG, "onAdded");
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public DelegateFragment() {
    }

    /**
     * Uses its own tag, so it never replaces a permission or activity-result delegate. The
     * callback is wrapped and set just after the add is committed; onAdded fires on the new
     * fragment's first resume and onReturn on the resume after a pause.
     */
    public static void onResume(FragmentManager fragmentManager,ReturnCallback callback){
        DelegateFragment delegateFragment=(DelegateFragment)fragmentManager.findFragmentByTag(TAG_ONRESUME);

        if(delegateFragment!=null){
            fragmentManager.beginTransaction().remove(delegateFragment).commitAllowingStateLoss();
        }

        delegateFragment=new DelegateFragment();
        fragmentManager.beginTransaction().add(delegateFragment,TAG_ONRESUME)
                .commitAllowingStateLoss();

        delegateFragment.runOnReturn(callback);

    }



    /**
     * Hosts the delegate in the activity's own fragment manager.
     */
    public static void requestPermission(FragmentActivity fragmentActivity, String[] permissions, PermissionResultCallback permissionResultCallback) {
        requestPermission(fragmentActivity.getSupportFragmentManager(), permissions, permissionResultCallback);
    }

    public static void requestPermissionInRNPage(FragmentActivity fragmentActivity, String[] permissions, PermissionResultCallback permissionResultCallback) {
        requestPermissionInRNPage(fragmentActivity, fragmentActivity.getSupportFragmentManager(), permissions, permissionResultCallback);
    }

    /**
     * Uses the child fragment manager, so the delegate lives under the given fragment and follows
     * its lifecycle.
     */
    public static void requestPermission(Fragment fragment, String[] permissions, PermissionResultCallback permissionResultCallback) {
        requestPermission(fragment.getChildFragmentManager(), permissions, permissionResultCallback);
    }

    /**
     * Any pending request under TAG_PERMISSION is replaced, so only the newest callback gets a
     * result. The permissions are handed to RequestPermissionRunnable, which runs from this
     * fragment once it is added.
     */
    public static void requestPermission(FragmentManager fragmentManager, String[] permissions, PermissionResultCallback permissionResultCallback){
        DelegateFragment delegateFragment=(DelegateFragment) fragmentManager.findFragmentByTag(TAG_PERMISSION);
        if(delegateFragment!=null){
            fragmentManager.beginTransaction().remove(delegateFragment).commitAllowingStateLoss();
        }
        delegateFragment=new DelegateFragment();
        fragmentManager.beginTransaction().add(delegateFragment,TAG_PERMISSION).commitAllowingStateLoss();
        delegateFragment.setCallback(permissionResultCallback);
        //fragment添加后再发起权限请求
        delegateFragment.runOnAttached(new RequestPermissionRunnable(delegateFragment,permissions));
    }


    /**
     * Unlike requestPermission, this asks through the activity at once with
     * REQUEST_CODE_PERMISSION; the fragment added here only holds the callback.
     */
    public static void requestPermissionInRNPage(FragmentActivity activity, FragmentManager manager, String[] permissions, PermissionResultCallback callback) {
        DelegateFragment delegateFragment=(DelegateFragment) manager.findFragmentByTag(TAG_PERMISSION);
        if(delegateFragment!=null){
            manager.beginTransaction().remove(delegateFragment).commitAllowingStateLoss();
        }
        delegateFragment=new DelegateFragment();
        manager.beginTransaction().add(delegateFragment,TAG_PERMISSION).commitAllowingStateLoss();
        delegateFragment.setCallback(callback);
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
    }


    public static void startActivityForResult(FragmentActivity fragmentActivity, Intent intent, ActivityResultCallback activityResultCallback) {
        startActivityForResult(fragmentActivity.getSupportFragmentManager(), intent, activityResultCallback);

    }

    public static void startActivityForResult(Fragment fragment, Intent intent, ActivityResultCallback activityResultCallback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, activityResultCallback);
    }

    /**
     * Uses TAG, separate from the permission and resume tags. The intent is started from the
     * fragment itself once it is added, so the result comes back to this fragment's
     * onActivityResult.
     */
    public static void startActivityForResult(FragmentManager fragmentManager, Intent intent, ActivityResultCallback activityResultCallback) {
        DelegateFragment delegateFragment=(DelegateFragment) fragmentManager.findFragmentByTag(TAG);
        if(delegateFragment!=null){
            fragmentManager.beginTransaction().remove(delegateFragment).commitAllowingStateLoss();
        }
        delegateFragment=new DelegateFragment();
        fragmentManager.beginTransaction().add(delegateFragment,TAG).commitAllowingStateLoss();
        delegateFragment.setCallback(activityResultCallback);
        delegateFragment.runOnAttached(new StartActivityForResultRunnable(delegateFragment,intent));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onPause() {
        LogUtils.logWithTag(TAG, "onPause");
        super.onPause();
        // Set after super.onPause so the next onResume treats the fragment as returning.
        paused=true;
    }

    /**
     * Runs at once only when the fragment is already added. Otherwise the runnable is stored,
     * replacing any earlier pending one; passing null clears the pending runnable.
     */
    public void runOnAttached(Runnable runnable){
        if(isAdded()&&runnable!=null){
            runnable.run();
        }
        else {
            mRunnable=runnable;
        }
    }

    public void runOnReturn(ReturnCallback runnable){
        // Each call installs a fresh wrapper, so its once-only flags start cleared again.
        onReturnRunnable=new WrappedOnReturnCallback(runnable);
    }

    public void setCallback(ActivityResultCallback callback) {
        this.mCallback = callback;
    }

    public void setCallback(PermissionResultCallback callback) {
        this.mOnPermissionResult = callback;
    }

    /**
     * Forwards the result whatever its requestCode, then drops the callback so later results reach
     * only super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mCallback!=null){
            LogUtils.logWithTag(TAG, "mCallback != null");
            mCallback.onActivityResult(requestCode,resultCode,data);
            mCallback=null;
        }
        LogUtils.logWithTag(TAG, "mCallback == null, requestCode is "+requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only REQUEST_CODE_PERMISSION is handled; other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // requestCode是指明本次权限请求时的身份
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // An empty result array counts as denied. Otherwise a single non-granted entry
                // denies the whole request, so [GRANTED, DENIED] gives false.
                boolean grant = grantResults.length > 0;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {   //grantResults代表所请求权限的授予结果的数组.
                        grant = false;
                        break;
                    }
                }
                if (mOnPermissionResult != null) {
                    mOnPermissionResult.onPermissionResult(grant);
                }
                break;
            default:
                break;
        }
    }
}
