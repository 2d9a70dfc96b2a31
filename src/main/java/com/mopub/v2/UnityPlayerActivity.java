/*
 * Hosts a UnityPlayer as the activity's whole content view and forwards lifecycle, input,
 * configuration, focus and memory events to it, while telling MopubSDKCore about create, pause,
 * resume, activity results and destroy. onCreate must run first: it publishes the activity to
 * MopubUnityPlugin's static fields, lets filterUnityArgs rewrite the "unity" intent extra and
 * builds the player, which every later callback dereferences. Quitting Unity ends the process, and
 * unloading it sends the task to the background.
 */
package com.mopub.v2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.mopub.MopubSDKCore;
import com.mopub.MopubUnityPlugin;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{

    /**
     * Created in onCreate; protected so subclasses can reach it.
     */
    protected UnityPlayer player;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before setContentView adds the player.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置当前context
        MopubUnityPlugin.mContext = this;
        // These statics are overwritten by each new instance, so they point at the most recently
        // created activity.
        MopubUnityPlugin.mActivity = this;
        super.onCreate(savedInstanceState);

        //mopub
        MopubSDKCore.getInstance().onActivityCreate(this, savedInstanceState);
        // The filtered value is written back into the intent before the player is constructed on
        // the next line.
        getIntent().putExtra("unity", filterUnityArgs(getIntent().getStringExtra("unity")));
        player = new UnityPlayer(this, this);
        setContentView(player);
        player.requestFocus();
    }

    /**
     * Hook for subclasses; the base version returns the extra unchanged, including null.
     */
    protected String filterUnityArgs(String args) {
        //nop
        return args;
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // Use destroy() when this Unity version has it, otherwise quit()
        try {
            // getMethod throws NoSuchMethodException when UnityPlayer has no public destroy(),
            // which sends control to the catch and its quit() call.
            Class unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            unityPlayerClass.getMethod("destroy");
            player.destroy();
        } catch (Exception e) {
            player.quit();
        }
        super.onDestroy();
        // The SDK is told of the destroy only after the framework's onDestroy has run.
        MopubSDKCore.getInstance().onActivityDestroy(this);
    }

    // When Unity player unloaded move task to background
    @Override public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MopubSDKCore.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events skip normal dispatch; other keys reach onKeyDown and
        // onKeyUp below when no view consumes them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return player.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return player.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return player.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)          { return player.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)   { return player.injectEvent(event); }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        player.configurationChanged(newConfig);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        player.windowFocusChanged(hasFocus);
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical trim level is passed to the player; other levels go to the
        // framework alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            player.lowMemory();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        player.lowMemory();
    }

    //Unity退出时结束进程
    @Override public void onUnityPlayerQuitted() {
        // Ends the whole app process, not only this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //mopub
    @Override
    protected void onNewIntent(Intent intent)
    {
        // Replace the stored intent with the new one and pass it on to the player.
        setIntent(intent);
        player.newIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause the SDK is told before the player pauses; on resume the SDK also goes first,
        // then the player resumes.
        MopubSDKCore.getInstance().onActivityPause(this);
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MopubSDKCore.getInstance().onActivityResume(this);
        player.resume();
    }

}
