package com.zennetec.scanner;

import com.zennetec.scanner.utility.PermissionCallback;

/**
 * Permission callback for DirectScanActivity: handles the image when granted,
 * closes the activity when denied.
 */
class PermissionGrantedListener implements PermissionCallback
{
    final DirectScanActivity activity;

    PermissionGrantedListener(DirectScanActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * The request code is not checked, so any grant routed here handles the image.
     */
    @Override
    public void onPermissionsGranted(int requestCode)
    {
        this.activity.handleImageIntent();
    }
    
    @Override
    public void onPermissionsDenied(int requestCode)
    {
        this.activity.finish();
    }
}
