package com.veltavex.parent.administration.volleywebservicecall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    /**
     * Builds and shows the dialog immediately, so mContext must be able to host a window.
     */
    public static void showAlert(Context mContext, String title, String message) {
        new android.app.AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // Dismissing here is explicit, although a button click would dismiss the
                    // dialog anyway.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Creates a circle loading dialog without showing it
     *
     * @param context of activity or fragment
     */

    public static Dialog showCircleLoading(Context context) {
        // The dialog is only built here; the caller must call show() and later dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog
                .setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }
}
