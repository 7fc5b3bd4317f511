package com.lannorex.android.hospitaloutside.model.bean.sick;

public class SickHisSigns {
    public String signType;

    public String getSignType() {
        return signType;
    }
}
