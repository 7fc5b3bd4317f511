/*
 * Holds one message to the member, with its title, content and send time kept as strings.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

public class MrNewsBean {
    public String messageTitle;
    public String messageContent;
    public String sendTime;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getSendTime() {
        return sendTime;
    }
}
