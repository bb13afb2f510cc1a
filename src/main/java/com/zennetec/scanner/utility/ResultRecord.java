package com.zennetec.scanner.utility;

/**
 * Mutable holder for one history row: id, type, date and result; every field stays null until
 * set.
 */
public class ResultRecord {

	private String id;
	private String type;
	private String date;
	private String result;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
