/*
 * Wraps the result of a batch mattress query. successData holds one Mattress per device that
 * answered, mattressErrors holds one MattressError (device number and message) per device that
 * failed, and retCode and message describe the call as a whole. Both lists are null until set.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

import java.util.List;

/**
 * 床垫监测数据
 */
public class MattressData {
    public List<MattressError> mattressErrors;
    public String message;
    /**
     * An Integer at this level, unlike the String retCode that each Mattress in successData
     * carries.
     */
    public Integer retCode;
    public List<Mattress> successData;

    public List<MattressError> getMattressErrors() {
        return mattressErrors;
    }

    public String getMessage() {
        return message;
    }

    public Integer getRetCode() {
        return retCode;
    }

    public List<Mattress> getSuccessData() {
        return successData;
    }

    public void setMattressErrors(List<MattressError> mattressErrors) {
        this.mattressErrors = mattressErrors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public void setSuccessData(List<Mattress> successData) {
        this.successData = successData;
    }
}
