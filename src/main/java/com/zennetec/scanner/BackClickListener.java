package com.zennetec.scanner;

import android.view.View;

/**
 * Click listener that triggers the activity's back navigation.
 */
class BackClickListener implements View.OnClickListener
{
    final DisplayMessageActivity activity;

    BackClickListener(DisplayMessageActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        // Routed through onBackPressed so this click behaves like the back key.
        activity.onBackPressed();
    }
}
