// Stand-in for the com.mumu.dialog library, which no registry here serves: its one call, as a
// plain AlertDialog.
package com.mumu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MMAlertDialog {

    /** Shows a dialog with a title, a message and a left (negative) and a right (positive) button. */
    public static AlertDialog showDialog(Context context, String title, String msg, String left, String right,
            boolean cancelable, DialogInterface.OnClickListener leftListener,
            DialogInterface.OnClickListener rightListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setCancelable(cancelable).setNegativeButton(left, leftListener)
                .setPositiveButton(right, rightListener).create();
        dialog.show();
        return dialog;
    }
}
