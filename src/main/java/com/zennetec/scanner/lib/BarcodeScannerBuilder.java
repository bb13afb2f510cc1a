/*
 * Collects scanner settings through chained setters, then build creates the barcode detector and
 * camera source from them and returns a BarcodeScanner that keeps this builder. setActivity must
 * be called before build. A builder can be built once only. The getters expose the settings and
 * the built detector and camera source to the code that runs the scan.
 */
package com.zennetec.scanner.lib;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.zennetec.scanner.R;

public class BarcodeScannerBuilder {

    /**
     * Set by the first build call; a second call then throws.
     */
    protected boolean built = false;
    protected Activity activity;
    protected ViewGroup contentView;
    protected ScannerListener listener;
    protected int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    protected boolean autoFocus = false;
    protected int color = Color.parseColor("#F44336");
    protected boolean multiple = false;
    protected boolean flashEnabled = false;
    protected String label = "" ;
    // 1 by default, 2 after useFastMode()
    protected int mode = 1;
    protected int barcodeFormats = Barcode.ALL_FORMATS;
    protected BarcodeDetector detector;
    protected CameraSource cameraSource;
    protected int iconRes = R.drawable.material_barcode_square_512;
    protected int greenIconRes = R.drawable.material_barcode_square_512_green;

    /**
     * Continuous-picture focus only when autoFocus is set, fixed focus otherwise; torch flash only
     * when flashEnabled, else null is passed as the flash mode.
     */
    private void buildCameraSource() {
        String focusMode = autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
        // The detector is limited to barcodeFormats, every format by default.
        this.detector = new BarcodeDetector.Builder(this.activity).setBarcodeFormats(barcodeFormats).build();
        this.cameraSource = new CameraSourceBuilder(this.activity, this.detector).setCameraFacing(facing).setFlashMode(flashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .setFocusMode(focusMode).build();
    }

    public BarcodeScannerBuilder setActivity(Activity activity)
    {
        // Keeps the activity's root content container as well as the activity itself.
        this.contentView = ((ViewGroup) activity.findViewById(android.R.id.content));
        this.activity = activity;
        return this;
    }

    public BarcodeScannerBuilder setListener(ScannerListener listener) {
        this.listener = listener;
        return this;
    }

    public BarcodeScannerBuilder useBackCamera() {
        this.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        return this;
    }

    public BarcodeScannerBuilder setLabel(String label){
        this.label=label;
        return this;
    }

    public  BarcodeScannerBuilder setAutoFocus(boolean autofocus) {
        this.autoFocus =autofocus;
        return this;
    }

    public BarcodeScannerBuilder useFastMode()
    {
        this.mode = 2;
        return this;
    }

    public BarcodeScannerBuilder setMultiple(boolean multiple)
    {
        this.multiple = multiple;
        return this;
    }

    /**
     * Checks run before anything is created. built is set before the camera source is made, so if
     * that step throws, this builder still cannot be used again.
     */
    public BarcodeScanner build() {
        if (this.built) {
            throw new RuntimeException("You must not reuse a BarcodeScanner builder");
        }

        if (this.activity == null)
        {
            throw new RuntimeException("Please pass an activity to the BarcodeScannerBuilder");
        }

        this.built = true;

        buildCameraSource();

        // The scanner keeps this builder, so the detector and camera source made above stay
        // reachable through getBuilder.
        BarcodeScanner barcodeScanner = new BarcodeScanner(this);

        barcodeScanner.setListener(this.listener);

        return barcodeScanner;
    }

    public BarcodeDetector getDetector() {
        return this.detector;
    }

    public CameraSource getCameraSource() {
        return this.cameraSource;
    }

    public int getColor() {
        return this.color;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isMultiple() {
        return this.multiple;
    }

    public boolean isFlashEnabled() {return this.flashEnabled;}

    public int getGreenIconRes() {
        return this.greenIconRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getMode(){
        return this.mode;
    }
}
