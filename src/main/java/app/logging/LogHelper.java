/*
 * Static logging helpers; logError sends the tag and message to Android's error log.
 */
package app.logging;

import android.util.Log;

public class LogHelper {

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {

    }
}
