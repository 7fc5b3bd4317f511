package com.lannorex.android.hospitaloutside.model.bean.home;

/**
 * Mattress part of a VitalSigns row (nothing read in the app).
 */
public class VSMattress {
}
