/*
 * Shows a Yes/No confirmation when the toolbar delete button is pressed. Yes goes to
 * ConfirmDeleteAllListener and No goes to CancelDialogListener. Both get this listener so they can
 * reach historyFragment.
 */
package com.zennetec.scanner.gallery;

import android.app.AlertDialog;
import android.view.View;

class DeleteAllClickListener implements View.OnClickListener {

    final HistoryFragment historyFragment;

    DeleteAllClickListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(
                historyFragment.getActivity()).setTitle(
                "Delete all entry").setMessage(
                "Are you sure you want to delete All entry?").setPositiveButton(
                "Yes", new ConfirmDeleteAllListener(this)).setNegativeButton(
                "No", new CancelDialogListener(this)).show();
    }
}
