/*
 * Receives the outcome of a permission request, tagged with the caller's request code.
 */
package com.zennetec.scanner.utility;

public interface PermissionCallback {

	void onPermissionsGranted(int requestCode);

	void onPermissionsDenied(int requestCode);
}
