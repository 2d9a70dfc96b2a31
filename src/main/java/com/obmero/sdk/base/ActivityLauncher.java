package com.obmero.sdk.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * Starts an activity for a result from any Activity and hands the result to a callback, through a
 * headless fragment added for that one request.
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";
    private static final int REQUEST_CODE = 0x5d1;

    private final Activity activity;

    private ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityLauncher create(Activity activity) {
        return new ActivityLauncher(activity);
    }

    public void startForResult(Intent intent, ActivityResultCallback callback) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    public interface ActivityResultCallback {
        void onResult(int resultCode, Intent data);
    }

    /** Launches its intent once it is attached and removes itself when the result is back. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        ActivityResultCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            ActivityResultCallback resultCallback = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (resultCallback != null) {
                resultCallback.onResult(resultCode, data);
            }
        }
    }
}
