/*
 * Lists sixteen named colours for the user to pick either the foreground or the background colour
 * of a code. DisplayCodeActivity opens it with the "isFrontColor" extra set to true for the
 * foreground and false for the background. setupColors reads that flag, then builds the list
 * before creating and attaching ColorAdapter.
 */
package com.zennetec.scanner.generatecode;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zennetec.scanner.R;

import java.util.ArrayList;

public class SelectColorActivity extends Activity {

    private RecyclerView recyclerView;
    private ColorAdapter colorAdapter;
    /**
     * Raw list of CodeTypeItem entries reused for colours: the name, the hex string, the parsed
     * colour int in the slot other lists use for a drawable id, and an RGB text.
     */
    ArrayList colors;
    /**
     * Stays false when the intent has no extras. Bundle.getBoolean also gives false when the key
     * is missing, so the default target is the background colour.
     */
    boolean isFrontColor;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setTitle("");

        TextView titleText = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleText.setText("Select code color");
    }

    private void setupColors() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read before the list is built, so the flag is already set when the adapter is
            // created.
            isFrontColor = extras.getBoolean("isFrontColor");
        }
        colors = new ArrayList();

        // Color.parseColor turns "#RRGGBB" into an opaque ARGB int; "#FF0000" gives 0xFFFF0000.
        // That is the same int form ScanDefaults colours take when DisplayCodeActivity paints
        // pixels and views with them.
        colors.add(new CodeTypeItem("White", "#FFFFFF", Color.parseColor("#FFFFFF"), "RGB(255, 255, 255)"));
        colors.add(new CodeTypeItem("Silver", "#C0C0C0", Color.parseColor("#C0C0C0"), "RGB(192, 192, 192)"));
        colors.add(new CodeTypeItem("Gray", "#808080", Color.parseColor("#808080"), "RGB(128, 128, 128)"));
        colors.add(new CodeTypeItem("Black", "#000000", Color.parseColor("#000000"), "RGB(0, 0, 0)"));
        colors.add(new CodeTypeItem("Red", "#FF0000", Color.parseColor("#FF0000"), "RGB(255, 0, 0)"));
        colors.add(new CodeTypeItem("Maroon", "#800000", Color.parseColor("#800000"), "RGB(128, 0, 0)"));
        colors.add(new CodeTypeItem("Yellow", "#FFFF00", Color.parseColor("#FFFF00"), "RGB(255, 255, 0)"));
        colors.add(new CodeTypeItem("Olive", "#808000", Color.parseColor("#808000"), "RGB(128, 128, 0)"));
        colors.add(new CodeTypeItem("Lime", "#00FF00", Color.parseColor("#00FF00"), "RGB(0, 255, 0)"));
        colors.add(new CodeTypeItem("Green", "#008000", Color.parseColor("#008000"), "RGB(0, 128, 0)"));
        colors.add(new CodeTypeItem("Aqua", "#00FFFF", Color.parseColor("#00FFFF"), "RGB(0, 255, 255)"));
        colors.add(new CodeTypeItem("Teal", "#008080", Color.parseColor("#008080"), "RGB(0, 128, 128)"));
        colors.add(new CodeTypeItem("Blue", "#0000FF", Color.parseColor("#0000FF"), "RGB(0, 0, 255)"));
        colors.add(new CodeTypeItem("Navy", "#000080", Color.parseColor("#000080"), "RGB(0, 0, 128)"));
        colors.add(new CodeTypeItem("Fuchsia", "#FF00FF", Color.parseColor("#FF00FF"), "RGB(255, 0, 255)"));
        colors.add(new CodeTypeItem("Purple", "#800080", Color.parseColor("#800080"), "RGB(128, 0, 128)"));


        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Created only after colors and isFrontColor are both set.
        colorAdapter = new ColorAdapter(this);
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        setupToolbar();
        setupColors();
    }
}
