package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Health record uploaded by the member: type is manual, voice or image; url the file of a voice or image.
 */
public class UploadRecord {
    public String type;
    public String content;
    public String url;
    public String createTime;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }
}
