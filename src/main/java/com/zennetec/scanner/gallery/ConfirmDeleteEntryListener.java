/*
 * Handles the Yes button of the single-entry dialog. It passes the row's record id to
 * deleteBarcode, closes the database, removes the same item from historyItems and redraws the
 * list.
 */
package com.zennetec.scanner.gallery;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zennetec.scanner.utility.ResultRecord;

class ConfirmDeleteEntryListener implements DialogInterface.OnClickListener {

    final HistoryViewHolder parent;

    ConfirmDeleteEntryListener (HistoryViewHolder historyViewHolder) {
        this.parent = historyViewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        parent.adapter.historyFragment.database.openDatabase();
        parent.adapter.historyFragment.database.deleteBarcode(
                ((ResultRecord) parent.adapter.historyFragment.historyItems.get(parent.getAdapterPosition()))
                        .getId());
        Toast.makeText(
                parent.adapter.historyFragment.getActivity(),
                "Delete successfully",
                Toast.LENGTH_SHORT
        ).show();
        parent.adapter.historyFragment.database.close();

        // getAdapterPosition is read again here, so it must still give the index used for the
        // database delete above.
        parent.adapter.historyFragment.historyItems.remove(parent.getAdapterPosition());

        parent.adapter.historyFragment.updateEmptyState();
        parent.adapter.historyFragment.adapter.notifyDataSetChanged();
    }
}
