/*
 * Holds one grid cell's photo view and selection mark, which GalleryAdapter.bindViewHolder fills.
 * Photo taps go to the GalleryItemClickListener attached on each bind.
 */
package com.zennetec.scanner.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zennetec.scanner.R;
import com.zennetec.scanner.mygallary.GridImageView;

public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    GridImageView photo;
    ImageView selectedIcon;

    final GalleryAdapter adapter;

    public GalleryViewHolder(GalleryAdapter adapter, View layoutView) {
        super(layoutView);

        this.adapter = adapter;

        photo = (GridImageView) layoutView.findViewById(R.id.photo);
        selectedIcon = (ImageView) layoutView.findViewById(R.id.ivSelected);

    }

    @Override
    public void onClick(View view) {

    }

}
