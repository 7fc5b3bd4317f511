/*
 * The code and display name of a health-knowledge module; only the name can be changed afterwards.
 */
package com.lannorex.android.hospitaloutside.model.bean.hk;

public class HkModule {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
