/*
 * Takes an image shared into the app and hands its file path to a DecodeImageTask. onCreate asks a
 * PermissionRequester for storage-read access with a PermissionGrantedListener, and permission
 * results come back through that same requester. handleImageIntent checks the incoming send
 * intent, turns the content URI into a path with getPathFromUri and starts decoding, or else shows
 * a toast and returns to MainActivity.
 */
package com.zennetec.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennetec.scanner.utility.PermissionRequester;

import java.io.File;

public class DirectScanActivity extends Activity {
    private PermissionRequester permissionHelper;

    /**
     * Builds a custom toast from the toast layout, puts msg in its tvTitle view and shows it for
     * the long duration at the bottom centre.
     */
    void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layouttoast = inflater.inflate(R.layout.toast, null);
        TextView m= (TextView) layouttoast.findViewById(R.id.tvTitle);
        m.setText(msg);
        Toast toast = new Toast(DirectScanActivity.this);
        toast.setView(layouttoast);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();}

    final void handleImageIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only an ACTION_SEND intent whose type starts with image/ and that has a non-null
        // EXTRA_STREAM reaches the decoder. Each of the three failing cases shows the same toast
        // and returns to MainActivity.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                // Handle single image being sent
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    File file = new File(uri.getPath());

                    DecodeImageTask decodeImageTask = new DecodeImageTask(DirectScanActivity.this);
                    // The decoder receives a one-element array holding the resolved file path, not
                    // the URI itself.
                    decodeImageTask.execute(new String[]{getPathFromUri(uri)});

                } else {
                    showToast("  File Not Found  ");
                    returnToMain();
                }
            }
            else {
                showToast("  File Not Found  ");
                returnToMain();
            }
        } else {
            showToast("  File Not Found  ");
            returnToMain();
        }
    }

    /**
     * Finishing after the start keeps this screen off the back stack.
     */
    final void returnToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
   /**
    * Reads the DATA column for the URI. It falls back to the URI's own path when the resolver
    * returns no cursor, no such column or no row, or the column is null or empty.
    */
   public String getPathFromUri(Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            File file = new File(contentUri.getPath());
            res=file.getAbsolutePath();
        } else {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst())
                res = cursor.getString(column_index);
            // The cursor is closed before the empty check, so it is released whether or not the
            // fallback runs.
            cursor.close();
            if(res==null || res.equals("")){
                File file = new File(contentUri.getPath());
                res=file.getAbsolutePath();
            }

        }
        return res;
    }
    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gallary);
        // Kept in a field so that onRequestPermissionsResult can forward results to the same
        // instance that made the request with code 123.
        permissionHelper = new PermissionRequester(this);
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 123, new PermissionGrantedListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
