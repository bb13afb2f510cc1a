/*
 * Scanner listener that CameraPermissionListener passes to BarcodeScannerBuilder; it keeps a
 * reference to the permission listener that created it.
 */
package com.zennetec.scanner;

import com.zennetec.scanner.lib.ScannerListener;

class CameraCallbackAdapter implements ScannerListener
{
    final CameraPermissionListener permissionListener;

    CameraCallbackAdapter(CameraPermissionListener permissionListener)
    {
        this.permissionListener = permissionListener;
    }
}
