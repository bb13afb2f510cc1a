/*
 * Holds one permission name and whether it is granted, linked to its requester.
 */
package com.zennetec.scanner.utility;

public class PermissionState
{
	String permission;
	boolean granted;

	final PermissionRequester owner;

	public PermissionState( PermissionRequester permissionRequester )
	{
		owner = permissionRequester;
	}
}
