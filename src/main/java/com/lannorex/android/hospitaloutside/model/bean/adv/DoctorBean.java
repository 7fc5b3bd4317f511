package com.lannorex.android.hospitaloutside.model.bean.adv;

/**
 * Doctor detail (nothing read in the app).
 */
public class DoctorBean {
}
