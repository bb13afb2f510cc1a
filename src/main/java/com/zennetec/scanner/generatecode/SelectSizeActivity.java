/*
 * Shows a one-column list of six square code sizes from 300 to 800. DisplayCodeActivity opens this
 * with request code 1000 and re-renders when it gets RESULT_OK back. onCreate sets the title, then
 * fills sizes before creating and attaching SelectSizeAdapter.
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

public class SelectSizeActivity extends Activity {

    private RecyclerView recyclerView;
    private SelectSizeAdapter sizeAdapter;
    ArrayList<CodeTypeItem> sizes;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setTitle("");

        TextView titleText = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleText.setText("Select code size");
    }

    private void setupSizes() {
        // Each entry keeps the pixel side length in the third slot, where other lists keep a
        // drawable id, and the same size as text in the subtitle, for example 500 with "(500 x
        // 500)". All six share the label "Small" and QrCodeTypes.textType.
        sizes = new ArrayList();
        sizes.add(new CodeTypeItem("Small", "(300 x 300)", 300, QrCodeTypes.textType));
        sizes.add(new CodeTypeItem("Small", "(350 x 350)", 350, QrCodeTypes.textType));
        sizes.add(new CodeTypeItem("Small", "(400 x 400)", 400, QrCodeTypes.textType));
        sizes.add(new CodeTypeItem("Small", "(500 x 500)", 500, QrCodeTypes.textType));
        sizes.add(new CodeTypeItem("Small", "(600 x 600)", 600, QrCodeTypes.textType));
        sizes.add(new CodeTypeItem("Small", "(800 x 800)", 800, QrCodeTypes.textType));



        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Created after the list is filled, in the same order as the other picker activities.
        sizeAdapter = new SelectSizeAdapter(this);
        recyclerView.setAdapter(sizeAdapter);
        sizeAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        setupToolbar();
        setupSizes();
    }
}
