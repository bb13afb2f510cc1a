/*
 * Handles a tap on a size row by copying the chosen entry into the static fields of ScanDefaults
 * and closing the activity with RESULT_OK. No Intent is returned, so the caller must read
 * ScanDefaults after the result arrives.
 */
package com.zennetec.scanner.generatecode;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.ScanDefaults;

public class SizeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final SelectSizeAdapter adapter;
    TextView titleView;
    ImageView iconView;

    public SizeViewHolder(SelectSizeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(R.id.tvType);
        this.iconView = (ImageView) view.findViewById(R.id.ivIcon);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ScanDefaults.sizeLabel = this.adapter.activity.sizes.get(getAdapterPosition()).getDescription();
        // The same getIconRes value goes to both width and height, so every chosen size is square;
        // an entry whose getIconRes returns 300 gives 300 by 300.
        ScanDefaults.width = this.adapter.activity.sizes.get(getAdapterPosition()).getIconRes();
        ScanDefaults.height = this.adapter.activity.sizes.get(getAdapterPosition()).getIconRes();
        // The OK result carries no data; the selection travels only through ScanDefaults.
        this.adapter.activity.setResult(Activity.RESULT_OK);
        this.adapter.activity.finish();
    }
}
