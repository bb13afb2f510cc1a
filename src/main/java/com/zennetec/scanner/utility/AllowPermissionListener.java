/*
 * Positive button of the rationale dialog: opens app settings, then finishes the host activity if
 * finishOnDeny is set, else dismisses.
 */
package com.zennetec.scanner.utility;

import android.content.DialogInterface;

class AllowPermissionListener implements DialogInterface.OnClickListener
{
	final PermissionRequester owner;

	AllowPermissionListener(PermissionRequester permissionRequester)
	{
		owner = permissionRequester;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		owner.openAppSettings();
		if (owner.finishOnDeny) {
			owner.activity.finish();
		} else {
			dialog.dismiss();
		}
	}
}
