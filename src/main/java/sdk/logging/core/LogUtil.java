/*
 * Formats the message with String.format and logs it at debug level under the tag LogUtil.
 */
package sdk.logging.core;

import android.util.Log;

public class LogUtil
{
    private static final String TAG = "LogUtil";

    public static void debug(String format, Object... args)
    {
        Log.d(TAG, String.format(format, args));
    }
}
