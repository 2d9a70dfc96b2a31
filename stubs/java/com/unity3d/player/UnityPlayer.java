package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player view (the Unity player is not served). It runs no game:
 * it is the view the host activity shows, keeps the player's state (paused, quit) and
 * records every UnitySendMessage call, in order, so that a host example or a test reads what the
 * Java side sends to the game; a listener may also take them as they come.
 */
public class UnityPlayer extends FrameLayout {

    /** One UnitySendMessage call: GameObject, method and its single string argument. */
    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String argument;

        Message(String gameObject, String method, String argument) {
            this.gameObject = gameObject;
            this.method = method;
            this.argument = argument;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + "(" + argument + ")";
        }
    }

    /** Takes each message as it is sent (the game's side). */
    public interface MessageListener {
        void onMessage(Message message);
    }

    private static final List<Message> MESSAGES = Collections.synchronizedList(new ArrayList<Message>());
    private static MessageListener listener;

    private final IUnityPlayerLifecycleEvents events;
    private boolean paused = true;
    private boolean quit;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        this.events = events;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Message message = new Message(gameObject, method, argument);
        MESSAGES.add(message);
        MessageListener l = listener;
        if (l != null) {
            l.onMessage(message);
        }
    }

    /** The messages sent so far, oldest first. */
    public static List<Message> sentMessages() {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }

    public static void clearMessages() {
        MESSAGES.clear();
    }

    public static void setMessageListener(MessageListener messageListener) {
        listener = messageListener;
    }

    public boolean injectEvent(InputEvent event) {
        return !quit && event != null;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void lowMemory() {
    }

    public void newIntent(Intent intent) {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (!quit) {
            paused = false;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /** Unloads the player and stays in the process. */
    public void destroy() {
        quit = true;
        paused = true;
    }

    /** Ends the player; the host hears of it and ends its process. */
    public void quit() {
        destroy();
        if (events != null) {
            events.onUnityPlayerQuitted();
        }
    }
}
