/*
 * Handles the answer to MainActivity's camera permission request, which uses code 100. On a grant
 * it swaps the fragment area for the scanner layout and makes sure a hidden folder named after the
 * app exists on external storage. It then builds a BarcodeScanner session from the saved settings,
 * passes it to onCameraEvent and marks the camera as started. On a denial it hides the scanner and
 * flash button and shows the permission text.
 */
package com.zennetec.scanner;

import android.os.Environment;
import android.view.View;

import com.zennetec.scanner.lib.BarcodeScanner;
import com.zennetec.scanner.lib.BarcodeScannerBuilder;
import com.zennetec.scanner.utility.PermissionCallback;

import java.io.File;

class CameraPermissionListener implements PermissionCallback
{
    final MainActivity activity;
    @Override
    public void onPermissionsGranted(int requestCode)
    {
        // Code 100 is the one requestCameraPermission uses; any other code is ignored.
        if (requestCode == 100)
        {
            this.activity.findViewById(R.id.flContent).setVisibility(View.GONE);
            this.activity.contentLayout.setTag(1);
            this.activity.flashButton.setVisibility(View.VISIBLE);
            this.activity.contentLayout.setVisibility(View.VISIBLE);
            this.activity.permissionText.setVisibility(View.GONE);
            File folder = new File(Environment.getExternalStorageDirectory(), "." + this.activity.getString(R.string.app_name));
            if (!folder.exists())
                folder.mkdir();
// set the properties of the barcode capturing session.
            BarcodeScanner scanSession = new BarcodeScannerBuilder().setActivity(this.activity)
                                .setAutoFocus(this.activity.settings.isFocusEnabled())
                                .setMultiple(this.activity.settings.isSoundEnabled())
                                .useBackCamera()
                                .useFastMode()
                                .setLabel("").setListener(new CameraCallbackAdapter(this)).build();
            // onCameraEvent starts the preview and the scan UI, so the session must be built
            // first. Setting cameraStarted afterwards lets onBackPressed and the drawer restart
            // this session instead of asking for the permission again.
            this.activity.onCameraEvent(scanSession);
            this.activity.cameraStarted = true;
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode)
    {
        if (requestCode == 100)
        {
            this.activity.cameraStarted = false;
            this.activity.contentLayout.setVisibility(View.GONE);
            this.activity.permissionText.setVisibility(View.VISIBLE);
            this.activity.flashButton.setVisibility(View.GONE);
        }
    }

    CameraPermissionListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
