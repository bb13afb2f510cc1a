/*
 * Opens the gallery's sort popup menu when the toolbar filter button is pressed.
 */
package com.zennetec.scanner.gallery;

import android.view.View;

class FilterButtonListener implements View.OnClickListener {

    final GalleryScanFragment gallery;

    FilterButtonListener(GalleryScanFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View view) {
        gallery.showFilterMenu();
    }

}
