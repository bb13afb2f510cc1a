/*
 * Binds one history row and reacts to the user: a tap opens the record, and a long press asks
 * whether to delete it. Both handlers look up the record through getAdapterPosition at event time,
 * so they follow the row's current place in historyItems.
 */
package com.zennetec.scanner.gallery;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennetec.scanner.DisplayMessageActivity;
import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.ResultRecord;

public class HistoryViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnLongClickListener {

    final HistoryAdapter adapter;

    /**
     * Filled by HistoryAdapter.bindViewHolder with the record's type, date and trimmed result.
     */
    TextView typeText, dateText, resultText;

    public HistoryViewHolder(HistoryAdapter adapter, View layoutView) {
        super(layoutView);

        this.adapter = adapter;

        typeText = (TextView) layoutView.findViewById(R.id.tvType);
        dateText = (TextView) layoutView.findViewById(R.id.tvDate);
        resultText = (TextView) layoutView.findViewById(R.id.tvResult);
        // The whole row, not just one text view, takes taps and long presses.
        layoutView.setOnClickListener(this);
        layoutView.setOnLongClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Opens DisplayMessageActivity in display mode with the record's id.
        adapter.historyFragment.startActivity(
                new Intent(adapter.historyFragment.getActivity(), DisplayMessageActivity.class)
                        .putExtra("Display", true)
                        .putExtra("barcodeId",
                                ((ResultRecord) adapter.historyFragment.historyItems.get(getAdapterPosition()))
                                        .getId())
        );
    }

    @Override
    public boolean onLongClick(View view) {
        // Yes goes to ConfirmDeleteEntryListener and No to CancelDeleteEntryListener. Both get
        // this holder so they can find the row's position and the fragment.
        new AlertDialog.Builder(
                adapter.historyFragment.getActivity()).setTitle("Delete entry").setMessage(
                "Are you sure you want to delete this entry?").setPositiveButton(
                "Yes", new ConfirmDeleteEntryListener(this)).setNegativeButton(
                "No", new CancelDeleteEntryListener(this))
                .show();

        // The long press is handled here, so it does not also count as a click.
        return true;
    }

}
