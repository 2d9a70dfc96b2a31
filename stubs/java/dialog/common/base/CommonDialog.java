/* Stand-in for the common dialog library the app's update prompts use (no registry serves it): only the members the project calls, on the platform's AlertDialog. */
package dialog.common.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An alert dialog whose buttons take view click listeners; a button leaves the dialog open unless
 * its listener dismisses it.
 */
public class CommonDialog {

    private final AlertDialog dialog;

    public CommonDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        dialog.setMessage(message);
    }

    public void setView(View view) {
        dialog.setView(view);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    public void setNeutralButton(CharSequence text, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
    }

    private void setButton(int which, CharSequence text, View.OnClickListener listener) {
        dialog.setButton(which, text, (DialogInterface.OnClickListener) null);
        dialog.setOnShowListener(d -> {
            for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                View.OnClickListener l = listeners[-button - 1];
                if (l != null && dialog.getButton(button) != null) {
                    dialog.getButton(button).setOnClickListener(l);
                }
            }
        });
        listeners[-which - 1] = listener;
    }

    private final View.OnClickListener[] listeners = new View.OnClickListener[3];

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
