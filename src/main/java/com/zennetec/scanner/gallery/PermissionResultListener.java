/*
 * Starts LoadImagesTask once the code-101 storage read request is granted. Other codes and denials
 * do nothing, so the grid stays empty.
 */
package com.zennetec.scanner.gallery;

import com.zennetec.scanner.utility.PermissionCallback;

class PermissionResultListener implements PermissionCallback {

    final GalleryScanFragment gallery;

    PermissionResultListener(GalleryScanFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == 101) {
            new LoadImagesTask(gallery).execute();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }
}
