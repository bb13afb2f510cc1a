/*
 * Shows the sizes held in SelectSizeActivity as RecyclerView rows, reading activity.sizes on each
 * count and bind. It reuses the row_qr_type layout of the type list, hides that layout's icon, and
 * wraps each row in a SizeViewHolder that reaches the activity through this adapter when tapped.
 */
package com.zennetec.scanner.generatecode;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennetec.scanner.R;

/**
 * Adapter between the selectable sizes and RecyclerView
 */
public class SelectSizeAdapter extends RecyclerView.Adapter<SizeViewHolder> {
    /**
     * Owning activity; its sizes list supplies the rows and it is finished when a size is picked.
     */
    final SelectSizeActivity activity;

    public SelectSizeAdapter(SelectSizeActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.activity.sizes.size();
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createSizeViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder viewHolder, int i) {
        bindSizeView(viewHolder, i);
    }

    public void bindSizeView(SizeViewHolder viewHolder, int i) {
        // Rows are text only, so the icon view is hidden on every bind, including on recycled
        // rows.
        viewHolder.iconView.setVisibility(View.GONE);
        viewHolder.titleView.setText(activity.sizes.get(i).getDescription());
    }

    public SizeViewHolder createSizeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_qr_type, null);
        return new SizeViewHolder(this, view);
    }

}
