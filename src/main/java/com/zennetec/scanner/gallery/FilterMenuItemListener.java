/*
 * Runs when a sort entry in the popup is picked. It asks for storage read and write permission and
 * leaves the sorting to SortPermissionListener, which receives the picked item.
 */
package com.zennetec.scanner.gallery;

import android.Manifest;
import android.view.MenuItem;
import android.widget.PopupMenu;

class FilterMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final GalleryScanFragment gallery;

    FilterMenuItemListener(GalleryScanFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Code 102 tells this request apart from the 101 image-load request.
        gallery.permissionHelper.requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102,
                new SortPermissionListener(this, menuItem));
        return true;

    }

}
