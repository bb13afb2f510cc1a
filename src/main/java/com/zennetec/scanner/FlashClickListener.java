package com.zennetec.scanner;

import android.view.View;

/**
 * Click listener for the flash button.
 */
class FlashClickListener implements View.OnClickListener
{
// we pass in the scanActivity object so we are able to change the flash state
// based on the button clicks.
    final MainActivity activity;

    FlashClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The branch follows the old state, and the flag flips afterwards. The icon shows flash-on
        // while the flash is off.
        if (activity.flashOn == true)
        {
            activity.flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
            activity.turnOffFlash();
        }
        else
        {
            activity.flashButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
            activity.turnOnFlash();
        }
        activity.flashOn = !activity.flashOn;
    }
}
