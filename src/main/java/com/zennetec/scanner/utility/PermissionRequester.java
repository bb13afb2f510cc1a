/*
 * Runs a runtime permission request for a wrapped host activity. requestPermissions records which
 * requested permissions are not yet granted and asks the system for only those. The host must pass
 * the system's answer to onRequestPermissionsResult, and notifyCallback then reports granted or
 * denied to the callback. When every pending permission is denied, it also shows a rationale
 * dialog whose buttons open app settings or defer. Although the class extends Activity, all
 * dialogs, settings launches and permission calls go through the activity field.
 */
package com.zennetec.scanner.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.zennetec.scanner.R;

import java.util.ArrayList;

public class PermissionRequester extends Activity {

	private PermissionCallback   callback;
	private ArrayList<PermissionState> permissionStates;
	private int                  requestCode;
	private String[]             pendingPermissions;
	/**
	 * Read by both dialog button listeners: true finishes the host activity, and false, the
	 * default, only dismisses the dialog.
	 */
	boolean finishOnDeny;
	Activity activity;

	public PermissionRequester(Activity activity) {
		this.activity = activity;
	}


	/**
	 * Only pending permissions are tracked, so a result for any other name is ignored; only the
	 * first matching entry is updated.
	 */
	private void updatePermissionState(String permission, int result) {
		for (int i = 0; i < permissionStates.size(); i++) {
			if (permissionStates.get(i).permission.equals(permission)) {
				if (result == PackageManager.PERMISSION_GRANTED) {
					permissionStates.get(i).granted = true;
				} else {
					permissionStates.get(i).granted = false;
				}

				break;
			}
		}
	}

	final void openAppSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
		intent.setData(uri);
		activity.startActivity(intent);
	}


	/**
	 * Example: with 3 pending and 1 denied, it reports denied without the dialog; with 3 of 3
	 * denied, it shows the dialog first. With no callback, nothing happens, not even the dialog.
	 */
	private void notifyCallback( ) {
		boolean allPassed = true;
		int         denied    = 0;

		for (int i = 0; i < permissionStates.size(); i++) {
			if (!permissionStates.get(i).granted) {
				denied++;
				allPassed = false;
			}
		}

		if (allPassed) {
			if (callback != null) {
				callback.onPermissionsGranted(requestCode);
			}
		} else {
			if (callback != null) {
				if (denied == permissionStates.size()) {
					showRationaleDialog();
				}
				callback.onPermissionsDenied(requestCode);
			}
		}
	}

	/** Shown only when all permission are denied **/
	public void showRationaleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.app_name));

		String permissionTxt = "<p>Dear User, </p>" +
				"<p>Seems like you have <b>\"Denied\"</b> the minimum requirement permission to access more features of application.</p>" +
				"<p>You must have to <b>\"Allow\"</b> all permission. We will not share your data with anyone else.</p>" +
				"<p>Do you want to enable all requirement permission ?</p>" +
				"<p>Go To : Settings >> App > "+activity.getResources().getString(R.string.app_name)+" Permission : Allow ALL</p>";

		builder.setMessage(Html.fromHtml(permissionTxt));

		builder.setPositiveButton("Allow All", new AllowPermissionListener(PermissionRequester.this));
		builder.setNegativeButton("Remind Me Later",new RemindLaterListener(PermissionRequester.this));

		if (!activity.isFinishing()) {
			// permissionTxt is never empty, so the dialog is skipped only when the activity is
			// finishing.
			if (permissionTxt.length() > 0)
				builder.show();
		}
	}


	public void requestPermissions(final String[] permissions, final int requestCode, final PermissionCallback callback) {
		this.callback = callback;

		permissionStates = new ArrayList<PermissionState>();
		this.requestCode = requestCode;

		// Below Android M, permissions are granted at install, so the callback is told granted at
		// once.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			for (int i = 0; i < permissions.length; i++) {
				PermissionState permissionState = new PermissionState(PermissionRequester.this);
				// Only ungranted permissions are stored with their name; the state object built
				// for a granted one is dropped.
				if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
					permissionState.granted = true;
				} else {
					permissionState.granted = false;
					permissionState.permission = permissions[i];
					permissionStates.add(permissionState);
				}
			}


			// An empty list means everything is already granted, so the callback answers without
			// any system prompt.
			if (permissionStates.size() <= 0) {
				if (callback != null) {
					callback.onPermissionsGranted(requestCode);
				}
			} else {
				pendingPermissions = new String[permissionStates.size()];
				for (int i = 0; i < permissionStates.size(); i++) {
					pendingPermissions[i] = permissionStates.get(i).permission;
				}
				// The system request uses the fixed code 10; the caller's requestCode stays in the
				// field for the callback.
				activity.requestPermissions(pendingPermissions, 10);
			}
		}  else {
			if (callback != null) {
				callback.onPermissionsGranted(requestCode);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The requestCode argument is ignored in favour of the stored one. grantResults is read at
		// the same index as permissions. An empty answer leaves every pending permission denied,
		// which triggers the dialog.
		for (int i = 0; i < permissions.length; i++) {
			updatePermissionState(permissions[i], grantResults[i]);
		}
		notifyCallback();
	}
}
