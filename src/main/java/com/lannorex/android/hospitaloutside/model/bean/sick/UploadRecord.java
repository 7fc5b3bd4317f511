package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Health record uploaded by the member (nothing read in the app).
 */
public class UploadRecord {
}
