/*
 * Applies a tapped color by writing it to shared static fields in ScanDefaults. isFrontColor on
 * the activity decides whether the foreground or background pair is set. The picker then finishes
 * with RESULT_OK and no data, so the caller must read ScanDefaults to see the choice.
 */
package com.zennetec.scanner.generatecode;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.ScanDefaults;

public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ColorAdapter adapter;
    TextView nameView;
    View colorView;

    public ColorViewHolder(ColorAdapter colorAdapter, View view) {
        super(view);
        this.adapter = colorAdapter;
        this.nameView = (TextView) view.findViewById(R.id.tvName);
        this.colorView = view.findViewById(R.id.view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only one pair is written per tap: the color int from iconRes and the display name from
        // the title.
        if (this.adapter.activity.isFrontColor) {
            ScanDefaults.foregroundColor = ((CodeTypeItem) this.adapter.activity.colors.get(getAdapterPosition())).getIconRes();
            ScanDefaults.foregroundColorName = ((CodeTypeItem) this.adapter.activity.colors.get(getAdapterPosition())).getTitle();
        } else {
            ScanDefaults.backgroundColor = ((CodeTypeItem) this.adapter.activity.colors.get(getAdapterPosition())).getIconRes();
            ScanDefaults.backgroundColorName = ((CodeTypeItem) this.adapter.activity.colors.get(getAdapterPosition())).getTitle();
        }
        this.adapter.activity.setResult(Activity.RESULT_OK);
        this.adapter.activity.finish();
    }
}
