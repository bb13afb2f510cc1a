/*
 * Shows a barcode or QR image built from the launching intent's extras, and lets the user change
 * its size and colours, save it, or share it. onCreate sets up the toolbar and then calls
 * loadCode, which reads the extras and ScanDefaults and renders into qrBitmap. It takes
 * createContactBitmap or createQrBitmap for QR codes and encodeBarcode for other formats. The size
 * and colour rows open picker activities for a result, and any RESULT_OK reply reruns loadCode so
 * the current ScanDefaults values are drawn again. Save and share go through permissionHelper
 * first, which gets permission results forwarded from onRequestPermissionsResult; saveImage writes
 * the current qrBitmap.
 */
package com.zennetec.scanner.generatecode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.NotificationTask;
import com.zennetec.scanner.utility.PermissionRequester;
import com.zennetec.scanner.utility.ScanDefaults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

public class DisplayCodeActivity extends Activity implements View.OnClickListener {

    public Toolbar toolbar;
    ImageButton backButton;
    private TextView titleText;
    private ImageView saveButton, shareButton, qrImageView, saveImageView;
    private LinearLayout sizeLayout, frontColorLayout, backColorLayout;
    private View frontColorView, backColorView;
    private TextView sizeText, frontColorText, backColorText;
    /**
     * Holds the most recently rendered image and is replaced on every loadCode. saveImage
     * compresses whatever is here, so it holds null when the last encodeBarcode could not encode
     * the content.
     */
    Bitmap qrBitmap;
    /**
     * Intent extras cached by loadCode. createContactBitmap reads the contact fields from here, so
     * loadCode must have run before it.
     */
    Bundle extras;
    private String codeType, qrCodeType;
    private String content;
    /**
     * Suffix for saved file names. It restarts at 1 in each onCreate and goes up once per
     * saveImage call.
     */
    Integer fileCounter = 1;

    InterstitialAd interstitialAd;
    AdRequest adRequest;
    private PermissionRequester permissionHelper;

    /**
     * Returns a charset only when a CHARACTER_SET hint is needed; null means "no hint" to
     * encodeBarcode. For example, "Café" has every char at or below 0xff and gives null, while "€"
     * (0x20AC) gives "UTF-8". Empty text also gives null.
     */
    private static String getEncodingForText(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            // If even one character can't be encoded in ISO-8859-1, use UTF-8.
            if (text.charAt(i) > 0xff) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Hides the action bar's own title and home icon so the layout's back button and title text
     * show instead. The toolbar save icon is set to GONE; saving is reached through saveImageView,
     * which loadCode binds. backButton and shareButton route to onClick.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setTitle("");

        backButton = (ImageButton) toolbar.findViewById(R.id.ibBack);
        backButton.setImageResource(R.drawable.back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) toolbar.findViewById(R.id.txtTitle);

        saveButton = (ImageView) toolbar.findViewById(R.id.ibLRight2);
        shareButton = (ImageView) toolbar.findViewById(R.id.ibLRight1);
        saveButton.setVisibility(View.GONE);
        saveButton.setImageResource(R.drawable.save);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.share_white);
        shareButton.setOnClickListener(this);
    }

    /**
     * Matches codeType against each enum constant's toString, which is the constant name. So the
     * extra "CODE_128" maps to CODE_128. A null or unknown codeType gives null, and so does
     * "QR_CODE", because loadCode sends QR codes down its own path and never uses this result for
     * them.
     */
    private BarcodeFormat getBarcodeFormat() {
        BarcodeFormat format;
        if (BarcodeFormat.CODE_39.toString().equals(codeType)) {
            format = BarcodeFormat.CODE_39;
        } else if (BarcodeFormat.PDF_417.toString().equals(codeType)) {
            format = BarcodeFormat.PDF_417;
        } else if (BarcodeFormat.CODABAR.toString().equals(codeType)) {
            format = BarcodeFormat.CODABAR;
        } else if (BarcodeFormat.DATA_MATRIX.toString().equals(codeType)) {
            format = BarcodeFormat.DATA_MATRIX;
        } else if (BarcodeFormat.AZTEC.toString().equals(codeType)) {
            format = BarcodeFormat.AZTEC;
        } else if (BarcodeFormat.CODE_128.toString().equals(codeType)) {
            format = BarcodeFormat.CODE_128;

        } else if (BarcodeFormat.CODE_39.toString().equals(codeType)) {
            format = BarcodeFormat.CODE_39;

        } else if (BarcodeFormat.ITF.toString().equals(codeType)) {
            format = BarcodeFormat.ITF;

        } else if (BarcodeFormat.EAN_8.toString().equals(codeType)) {
            format = BarcodeFormat.EAN_8;

        } else if (BarcodeFormat.EAN_13.toString().equals(codeType)) {
            format = BarcodeFormat.EAN_13;

        } else if (BarcodeFormat.UPC_A.toString().equals(codeType)) {
            format = BarcodeFormat.UPC_A;

        } else {
            format = null;
        }
        return format;
    }

    /**
     * Runs from onCreate and again after each picker returns RESULT_OK. Each run loads a fresh
     * interstitial ad, rebinds views and listeners, and shows the ScanDefaults label and colours
     * as they stand at that moment. It then re-encodes with the ScanDefaults width, height and
     * colours.
     */
    private void loadCode() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.add_init_id));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        extras = getIntent().getExtras();

        qrImageView = (ImageView) findViewById(R.id.iv);
        frontColorView = findViewById(R.id.VFront);
        backColorView = findViewById(R.id.VBAck);
        sizeText = (TextView) findViewById(R.id.tvSize);
        frontColorText = (TextView) findViewById(R.id.tvFrontColor);
        backColorText = (TextView) findViewById(R.id.tvBackColor);
        saveImageView = (ImageView) findViewById(R.id.ivSave);
        sizeText.setText(ScanDefaults.sizeLabel);
        backColorText.setText(ScanDefaults.backgroundColorName);
        frontColorText.setText(ScanDefaults.foregroundColorName);
        frontColorView.setBackgroundColor(ScanDefaults.foregroundColor);
        backColorView.setBackgroundColor(ScanDefaults.backgroundColor);


        sizeLayout = (LinearLayout) findViewById(R.id.llSize);
        frontColorLayout = (LinearLayout) findViewById(R.id.llFrontColor);
        backColorLayout = (LinearLayout) findViewById(R.id.llBackColor);

        sizeLayout.setOnClickListener(this);
        frontColorLayout.setOnClickListener(this);
        backColorLayout.setOnClickListener(this);
        saveImageView.setOnClickListener(this);

        // Without extras, content, qrCodeType and codeType keep their earlier values, which are
        // null on the first call.
        if (extras != null) {
            content = extras.getString("text");
            qrCodeType = extras.getString("QrCodeType");
            codeType = extras.getString("type");

        }
        // titleText exists only after setupToolbar, which is why onCreate calls that first.
        titleText.setText(codeType);
        BarcodeFormat barcodeFormat = getBarcodeFormat();
        try {
            // Contact QR codes need the several contact extras packed by createContactBitmap.
            // Every other QR kind encodes the single text.
            if ((BarcodeFormat.QR_CODE.toString()).equals(codeType)) {
                if (qrCodeType.equals(QrCodeTypes.contactType)) {
                    qrBitmap = createContactBitmap(content, ScanDefaults.width);
                } else
                    qrBitmap = createQrBitmap(content, ScanDefaults.width, qrCodeType);
            } else {
                // Non-QR formats use both ScanDefaults dimensions. encodeBarcode returns null for
                // null content or content the format rejects.
                qrBitmap = encodeBarcode(content, barcodeFormat, ScanDefaults.width, ScanDefaults.height);
            }

            // On a null result the view keeps its previous image, but qrBitmap is still null.
            if (qrBitmap != null) {
                qrImageView.setImageBitmap(qrBitmap);
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    /**
     * The name is ddMMyy_HHmmss, then codeType, then "_" and the counter, e.g.
     * "<stamp>CODE_128_2.png". HH is the 24-hour clock, and the counter is what separates saves in
     * the same second. A failed save is told to the user.
     */
    final void saveImage() {
        String name = new SimpleDateFormat("ddMMyy_HHmmss").format(new Date());
        // Files go to the root of external storage, which is why the save path asks for
        // WRITE_EXTERNAL_STORAGE first.
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path, name + codeType + "_" + fileCounter + ".png");
        OutputStream fout;
        try {
            fout = new FileOutputStream(file);
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            // Also registers a copy with the MediaStore image collection under the file name, so
            // it appears alongside the user's other images.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            new NotificationTask(this, codeType + " Generated Sucessfully", file.getAbsolutePath()).execute(new Bitmap[]{qrBitmap});
            Toast.makeText(this, "File saved at " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and failure, so the numbers in saved names can skip values.
        fileCounter++;
    }

    /**
     * Starts from a 1x1 placeholder, which is returned if the encoder throws. The contact extras
     * are copied under the bundle keys QrCodeEncoder is given: "address" becomes "postal" and
     * "web" goes under ExtraKeys.urlKey. dimension is the single side length passed to the
     * encoder.
     */
    public Bitmap createContactBitmap(String contents, int dimension) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bundle bundle = new Bundle();
        bundle.putString("name", extras.getString("name"));
        bundle.putString("postal", extras.getString("address"));
        bundle.putString("email", extras.getString("email"));
        bundle.putString("phone", extras.getString("phone"));
        bundle.putString(ExtraKeys.urlKey, extras.getString("web"));

        QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(contents,
                bundle,
                QrCodeTypes.contactType,
                BarcodeFormat.QR_CODE.toString(), dimension);
        try {
            bitmap = qrCodeEncoder.encodeAsBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Like createContactBitmap, a 1x1 placeholder is returned when encoding throws. The bundle's
     * "name" entry takes the activity's content field rather than the contents parameter. loadCode
     * passes that same field as contents, so both carry the same text.
     */
    public Bitmap createQrBitmap(String contents, int dimension, String qrType) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bundle bundle = new Bundle();
        bundle.putString("name", content);
        QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(contents,
                bundle,
                qrType,
                BarcodeFormat.QR_CODE.toString(), dimension);
        try {
            bitmap = qrCodeEncoder.encodeAsBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Static, and reads only its arguments and ScanDefaults. A character-set hint is added only
     * for text outside Latin-1. An IllegalArgumentException from the writer, meaning the content
     * doesn't fit the format, is turned into a null return. Other WriterExceptions reach the
     * caller.
     */
    static Bitmap encodeBarcode(String contents, BarcodeFormat format,
                         int img_width, int img_height) throws WriterException {
        Bitmap bitmap = null;
        if (contents != null) {
            String contentsToEncode = contents;
            Map<EncodeHintType, Object> hints = null;
            String encoding = getEncodingForText(contentsToEncode);
            if (encoding != null) {
                hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }
            MultiFormatWriter barcodeWriter = new MultiFormatWriter();
            BitMatrix result;
            try {
                result = barcodeWriter.encode(contentsToEncode, format,
                        img_width, img_height, hints);
            } catch (IllegalArgumentException iae) {
                // Contents cannot be encoded in this format
                return bitmap;
            }
            // The bitmap takes the matrix's own width and height, not the requested ones.
            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row. For width 300, module (x=5, y=2) lands at index
                // 2*300+5 = 605, which is the layout setPixels expects with stride equal to width.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? ScanDefaults.foregroundColor : ScanDefaults.backgroundColor;
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. With no active network, the first check short-circuits to false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }

    /**
     * The request code is not checked, so a RESULT_OK reply from any picker (1000, 1001 or 1002)
     * triggers a full reload. Cancelled pickers change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadCode();
        }
    }

    /**
     * The three picker launches use distinct request codes. The "isFrontColor" extra tells
     * SelectColorActivity whether the choice is for the foreground (true) or the background
     * (false). Save and share both use request code 104 and hand permissionHelper a callback
     * object, plus the permissions that action needs.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == sizeLayout) {
            Intent intent = new Intent(this, SelectSizeActivity.class);
            startActivityForResult(intent, 1000);
        } else if (view == frontColorLayout) {
            Intent intent = new Intent(this, SelectColorActivity.class);
            intent.putExtra("isFrontColor", true);
            startActivityForResult(intent, 1001);
        } else if (view == backColorLayout) {
            Intent intent = new Intent(this, SelectColorActivity.class);
            intent.putExtra("isFrontColor", false);
            startActivityForResult(intent, 1002);
        } else if (view == saveImageView) {
            permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104, new DisplayAdCallback(this));
        } else if (view == shareButton) {
            permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 104, new ShareImageClickListener(DisplayCodeActivity.this));
        }
    }

    /**
     * setContentView must come before setupToolbar and loadCode, because both look up views.
     * permissionHelper is created before any click can reach onClick. fileCounter resets here, so
     * numbering starts again for each new activity instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispay_code);
        fileCounter = 1;

        permissionHelper = new PermissionRequester(this);
        setupToolbar();
        loadCode();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Results are forwarded so permissionHelper can match them to the requests it issued. The
        // null check covers results that arrive before onCreate has created it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
