/*
 * Toasts and the one modal loading dialog of an activity.
 */
package com.ralvovio;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class ToastLoadingHelper {
    private final Activity activity;
    /**
     * Null until the first showLoading creates it. Later calls reuse it, so repeated calls never
     * stack a second dialog.
     */
    private Dialog loadingDialog;

    public ToastLoadingHelper(Activity activity) {
        this.activity = activity;
    }

    public void showToast(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // A finishing activity can no longer show a window, so nothing is created or shown.
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Not cancelable, so back or a tap outside cannot close it; only hideLoading dismisses
            // it.
            loadingDialog = new AlertDialog.Builder(activity).setView(new ProgressBar(activity))
                    .setCancelable(false).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when showLoading never ran or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
