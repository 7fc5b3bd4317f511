/*
 * Pairs a disease id with its display name.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

public class SickDisease {
    public String id;
    public String diseaseName;

    public String getId() {
        return id;
    }

    public String getDiseaseName() {
        return diseaseName;
    }
}
