/*
 * Shows dialogs and toasts for the context it was made with: an exit confirmation, short toasts
 * and a non-cancelable progress dialog. The progress dialog and its view are static, so every
 * helper shares one. initProgressDialog must run before showProgressDialog, or nothing appears.
 * Dismissing clears the dialog, so each later show needs a new init.
 */
package com.solnelix.aiis2.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.solnelix.aiis2.R;
import com.solnelix.aiis2.activity.HomeActivity;
import com.rey.material.app.Dialog;

public class DialogHelper {

    /**
     * Each helper keeps the context it was made with.
     */
    private Context ctx;
    /**
     * Shared across all instances, so a later init replaces the dialog built by another helper.
     */
    static Dialog loadingDialog;
    static View loadingView;



    public DialogHelper(Context context) {
        ctx = context;
    }

    public void exitAppConfirm(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setMessage("Anda yakin keluar aplikasi ?");
        // Requires ctx to be a HomeActivity; any other context throws ClassCastException when
        // KELUAR is tapped.
        alertDialogBuilder.setPositiveButton("KELUAR",(dialog, which) -> ((HomeActivity) ctx).doLogout());

        alertDialogBuilder.setNegativeButton("BATAL",(dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void showToastMessage(String message){

        Toast.makeText(ctx,message,Toast.LENGTH_SHORT).show();

    }

    public boolean initProgressDialog() {
        loadingView  = LayoutInflater.from(ctx).inflate(R.layout.dialog_progress, null);
        loadingDialog = new Dialog(ctx);
        loadingDialog.backgroundColor(Color.WHITE);
        loadingDialog.elevation(0);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(loadingView);
        // Returns true in every case; failures surface as exceptions instead.
        return true;
    }

    public void showProgressDialog() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Only a dialog that is currently showing is dropped. A dialog that was built but
                // never shown stays available for showProgressDialog.
                loadingDialog = null;
            }
        }
    }

}
