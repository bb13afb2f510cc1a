/*
 * A tap on MainActivity's permission text, which is shown after a camera denial, asks for the
 * camera permission again.
 */
package com.zennetec.scanner;

import android.view.View;

class PermissionClickListener implements View.OnClickListener
{
    final MainActivity activity;

    PermissionClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.requestCameraPermission();
    }
}
