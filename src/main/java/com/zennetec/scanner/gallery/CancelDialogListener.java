/*
 * Handles the No button of the delete-all dialog by doing nothing, so the history stays, and the
 * dialog closes on its own.
 */
package com.zennetec.scanner.gallery;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final DeleteAllClickListener parent;

    CancelDialogListener (DeleteAllClickListener deleteAllClickListener) {
        this.parent = deleteAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
