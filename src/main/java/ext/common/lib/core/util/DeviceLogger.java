/*
 * Singleton that forwards tagged messages to android.util.Log at debug, info or error level.
 */
package ext.common.lib.core.util;

import android.util.Log;

/** The app's log, one tag per caller. */
public class DeviceLogger {
    private static final DeviceLogger INSTANCE = new DeviceLogger();

    public static DeviceLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        // Concatenating turns a null msg into the text null instead of passing null to Log.
        Log.d(tag, "" + msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
