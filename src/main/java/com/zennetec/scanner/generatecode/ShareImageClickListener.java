package com.zennetec.scanner.generatecode;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zennetec.scanner.utility.PermissionCallback;

/**
 * When the storage permissions are granted, puts the shown code in the media store, where other
 * apps can read it, and shares it through a chooser. Denial does nothing.
 */
class ShareImageClickListener implements PermissionCallback {
    final DisplayCodeActivity activity;

    ShareImageClickListener(DisplayCodeActivity displayCodeActivity) {
        this.activity = displayCodeActivity;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.qrBitmap, "code", "code");
        if (uri == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(share, "Share code using"));
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }
}
