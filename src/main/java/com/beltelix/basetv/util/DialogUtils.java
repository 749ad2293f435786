package com.beltelix.basetv.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.jalrolix.myclip.tv.R;

/**
 * Handler of all UI dialog
 */
public class DialogUtils {
    /**
     * One loading dialog shared by all callers. It keeps the Context it was created with until it
     * is cleared, or replaced by a showLoading call once it no longer shows.
     */
    private static Dialog loadingDialog;

    /**
     * With a null listener, the button just dismisses the dialog.
     */
    public static Dialog createAlertDialog(Context context, String message, DialogInterface.OnClickListener onOkListener) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Ok", onOkListener)
                .create();
        return dialog;
    }

    public static Dialog createAlertDialog(Context context, String message, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Ok", onOkListener)
                .setNegativeButton("Cancel", onCancelListener)
                .create();
        return dialog;
    }

    public synchronized static void dismissLoading() {
        // The reference is dropped whether or not the dialog is still showing, so a dialog that
        // was cancelled is not kept with its context.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public synchronized static void showLoading(Context context) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(context);
            // requestFeature must come before setContentView, otherwise Android throws.
            loadingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's content visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The cancel listener is attached only when the dialog is created here. If one is already
     * showing, the listener passed in is ignored.
     */
    public synchronized static void showLoading(Context context, DialogInterface.OnCancelListener onCancelListener) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(context);
            loadingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(onCancelListener);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * Returns a new dialog on each call. The caller shows and dismisses it, and the back key
     * cannot cancel it.
     */
    public static Dialog createLoadingDialog(Context ctx) {
        Dialog mDialog = new Dialog(ctx);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_loading);
        mDialog.setCancelable(false);
        return mDialog;
    }

    public static Dialog createLoadingDialog(Context ctx, DialogInterface.OnCancelListener onCancelListener) {
        Dialog mDialog = new Dialog(ctx);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_loading);
        mDialog.setCancelable(false);
        // Since the dialog is not cancelable, this listener runs only on an explicit cancel()
        // call.
        mDialog.setOnCancelListener(onCancelListener);
        return mDialog;
    }
}
