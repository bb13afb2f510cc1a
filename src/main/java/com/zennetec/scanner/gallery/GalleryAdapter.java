/*
 * Feeds the gallery grid from gallery.mediaItems. Each cell is a GalleryViewHolder showing one
 * GalleryItem's image and selection mark, with a tap handler that decodes barcodes from that
 * image. The item count follows the list size, so it is zero until LoadImagesTask swaps in the
 * loaded list.
 */
package com.zennetec.scanner.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.f_2;
import com.zennetec.scanner.R;
import com.zennetec.scanner.mygallary.GalleryItem;

import java.io.File;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final GalleryScanFragment gallery;

    public GalleryAdapter(GalleryScanFragment gf) {
        this.gallery = gf;
    }

    @Override
    public int getItemCount() {
        return gallery.mediaItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GalleryViewHolder) holder, position);
    }

    public GalleryViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, layout attributes on the cell's root are not applied against the
        // grid.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, null);

        GalleryViewHolder holder = new GalleryViewHolder(this, view);
        return holder;

    }

    public void bindViewHolder(GalleryViewHolder holder, final int position) {
        // load the image file into the cell, with a placeholder while it loads
        f_2.a(gallery.getActivity())
                .a(new File(((GalleryItem) gallery.mediaItems.get(position)).getTitle()))
                .b()
                .a()
                .a(R.drawable.grid_placeholder)
                .a(holder.photo);


        // The mark shows only for items flagged selected, and GONE also frees its space in the
        // cell.
        if (((GalleryItem) gallery.mediaItems.get(position)).isSelected()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }


        // A new listener is made on each bind, so it carries this cell's current position.
        holder.photo.setOnClickListener(new GalleryItemClickListener(this, position));

    }

}
