/*
 * Binds one code-type row and returns the tapped type to the caller. The tapped item's value goes
 * back as "type" and its title as "text", which CodeFormFragment.onActivityResult passes to
 * showCodeType before this picker finishes.
 */
package com.zennetec.scanner.generatecode;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetec.scanner.R;

public class CodeTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final CodeTypeAdapter adapter;
    TextView titleView;
    TextView descriptionView;
    ImageView iconView;

    public CodeTypeViewHolder(CodeTypeAdapter codeTypeAdapter, View view) {
        super(view);
        this.adapter = codeTypeAdapter;
        this.titleView = (TextView) view.findViewById(R.id.tvType);
        this.descriptionView = (TextView) view.findViewById(R.id.tvDescription);
        this.iconView = (ImageView) view.findViewById(R.id.ivIcon);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // getAdapterPosition gives the row's current place in codeTypes, so the returned item
        // matches what was tapped even after rows were recycled.
        intent.putExtra("type", ((CodeTypeItem) this.adapter.activity.codeTypes.get(getAdapterPosition())).getValue());
        intent.putExtra("text", ((CodeTypeItem) this.adapter.activity.codeTypes.get(getAdapterPosition())).getTitle());
        // CodeFormFragment requires RESULT_OK before reading the result.
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
