/*
 * Starts a DecodeBarcodeTask on the tapped cell's image.
 */
package com.zennetec.scanner.gallery;

import android.view.View;

import com.zennetec.scanner.mygallary.GalleryItem;

class GalleryItemClickListener implements View.OnClickListener {

    final GalleryAdapter adapter;

    final int position;

    GalleryItemClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DecodeBarcodeTask task =
                new DecodeBarcodeTask(
                        adapter.gallery);
        // The task reads this one path: the item's title, which loadImages fills with the image
        // file path. The position used is the one captured at bind time.
        task.execute(
                new String[] {((GalleryItem) adapter.gallery.mediaItems.get(this.position)).getTitle()});
    }

}
