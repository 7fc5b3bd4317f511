package lib.hospital.android.app.utils;

import android.util.Base64;

/**
 * Base64 text on one line (it goes into a QR code).
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
