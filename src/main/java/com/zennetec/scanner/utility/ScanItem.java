package com.zennetec.scanner.utility;

import java.io.Serializable;

public class ScanItem implements Serializable {

	private boolean checked;
	private String value;
	private int type;
	private int index;
	
	public ScanItem(boolean checked, String value,int type,int index){
		this.checked = checked;
		this.value = value;
		this.type = type;
		this.index = index;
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
	
	public int getType(){
		return this.type;
	}

	public int getIndex() {
		return index;
	}
}
