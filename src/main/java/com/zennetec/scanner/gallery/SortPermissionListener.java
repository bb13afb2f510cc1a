/*
 * Finishes a sort pick from the popup once storage permission is granted. It calls sortByTime or
 * sortByLocation on the gallery, depending on the menu item's id.
 */
package com.zennetec.scanner.gallery;

import android.view.MenuItem;

import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.PermissionCallback;

class SortPermissionListener implements PermissionCallback {
    final FilterMenuItemListener filterListener;
    final MenuItem menuItem;

    SortPermissionListener(FilterMenuItemListener filterListener, MenuItem menuItem) {
        this.filterListener = filterListener;
        this.menuItem = menuItem;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only code 102, which FilterMenuItemListener uses, triggers sorting. A denial leaves the
        // order unchanged.
        if (requestCode == 102) {
            if (menuItem.getItemId() == R.id.Time) {
                filterListener.gallery.sortByTime();
            } else if (menuItem.getItemId() == R.id.Location) {
                filterListener.gallery.sortByLocation();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

}
