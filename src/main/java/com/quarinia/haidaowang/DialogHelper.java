package com.quarinia.haidaowang;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Ready-made dialogs.
 */
public class DialogHelper {

    /**
     * A confirm dialog: text1 with listener1 on the negative button, text2 with listener2 on the
     * positive one. A null listener just closes the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String text1, String text2, boolean cancelable,
                                                       DialogInterface.OnClickListener listener1,
                                                       DialogInterface.OnClickListener listener2) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(text1, listener1)
                .setPositiveButton(text2, listener2);
    }
}
