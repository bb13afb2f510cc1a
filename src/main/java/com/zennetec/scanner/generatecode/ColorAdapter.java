/*
 * Feeds the color picker's list from the activity's colors. Each row shows a label and a swatch
 * built from a CodeTypeItem, where iconRes holds the color int rather than a drawable.
 */
package com.zennetec.scanner.generatecode;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennetec.scanner.R;

public class ColorAdapter extends RecyclerView.Adapter {
    final SelectColorActivity activity;

    public ColorAdapter(SelectColorActivity selectColorActivity) {
        this.activity = selectColorActivity;
    }

    @Override
    public int getItemCount() {
        return this.activity.colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ColorViewHolder) holder, position);
    }

    public void bindItem(ColorViewHolder colorViewHolder, int position) {
        // The label is the item's title and value joined by one space.
        colorViewHolder.nameView.setText(((CodeTypeItem) this.activity.colors.get(position)).getTitle() + " " + ((CodeTypeItem) this.activity.colors.get(position)).getValue());
        // setBackgroundColor takes iconRes as an ARGB color, so entries in colors must store
        // colors, not resource ids.
        colorViewHolder.colorView.setBackgroundColor(((CodeTypeItem) this.activity.colors.get(position)).getIconRes());
    }

    public ColorViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return new ColorViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_color_type, null));
    }
}
