/*
 * Runs loadImages off the main thread, then on the main thread installs and orders the list and
 * swaps the progress bar for the grid.
 */
package com.zennetec.scanner.gallery;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public class LoadImagesTask extends AsyncTask {

    final GalleryScanFragment gallery;

    public LoadImagesTask(GalleryScanFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        gallery.mediaItems = (ArrayList) o;

        // With timeSortCount at 0, the first call sorts ascending and the second reverses, giving
        // descending order. It leaves the count at 2, so the next Time pick sorts again.
        gallery.sortByTime();
        gallery.sortByTime();
        gallery.galleryAdapter.notifyDataSetChanged();

        gallery.progressBar.setVisibility(View.GONE);
        gallery.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return gallery.loadImages();
    }
}
