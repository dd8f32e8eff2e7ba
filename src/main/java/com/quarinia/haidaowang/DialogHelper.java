package com.quarinia.haidaowang;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Ready-made dialogs.
 */
public class DialogHelper {

    /**
     * A confirm dialog with a negative and a positive button, each with its text and listener. A
     * null listener just closes the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String negativeText, String positiveText, boolean cancelable,
                                                       DialogInterface.OnClickListener negativeListener,
                                                       DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener);
    }
}
