package com.lannorex.android.hospitaloutside.model.bean.upload;

/**
 * Upload result (only the response code is checked).
 */
public class UploadHR {
}
