/*
 * Plays the user's and the device's part for the tests and LaunchExample: answering permission
 * requests, registering a back camera, firing preview surface callbacks, and pumping the main
 * looper until a condition holds. Images travel both ways through ZXing: qrBitmap draws a code,
 * nv21 packs a bitmap into a camera preview frame for showToCamera, and readQr decodes a bitmap
 * back to its text. scan runs the app's barcode detector so tests get the same Barcode object a
 * camera scan delivers. MediaStoreProvider keeps inserted rows in memory with backing files in the
 * cache directory, so images written through the media store can be read back through the same
 * URIs.
 */
package com.zennetec.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part for tests and the start example: the user, the device's media store, images. */
public final class Host {
    /**
     * Only static helpers, so no instances.
     */
    private Host() {
    }

    /** Runs the main looper and waits for background work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds, each advancing the main looper 20 ms of simulated time and sleeping 10
        // ms of real time: about 10 simulated seconds and at least 5 real ones, serving posted
        // main-thread work and background threads alike.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, since the last round may have made it true.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The user answers the activity's last permission request, if it asked. */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Nothing was asked, so there is nothing to answer.
        if (request == null) {
            return;
        }
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            // Granted in the application's shadow before the callback, so permission checks made
            // inside the callback see it; a denial leaves the grants untouched.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivered straight to the activity's callback with the original request code, with no
        // system dialog involved.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The device camera that the scanner opened. */
    public static android.hardware.Camera camera(MainActivity main) throws Exception {
        // CameraSource keeps the opened camera in a private field, read by reflection; it is null
        // once the camera is released, which the torch test relies on.
        java.lang.reflect.Field field = com.zennetec.scanner.lib.CameraSource.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (android.hardware.Camera) field.get(main.scanSession.getCameraSource());
    }

    /** The device has a back camera. */
    public static void addBackCamera() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        // Registered as camera id 0 in the shadow camera list.
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, info);
    }

    /** The scanner's preview surface comes into being. */
    public static void createPreviewSurface(MainActivity main) {
        // Expects the preview's first child to be a SurfaceView; its fake holder never creates a
        // surface, so each registered callback is told by hand.
        android.view.SurfaceView surface = (android.view.SurfaceView) ((android.view.ViewGroup) main.findViewById(R.id.preview)).getChildAt(0);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The camera shows the image until the scanner has left. */
    public static void showToCamera(MainActivity main, Bitmap image) throws Exception {
        // The frame is built at the camera's current preview size, so it matches what the preview
        // callback expects.
        android.hardware.Camera camera = camera(main);
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = nv21(image, size.width, size.height);
        // The same frame is delivered each round, because detection may need several frames and
        // runs apart from the callback; waitFor fails if the scanner never finishes.
        waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return main.isFinishing();
        });
    }

    /** What the app's detector reads from a QR code of the text. */
    public static com.google.android.gms.vision.barcode.Barcode scan(String text) throws Exception {
        // Runs the detector on a 300-pixel code and takes its first detection, giving tests a
        // Barcode shaped as a real scan's.
        return new com.google.android.gms.vision.barcode.BarcodeDetector.Builder(RuntimeEnvironment.getApplication()).build()
                .detect(new com.google.android.gms.vision.Frame.Builder().setBitmap(qrBitmap(text, 300)).build()).valueAt(0);
    }

    public static Bitmap qrBitmap(String text, int size) throws Exception {
        // The writer scales the code to a size by size matrix; set bits are drawn black, the rest
        // white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    public static File png(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Decodes a QR code drawn in the bitmap. */
    public static String readQr(Bitmap bitmap) throws Exception {
        // Reads all ARGB pixels with stride equal to the width; ZXing turns them to luminance,
        // thresholds them and throws if no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The image, centred on white in a camera preview of that size, as NV21 bytes. */
    public static byte[] nv21(Bitmap image, int width, int height) {
        // NV21 holds a full-size luminance plane followed by interleaved chroma at half
        // resolution: for 640 by 480 that is 307200 plus 153600, 460800 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        // Luminance 255 makes the background white, and 128 in every chroma byte means no colour.
        java.util.Arrays.fill(data, (byte) 255);
        java.util.Arrays.fill(data, width * height, data.length, (byte) 128);
        // The scale is capped at 1, so the image is only shrunk: a 300-pixel code in 640 by 480
        // stays 300, while in 320 by 240 it becomes 240.
        float scale = Math.min(1f, Math.min((float) width / image.getWidth(), (float) height / image.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), true);
        // Centred: 300 pixels in 640 by 480 gives left 170 and top 90.
        int left = (width - scaled.getWidth()) / 2;
        int top = (height - scaled.getHeight()) / 2;
        for (int y = 0; y < scaled.getHeight(); y++) {
            for (int x = 0; x < scaled.getWidth(); x++) {
                int pixel = scaled.getPixel(x, y);
                // Only luminance is written, as red, green and blue weighted by 299, 587 and 114
                // over 1000: black gives 0, white 255.
                data[(top + y) * width + left + x] = (byte) ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000);
            }
        }
        return data;
    }

    /** The device's media store, as far as the app asks it: rows of values, files by row. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Row i is the media entry with _id i+1.
         */
        public final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                // Any selection is read as a single column=? test: the =? is stripped, and the
                // row's value as a string, or "null" if missing, must equal args[0].
                if (selection != null && !String.valueOf(row.get(selection.replace("=?", "").trim())).equals(args[0])) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Projected columns the row lacks come back null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // _id is the 1-based position, which also becomes the URI's last segment that row()
            // reads back.
            row.put("_id", rows.size() + 1);
            if (!row.containsKey("_data")) {
                // Without a given path, the row gets a cache file named media plus its id, which
                // openFile will open.
                row.put("_data", new File(getContext().getCacheDir(), "media" + (rows.size() + 1)).getPath());
            }
            rows.add(row);
            // After the add, rows.size() equals the new row's _id.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        public ContentValues row(Uri uri) {
            // A non-numeric last segment throws NumberFormatException, and an id outside the rows
            // throws IndexOutOfBoundsException.
            return rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode string such as r, w or rw is turned into open flags for the row's file.
            return ParcelFileDescriptor.open(new File(row(uri).getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // The URI alone picks the row; the selection is ignored and one updated row is
            // reported.
            row(uri).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/png, whatever was stored.
            return "image/png";
        }
    }
}
