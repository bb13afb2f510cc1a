/*
 * Negative button of the rationale dialog: finishes the host activity when finishOnDeny is set,
 * otherwise only closes the dialog.
 */
package com.zennetec.scanner.utility;

import android.content.DialogInterface;

class RemindLaterListener implements DialogInterface.OnClickListener
{
	final PermissionRequester owner;

	RemindLaterListener(PermissionRequester permissionRequester)
	{
		owner = permissionRequester;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		if (owner.finishOnDeny) {
			owner.activity.finish();
		} else {
			dialog.dismiss();
		}
	}
}
