/*
 * Handles the Yes button of the delete-all dialog. It opens the database, calls clearHistory,
 * shows a toast and closes the database. It then empties the in-memory historyItems and lets
 * updateEmptyState hide the list and the delete button.
 */
package com.zennetec.scanner.gallery;

import android.content.DialogInterface;
import android.widget.Toast;

class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {

    final DeleteAllClickListener parent;

    ConfirmDeleteAllListener(DeleteAllClickListener deleteAllClickListener) {
        this.parent = deleteAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        parent.historyFragment.database.openDatabase();
        parent.historyFragment.database.clearHistory();
        Toast.makeText(
                parent.historyFragment.getActivity(),
                "Delete successfully",
                Toast.LENGTH_SHORT
        ).show();
        parent.historyFragment.database.close();

        parent.historyFragment.historyItems.clear();
        parent.historyFragment.updateEmptyState();
    }
}
