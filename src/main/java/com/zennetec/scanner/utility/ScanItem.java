/*
 * Serializable option entry holding a text value, a normal icon, a selected icon and a checked
 * flag. Only the checked flag can change after construction; the icons are int values kept exactly
 * as given.
 */
package com.zennetec.scanner.utility;

import java.io.Serializable;

public class ScanItem implements Serializable {

	private boolean checked;
	private String value;
	private int icon;
	private int selectedIcon;
	
	public ScanItem(boolean checked, String value,int icon,int selectedIcon){
		this.checked = checked;
		this.value = value;
		this.icon = icon;
		this.selectedIcon = selectedIcon;
	}
	
	public void setChecked(boolean checked){
		this.checked = checked;
	}
	public boolean isChecked(){
		return this.checked;
	}
	
	public String getValue(){
		return this.value;
	}	
	
	public int getIcon(){
		return this.icon;
	}

	public int getSelectedIcon() {
		return selectedIcon;
	}
}
