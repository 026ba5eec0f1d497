/*
 * Debug log output.
 */
package ly.img.android.sdk.utils;

import android.util.Log;

/**
 * Writes the message to the Android log at debug level under the tag.
 */
public class Trace {
    public static void out(String tag, String message) {
        Log.d(tag, message);
    }
}
