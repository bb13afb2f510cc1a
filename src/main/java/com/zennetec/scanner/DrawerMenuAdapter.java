/*
 * Supplies the drawer list's rows from MainActivity.menuItems, reading that list on every call so
 * the rows follow whatever the activity currently holds; each row shows the item's text and
 * switches to its selected icon while the item is checked.
 */
package com.zennetec.scanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetec.scanner.utility.ScanItem;

/**
 * The drawer's rows over MainActivity.menuItems: the item's text, and its _sel icon while checked.
 */
class DrawerMenuAdapter extends BaseAdapter
{
    final MainActivity activity;

    DrawerMenuAdapter(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.menuItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.menuItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so an id names a different item once menuItems is reordered.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent)
    {
        // Only a null row is inflated; a recycled row is reused, and both fields are set again
        // below so it keeps no text or icon from its earlier item.
        if (row == null)
            row = LayoutInflater.from(activity).inflate(R.layout.row_drawer, parent, false);
        ScanItem item = activity.menuItems.get(position);
        ((TextView) row.findViewById(R.id.tvMenu)).setText(item.getValue());
        ((ImageView) row.findViewById(R.id.ivMenu)).setImageResource(item.isChecked() ? item.getSelectedIcon() : item.getIcon());
        return row;
    }
}
