/*
 * ActionBarDrawerToggle that setupDrawer registers as the drawer listener, linking the drawer to
 * the toolbar. Its open and close overrides only call the parent behaviour.
 */
package com.zennetec.scanner;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle
{
    final MainActivity activity;

    /**
     * setupDrawer passes 0 for both content description resources and passes MainActivity as both
     * activity arguments.
     */
    DrawerToggle(MainActivity activity, Activity mActivity, DrawerLayout mDrawerLayout, Toolbar mToolbar, int mOpenDrawerContentDescRes, int mCloseDrawerContentDescRes)
    {
        super(mActivity, mDrawerLayout, mToolbar, mOpenDrawerContentDescRes, mCloseDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view)
    {
        super.onDrawerOpened(view);
    }
    @Override
    public void onDrawerClosed(View view)
    {
        super.onDrawerClosed(view);
    }
}
