/*
 * Permission callback for DisplayMessageActivity: a grant, whatever its request code, leads to
 * connectToWifi, and a denial does nothing.
 */
package com.zennetec.scanner;

import com.zennetec.scanner.utility.PermissionCallback;

class DisplayPermissionListener implements PermissionCallback
{
    final DisplayMessageActivity activity;

    DisplayPermissionListener(DisplayMessageActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onPermissionsGranted(int requestCode)
    {
        activity.connectToWifi();
    }
    @Override
    public void onPermissionsDenied(int requestCode)
    {
    }
}
