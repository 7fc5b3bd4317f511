/*
 * Holds one problem record as a single string with a getter and setter.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class ProblemRecord {

	public String record;

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}
}
