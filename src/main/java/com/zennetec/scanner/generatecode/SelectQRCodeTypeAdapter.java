/*
 * Shows the QR code types held in SelectQRCodeTypeActivity as RecyclerView rows. Count and binding
 * both read activity.types directly, so the list shown is whatever that list holds when
 * RecyclerView asks. Each row is inflated from row_qr_type and wrapped in a TypeViewHolder, which
 * keeps this adapter so its click handler can reach the activity.
 */
package com.zennetec.scanner.generatecode;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennetec.scanner.R;

/**
 * Adapter between QR_Codes and RecyclerView
 */
public class SelectQRCodeTypeAdapter extends RecyclerView.Adapter<TypeViewHolder> {
    /**
     * Owning activity; its types list is the data source and it receives the chosen result.
     */
    final SelectQRCodeTypeActivity activity;

    public SelectQRCodeTypeAdapter(SelectQRCodeTypeActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.activity.types.size();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createTypeViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder viewHolder, int i) {
        bindTypeView(viewHolder, i);
    }

    public void bindTypeView(TypeViewHolder viewHolder, int i) {
        // Position i indexes activity.types directly, so it is only valid while that list still
        // has the size getItemCount last reported.
        viewHolder.titleView.setText(activity.types.get(i).getTitle());
        viewHolder.iconView.setImageResource(activity.types.get(i).getIconRes());
    }

    public TypeViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_qr_type, null);
        return new TypeViewHolder(this, view);
    }

}
