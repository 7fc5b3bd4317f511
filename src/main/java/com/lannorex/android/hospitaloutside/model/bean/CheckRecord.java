/*
 * Holds one check record as four strings: check name, date-time, department type and hospital
 * name. Fields are public and have matching getters and setters, and values are stored as given
 * with no parsing or validation.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class CheckRecord {
	public String checkName;

	public String dateTime;

	public String deptType;

	public String hospitalName;

	public String getCheckName() {
		return checkName;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getDeptType() {
		return deptType;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDeptType(String deptType) {
		this.deptType = deptType;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
}
