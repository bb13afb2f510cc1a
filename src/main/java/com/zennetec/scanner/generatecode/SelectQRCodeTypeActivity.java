/*
 * Shows a one-column list of the six kinds of QR content: text, e-mail, web URL, phone, SMS and
 * contact. Each entry's last field is a QrCodeTypes constant, the same string DisplayCodeActivity
 * later compares with its "QrCodeType" extra. onCreate sets the title, then fills types before
 * creating and attaching SelectQRCodeTypeAdapter.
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

public class SelectQRCodeTypeActivity extends Activity {

    private RecyclerView recyclerView;
    private SelectQRCodeTypeAdapter typeAdapter;
    ArrayList<CodeTypeItem> types;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setTitle("");

        TextView titleText = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleText.setText("Select QR code type");
    }

    private void setupTypes() {
        // Every entry has an empty subtitle, and only the name, icon and QrCodeTypes value differ.
        types = new ArrayList();
        types.add(new CodeTypeItem("Text", "", R.drawable.iv_note, QrCodeTypes.textType));
        types.add(new CodeTypeItem("E-Mail", "", R.drawable.iv_email, QrCodeTypes.emailType));
        types.add(new CodeTypeItem("Web URL", "", R.drawable.iv_web, QrCodeTypes.urlType));
        types.add(new CodeTypeItem("Phone No", "", R.drawable.iv_phone, QrCodeTypes.phoneType));
        types.add(new CodeTypeItem("SMS", "", R.drawable.iv_message, QrCodeTypes.smsType));
        // The contact type is the one DisplayCodeActivity sends down its multi-field path
        // (createContactBitmap), which reads name, address, email, phone and web extras.
        types.add(new CodeTypeItem("Contact", "", R.drawable.iv_contact, QrCodeTypes.contactType));

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        typeAdapter = new SelectQRCodeTypeAdapter(this);
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        setupToolbar();
        setupTypes();
    }
}
