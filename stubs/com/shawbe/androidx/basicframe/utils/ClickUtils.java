// Stands in for the unpublished com.shawbe.androidx.basicframe library: click debounce and phone number checks.
package com.shawbe.androidx.basicframe.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public class ClickUtils {

    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();
    // Mainland mobile: 11 digits, 1 then 3-9.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // Fixed line: optional area code 0xx/0xxx (with optional '-'), 7-8 digit number, optional extension.
    private static final Pattern FIXED = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}(-\\d{1,6})?$");

    /** False when this view was clicked less than interval ms ago. */
    public static boolean isValidClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < interval) return false;
        LAST_CLICK.put(view, now);
        return true;
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isFixedPhone(String s) {
        return s != null && FIXED.matcher(s).matches();
    }

    /** A mobile or a fixed-line number. */
    public static boolean isPhoneNumber(String s) {
        return isMobile(s) || isFixedPhone(s);
    }
}
