/*
 * Holds a summary of one dialogue: its date-time string, the doctor's name and level, and the last
 * message text. getShowTime turns the stored string into a display time that depends on whether it
 * falls on today's date.
 */
package com.lannorex.android.hospitaloutside.model.bean;

import android.text.TextUtils;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.Calendar;

public class DialogueRecord {

	public String dateTime;

	public String doctorLevel;

	public String doctorName;

	public String lastDialogue;

	public String getDateTime() {
		return dateTime;
	}

	public String getDoctorLevel() {
		return doctorLevel;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getLastDialogue() {
		return lastDialogue;
	}

	// Same day as today uses format style 2, otherwise style 4
	public String getShowTime() {
		// A null or empty dateTime returns an empty string before any parsing, so parseCalendar
		// only ever sees non-empty input.
		if (TextUtils.isEmpty(dateTime))
			return "";
		Calendar now = Calendar.getInstance();
		Calendar calendar = DateFormatUtils.parseCalendar(dateTime);
		// Year, month and day are all compared against the device clock. A record on the same
		// month and day of last year is not treated as today and takes the other format.
		if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
				&& calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
			return DateFormatUtils.formatCalendar(calendar, 2);
		} else {
			return DateFormatUtils.formatCalendar(calendar,4);
		}
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDoctorLevel(String doctorLevel) {
		this.doctorLevel = doctorLevel;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setLastDialogue(String lastDialogue) {
		this.lastDialogue = lastDialogue;
	}
}
