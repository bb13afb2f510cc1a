/*
 * Click handler that setupDrawer attaches to the toolbar's back button; instead of going back, a
 * tap opens the navigation drawer from the left edge.
 */
package com.zennetec.scanner;

import android.view.Gravity;
import android.view.View;

class DrawerOpenClickListener implements View.OnClickListener
{
    final MainActivity activity;

    DrawerOpenClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        activity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
