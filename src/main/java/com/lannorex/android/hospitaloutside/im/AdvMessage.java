package com.lannorex.android.hospitaloutside.im;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The consultation's own RongCloud message "RC:AdvMsg". advStatus 1: the doctor ended the
 * consultation; 2: transferred, advData is the new doctor as JSON (AdvDoctor).
 */
@MessageTag("RC:AdvMsg")
public class AdvMessage extends MessageContent {
    private int advStatus;
    private String advData;

    public static AdvMessage obtain(int advStatus, String advData) {
        AdvMessage message = new AdvMessage();
        message.advStatus = advStatus;
        message.advData = advData;
        return message;
    }

    public int getAdvStatus() {
        return advStatus;
    }

    public String getAdvData() {
        return advData;
    }
}
