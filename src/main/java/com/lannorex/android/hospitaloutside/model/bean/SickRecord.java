/*
 * Holds one illness record as seven strings: date-time, department name and type, disease, doctor
 * name and level, and hospital name. Values are stored as given, with a public field and matching
 * getter and setter for each.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class SickRecord {

	/**
	 * This field is spelled datetime with a lowercase t, so its accessors are getDatetime and
	 * setDatetime rather than the dateTime form used in the other records.
	 */
	public String datetime;

	public String deptName;

	public String deptType;

	public String disease;

	public String doctorLevel;

	public String doctorName;

	public String hospitalName;

	public String getDatetime() {
		return datetime;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getDeptType() {
		return deptType;
	}

	public String getDisease() {
		return disease;
	}

	public String getDoctorLevel() {
		return doctorLevel;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setDeptType(String deptType) {
		this.deptType = deptType;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public void setDoctorLevel(String doctorLevel) {
		this.doctorLevel = doctorLevel;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
}
