/*
 * Holds one news-style entry: a date-time string, content text, an integer status, and the taker's
 * name and position. The status getter never returns null, so callers can unbox it directly.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class RvNews {

    public String dateTime;

    public String rvContent;

    public Integer rvStatus;

    public String taker;

    public String takerPos;

    public RvNews() {
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getRvContent() {
        return rvContent;
    }

    /**
     * A status left null, as the no-argument constructor leaves it, reads as 0.
     */
    public Integer getRvStatus() {
        return rvStatus == null ? 0 : rvStatus;
    }

    public String getTaker() {
        return taker;
    }

    public String getTakerPos() {
        return takerPos;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setRvContent(String rvContent) {
        this.rvContent = rvContent;
    }

    public void setRvStatus(Integer rvStatus) {
        this.rvStatus = rvStatus;
    }

    public void setTaker(String taker) {
        this.taker = taker;
    }

    public void setTakerPos(String takerPos) {
        this.takerPos = takerPos;
    }

    /**
     * rvStatus is a primitive int here and is autoboxed into the field, so an object built this
     * way always has a non-null status.
     */
    public RvNews(String dateTime, String rvContent, int rvStatus, String taker, String takerPos) {
        this.dateTime = dateTime;
        this.rvContent = rvContent;
        this.rvStatus = rvStatus;
        this.taker = taker;
        this.takerPos = takerPos;
    }
}
