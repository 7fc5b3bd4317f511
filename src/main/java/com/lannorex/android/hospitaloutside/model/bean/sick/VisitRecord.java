package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Visit record (nothing read in the app).
 */
public class VisitRecord {
}
