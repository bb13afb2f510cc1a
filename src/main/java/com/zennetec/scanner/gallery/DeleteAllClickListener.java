package com.zennetec.scanner.gallery;

import android.support.v7.a.af;
import android.view.View;

/**
 * Asks for confirmation before clearing the whole history.
 */
class DeleteAllClickListener implements View.OnClickListener {

    final HistoryFragment historyFragment;

    DeleteAllClickListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onClick(View v) {
        // Yes goes to ConfirmDeleteAllListener. No goes to CancelDialogListener, which does
        // nothing.
        new af(
                historyFragment.getActivity()).a(
                "Delete all entry").b(
                "Are you sure you want to delete All entry?").a(
                "Yes", new ConfirmDeleteAllListener(this)).b(
                "No", new CancelDialogListener(this)).c();
    }
}
