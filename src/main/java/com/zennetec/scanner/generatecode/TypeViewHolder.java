/*
 * Handles a tap on a QR type row by putting the entry's value and title into an Intent and
 * finishing the activity with RESULT_OK. The caller reads the choice from the "type" and "text"
 * extras.
 */
package com.zennetec.scanner.generatecode;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetec.scanner.R;

public class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final SelectQRCodeTypeAdapter adapter;
    TextView titleView;
    ImageView iconView;

    public TypeViewHolder(SelectQRCodeTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(R.id.tvType);
        this.iconView = (ImageView) view.findViewById(R.id.ivIcon);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // getAdapterPosition gives the row's current place in activity.types, which may differ
        // from the position it was bound at if the list has shifted.
        intent.putExtra("type", this.adapter.activity.types.get(getAdapterPosition()).getValue());
        intent.putExtra("text", this.adapter.activity.types.get(getAdapterPosition()).getTitle());
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
