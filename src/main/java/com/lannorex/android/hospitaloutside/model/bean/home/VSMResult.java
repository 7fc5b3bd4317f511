/*
 * An envelope that pairs a message-type string with its VSMData body. This class does not
 * interpret the type.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

/**
 * 体征和床垫状态数据源
 */
public class VSMResult {
    public VSMData msgData;
    public String msgType;

    public VSMData getMsgData() {
        return msgData;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgData(VSMData msgData) {
        this.msgData = msgData;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
