/*
 * Runs when the storage-read permission requested with code 104 is granted, and switches
 * MainActivity from the camera scanner to the gallery page. It turns the torch off if it is on,
 * stops the preview and checks the gallery drawer entry. It then hides the scanner layout and
 * shows a GalleryScanFragment in the fragment area. A denial leaves the screen unchanged.
 */
package com.zennetec.scanner;

import android.view.View;
import android.widget.ImageButton;

import com.zennetec.scanner.gallery.GalleryScanFragment;
import com.zennetec.scanner.utility.PermissionCallback;

class GalleryPermissionListener implements PermissionCallback
{
    final MainActivity activity;

    GalleryPermissionListener(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onPermissionsGranted(int requestCode)
    {
        if (requestCode == 104)
        {
            activity.clearMenuSelection();
            if (activity.flashOn == true)
            {
                // flashOn and the icon are reset together with the torch, so FlashClickListener's
                // state matches the camera when the scanner comes back.
                activity.flashOn = !activity.flashOn;
                activity.flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
                activity.turnOffFlash();
            }
            
            if (activity.cameraPreview != null)
                activity.cameraPreview.stop();
            // Index 2 is the Scan from Gallery entry in the list built by setupDrawer.
            activity.menuItems.get(2).setChecked(true);
            activity.titleText.setText("Select Image");
            activity.permissionText.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
            ((ImageButton)activity.toolbar.findViewById(R.id.ibLRight1)).setImageResource(R.drawable.dot);
            activity.toolbar.findViewById(R.id.ibLRight1).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.flContent).setVisibility(View.VISIBLE);
            GalleryScanFragment fragment = new GalleryScanFragment();
            
            activity.showFragment(fragment);
        }
    }
    
    @Override
    public void onPermissionsDenied(int requestCode)
    {
    }
}
