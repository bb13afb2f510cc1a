/*
 * Handles the No button of the single-entry delete dialog by doing nothing, so the record stays,
 * and the dialog closes on its own.
 */
package com.zennetec.scanner.gallery;

import android.content.DialogInterface;

class CancelDeleteEntryListener implements DialogInterface.OnClickListener {

    final HistoryViewHolder parent;

    CancelDeleteEntryListener (HistoryViewHolder historyViewHolder) {
        this.parent = historyViewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
