/*
 * Turns a raw mattress reading into display text and colour resources. Values become "--" when the
 * status hides them or the reading is unusable. Statuses 3 and 6 give the grey colour, and any
 * other status gives the main colour.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

import com.lannorex.android.hospitaloutside.R;

/**
 * Live mattress reading (REST and WebSocket "health"). Status 3 (离床) and 6 (离线) hide the values.
 */
public class SickSigns {
    public String sickId;
    public int status;
    public int breathValue;
    public int heartValue;
    public int bodyMotionValue;
    public String occurTime;

    public String getSickId() {
        return sickId;
    }

    public int getStatus() {
        return status;
    }

    public int getBreathValue() {
        return breathValue;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public String getOccurTime() {
        return occurTime;
    }

    /**
     * Shared by the text and colour getters so that statuses 3 and 6 are treated the same
     * everywhere.
     */
    private boolean isHidden() {
        return status == 3 || status == 6;
    }

    public String getBreath() {
        // With status 1 and breathValue 18 this gives "18". A value of 0 or below gives "--"
        // whatever the status.
        return isHidden() || breathValue <= 0 ? "--" : String.valueOf(breathValue);
    }

    public String getHeart() {
        // Besides hidden statuses and non-positive values, exactly 65436 is also shown as "--".
        return isHidden() || heartValue <= 0 || heartValue == 65436 ? "--" : String.valueOf(heartValue);
    }

    public String getStatusText() {
        // Any status other than 3 and 6, including 0 when unset, is shown as 在床.
        return status == 3 ? "离床" : status == 6 ? "离线" : "在床";
    }

    public String mGetStatusText() {
        return getStatusText();
    }

    public int mGetStatusColor() {
        return isHidden() ? R.color.gray_light : R.color.color_dark_main2;
    }

    public String mGetBodyMotionText() {
        // Unlike breath and heart, a zero or negative body-motion value is still printed.
        return isHidden() ? "--" : String.valueOf(bodyMotionValue);
    }

    public int mGetBodyMotionColor() {
        // Always the same resource as the status colour.
        return mGetStatusColor();
    }
}
