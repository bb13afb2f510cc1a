/*
 * Feeds the history list from historyFragment.historyItems, one row per ResultRecord, showing its
 * type, date and trimmed result text. Count and content are read from the list on every bind, so
 * changes to historyItems show once this adapter is notified.
 */
package com.zennetec.scanner.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.ResultRecord;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final HistoryFragment historyFragment;

    public HistoryAdapter(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public int getItemCount() {
        return historyFragment.historyItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HistoryViewHolder) holder, position);
    }

    public HistoryViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout attributes on the row's root are not applied against the
        // list.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item, null);
        return new HistoryViewHolder(this, view);
    }

    public void bindViewHolder(HistoryViewHolder holder, int position) {
        holder.typeText.setText(((ResultRecord) historyFragment.historyItems.get(position)).getType());
        holder.dateText.setText(
                ((ResultRecord) historyFragment.historyItems.get(position)).getDate());
        // trim drops leading and trailing whitespace from the result before display.
        holder.resultText.setText(
                ((ResultRecord) historyFragment.historyItems.get(position)).getResult().trim());
    }
}
