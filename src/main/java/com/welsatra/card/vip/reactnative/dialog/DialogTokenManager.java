/*
 * Keeps a process-wide list that pairs string tokens with dialogs, so React Native code can name a
 * native dialog by token and native code can find a dialog's token. Dialogs are held through weak
 * references, and lookups by dialog or by token drop entries whose dialog has been collected. All
 * access to the list happens under a lock on the list itself. A token is either generated as a
 * random UUID or supplied from outside and bound, and removeToken drops an entry by its token.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.app.Dialog;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DialogTokenManager {

    private List<DialogTokenEntry> tokens = new ArrayList<>();

    private static class DialogTokenHolder {
        static DialogTokenManager instance = new DialogTokenManager();
    }

    public static DialogTokenManager getInstance() {
        return DialogTokenHolder.instance;
    }

    private DialogTokenManager() {

    }

    /**
     * Returns the dialog's existing token if there is one, otherwise adds an entry with a fresh
     * UUID. Lookup and insert happen under one lock, so two callers for the same dialog get the
     * same token; a null dialog yields null.
     */
    public String getOrCreateToken(Dialog dialog) {
        if (dialog == null) {
            return null;
        }
        synchronized (tokens) {
            String dialogToken = findTokenAndPrune(dialog);
            if (dialogToken == null) {
                DialogTokenEntry entry = new DialogTokenEntry(dialog);
                dialogToken = entry.token;
                Log.e("testReactNativeJS", "setTokenWithDialog add dialogToken:" + dialogToken + " dialog:" + (dialog == null ? "null" : dialog.hashCode()) + " dialogTokenCache:" + tokens.hashCode() + " length:" + tokens.size());
                tokens.add(entry);
            }
            return dialogToken;
        }
    }

    // Returns true when the dialog or the token is already bound to a different partner.
    public boolean bindToken(Dialog dialog, String dialogToken) {
        // A null dialog or a null token binds nothing and reports false.
        if (dialog == null) {
            return false;
        }
        if (dialogToken == null) {
            return false;
        }
        boolean found = false;
        boolean tokenUsed = false;
        Log.e("testReactNativeJS", "setTokenWithDialog dialogToken:" + dialogToken + " dialog:" + (dialog == null ? "null" : dialog.hashCode()));
        synchronized (tokens) {
            // Every entry is scanned: an exact pair sets found, while a pair sharing only the
            // dialog or only the token sets tokenUsed. Example: if dialog D already holds token A,
            // then bindToken(D, "B") finds no exact pair but sees D under A, so it adds (D, B) and
            // returns true, leaving D with two entries.
            for (DialogTokenEntry entry : tokens) {
                if (entry.dialogRef.get() == dialog && entry.token.equals(dialogToken)) {
                    found = true;
                } else if (entry.dialogRef.get() == dialog || entry.token.equals(dialogToken)) {
                    tokenUsed = true;
                }
            }
            // The pair is added even when tokenUsed is true; the return value only reports the
            // clash.
            if (!found) {
                DialogTokenEntry entry = new DialogTokenEntry(dialog, dialogToken);
                tokens.add(entry);
                Log.e("testReactNativeJS", "setTokenWithDialog add dialogToken:" + dialogToken + " dialog:" + (dialog == null ? "null" : dialog.hashCode()) + " dialogTokenCache:" + tokens.hashCode() + " length:" + tokens.size());
            }
        }

        return tokenUsed;
    }

    /**
     * The caller must hold the tokens lock. Cleared entries are collected and removed after the
     * loop, because removing inside a for-each would throw ConcurrentModificationException. If
     * several entries match, the first entry's token wins.
     */
    private String findTokenAndPrune(Dialog dialog) {
        String dialogToken = null;
        if (dialog != null) {
            List<DialogTokenEntry> prune = new ArrayList<>();
            for (DialogTokenEntry entry : tokens) {
                Dialog entryDialog = entry.dialogRef.get();
                if (entryDialog == null) {
                    prune.add(entry);
                } else if (dialogToken == null && entryDialog == dialog) {
                    dialogToken = entry.token;
                }
            }
            for (DialogTokenEntry entry : prune) {
                Log.e("testReactNativeJS", "remove dialogToken:" + entry.token);
                tokens.remove(entry);
            }
        }
        return dialogToken;
    }

    public String getTokenOf(Dialog dialog) {
        String dialogToken = null;
        if (dialog != null) {
            synchronized (tokens) {
                dialogToken = findTokenAndPrune(dialog);
            }
        }
        return dialogToken;
    }

    /**
     * Removes only the first entry with that token; breaking right after remove stops the for-each
     * before it touches the modified list. A null token matches nothing, since equals(null) is
     * false.
     */
    public void removeToken(String dialogToken) {
        synchronized (tokens) {
            for (DialogTokenEntry entry : tokens) {
                if (entry.token.equals(dialogToken)) {
                    tokens.remove(entry);
                    break;
                }
            }
        }
    }

    /**
     * Uses the same scan as findTokenAndPrune but matches by token: it returns the first live
     * dialog bound to the token, or null, and prunes collected entries along the way.
     */
    public Dialog getDialogByToken(String dialogToken) {
        Dialog dialog = null;
        if (dialogToken != null) {
            synchronized (tokens) {
                List<DialogTokenEntry> prune = new ArrayList<>();
                for (DialogTokenEntry entry : tokens) {
                    Dialog entryDialog = entry.dialogRef.get();
                    if (entryDialog == null) {
                        prune.add(entry);
                    } else if (dialog == null && entry.token.equals(dialogToken)) {
                        dialog = entryDialog;
                    }
                }
                for (DialogTokenEntry entry : prune) {
                    Log.e("testReactNativeJS", "remove dialogToken:" + entry.token);
                    tokens.remove(entry);
                }
            }
        }
        Log.e("testReactNativeJS", "getDialogWithToken dialogToken:" + dialogToken + " dialog:" + (dialog == null ? "null" : dialog.hashCode()));
        return dialog;
    }

    static class DialogTokenEntry {
        String token;
        WeakReference<Dialog> dialogRef;
        /**
         * Set only for ReactNativeDialog instances. While it is set, this strong reference keeps
         * the weak one from clearing, so such entries leave the list through removeToken rather
         * than through pruning.
         */
        ReactNativeDialog nativeDialog;

        /**
         * Generates a random UUID token; the constructor that delegates here sets the dialog
         * reference.
         */
        DialogTokenEntry() {
            token = UUID.randomUUID().toString();
        }

        DialogTokenEntry(Dialog dialog) {
            this();
            if (dialog != null && dialog instanceof ReactNativeDialog) {
                nativeDialog = (ReactNativeDialog) dialog;
            }
            dialogRef = new WeakReference<>(dialog);
        }

        /**
         * Takes the token as given, with no duplicate check; bindToken is where clashes are
         * reported.
         */
        DialogTokenEntry(Dialog dialog, String dialogToken) {
            token = dialogToken;
            if (dialog != null && dialog instanceof ReactNativeDialog) {
                nativeDialog = (ReactNativeDialog) dialog;
            }
            dialogRef = new WeakReference<>(dialog);
        }
    }

    /**
     * Returns live dialogs only, without pruning cleared entries. A dialog bound under several
     * tokens appears once for each entry.
     */
    public List<Dialog> getAllDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        synchronized (tokens) {
            for (DialogTokenEntry entry : tokens) {
                Dialog dialog = entry.dialogRef.get();
                if (dialog != null) {
                    dialogs.add(dialog);
                }
            }
        }
        return dialogs;
    }

}
