/*
 * Shows a one-column list of four barcode formats for the user to choose from. Each entry carries
 * a display name, a hint about allowed characters and length, an icon, and a format string spelled
 * like the ZXing BarcodeFormat constant names. DisplayCodeActivity compares its "type" extra
 * against those names. onCreate sets the toolbar title, then fills codeTypes before creating and
 * attaching CodeTypeAdapter.
 */
package com.zennetec.scanner.generatecode;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zennetec.scanner.R;

import java.util.ArrayList;

public class SelectCodeTypeActivity extends Activity {

    private RecyclerView recyclerView;
    private CodeTypeAdapter adapter;
    /**
     * A raw ArrayList holding CodeTypeItem entries, rebuilt on each setupCodeTypes call.
     */
    ArrayList codeTypes;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setTitle("");

        TextView titleText = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleText.setText("Select code type");
    }

    private void setupCodeTypes() {
        codeTypes = new ArrayList();

        // The fourth argument must match a BarcodeFormat name, for example "QR_CODE" or
        // "CODE_128", for DisplayCodeActivity to recognise the choice.
        codeTypes.add(new CodeTypeItem("QR Code", "UTF-8 characters Up to 1K", R.drawable.qrcode, "QR_CODE"));
        codeTypes.add(new CodeTypeItem("code39", "Only A to Z, 0 to 9, -, ., $, /, +, %, * Up to 43 characters", R.drawable.barcode, "CODE_39"));
        codeTypes.add(new CodeTypeItem("PDF 417", "ASCII characters Up to 1K", R.drawable.pdf, "PDF_417"));
        codeTypes.add(new CodeTypeItem("Code 128", "80 ASCII characters from 0x20 to 0x7E", R.drawable.barcode, "CODE_128"));

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter gets only the activity, and the list is filled before the adapter is created
        // and attached.
        adapter = new CodeTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        setupToolbar();
        setupCodeTypes();
    }
}
