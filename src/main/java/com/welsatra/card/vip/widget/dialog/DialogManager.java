package com.welsatra.card.vip.widget.dialog;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the app's dialogs that are on screen, so a logout or restart can close them all.
 */
public final class DialogManager {

    private static final Set<Dialog> SHOWING = new LinkedHashSet<>();

    private DialogManager() {
    }

    static synchronized void add(Dialog dialog) {
        SHOWING.add(dialog);
    }

    static synchronized void remove(Dialog dialog) {
        SHOWING.remove(dialog);
    }

    /**
     * Dismisses every dialog still showing; one that fails to close (its window is gone) is dropped.
     */
    public static void clear() {
        ArrayList<Dialog> dialogs;
        synchronized (DialogManager.class) {
            dialogs = new ArrayList<>(SHOWING);
            SHOWING.clear();
        }
        for (Dialog dialog : dialogs) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
