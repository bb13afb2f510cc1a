/*
 * Feeds the code-type picker's list from the activity's codeTypes. Each row inflates row_type and
 * shows the CodeTypeItem's title, description and icon. Holders keep this adapter so a tapped row
 * can reach the activity and return its choice.
 */
package com.zennetec.scanner.generatecode;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennetec.scanner.R;

public class CodeTypeAdapter extends RecyclerView.Adapter {

    final SelectCodeTypeActivity activity;

    public CodeTypeAdapter(SelectCodeTypeActivity selectCodeTypeActivity) {
        this.activity = selectCodeTypeActivity;
    }

    @Override
    public int getItemCount() {
        return this.activity.codeTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((CodeTypeViewHolder) holder, position);
    }

    public void bindItem(CodeTypeViewHolder codeTypeViewHolder, int position) {
        // Each element of codeTypes is cast to CodeTypeItem, so the list must hold only those.
        codeTypeViewHolder.titleView.setText(((CodeTypeItem) this.activity.codeTypes.get(position)).getTitle());
        codeTypeViewHolder.descriptionView.setText(((CodeTypeItem) this.activity.codeTypes.get(position)).getDescription());
        codeTypeViewHolder.iconView.setImageResource(((CodeTypeItem) this.activity.codeTypes.get(position)).getIconRes());
    }

    public CodeTypeViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated with no parent, so the layout's own size settings come from row_type
        // alone.
        return new CodeTypeViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_type, null));
    }
}
