/*
 * Shows and hides one app-wide, non-cancelable progress dialog held in a static field. This lets
 * showDlg and cancleDlg be called from any screen without that screen keeping a reference of its
 * own.
 */
package com.quarinia.haidaowang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

public class ProgressDlg {
    private static AlertDialog  progressDialog;

    public static void showDlg(Context context) {
        if (context == null) return;
        // Only one dialog is held: one still on screen is closed before the next is shown.
        cancleDlg();
        View view = LayoutInflater.from(context).inflate(R.layout.progress_mini_dialog_view, null, false);
        progressDialog = new AlertDialog.Builder(context).create();
        // The first show() lets the dialog build its own layout. The setContentView that follows
        // then replaces that layout with the inflated view instead of being overwritten by it.
        progressDialog.show();
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.4);
        // Both sides use the screen width, which gives a square 40% of it; a 1080 px wide screen
        // gives 432 x 432.
        int height = (int) (dm.widthPixels * 0.4);
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();
    }
    public static AlertDialog getProgress(){
        return progressDialog;
    }

    /**
     * 关闭对话框
     */
    public static void cancleDlg(){
        if(progressDialog!=null&& progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog =null;
        }

    }
}
