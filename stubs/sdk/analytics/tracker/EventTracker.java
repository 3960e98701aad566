/*
 * Stand-in for the analytics service's SDK, which can't be had here: records each event, its
 * name and its params, to the device log under the tag "EventTracker".
 */
package sdk.analytics.tracker;

import android.util.Log;

import sdk.analytics.util.EventParams;

public class EventTracker
{
    private static final String TAG = "EventTracker";

    public static void logEvent(String eventName)
    {
        Log.i(TAG, eventName);
    }

    public static void logEventWithParams(String eventName, EventParams params)
    {
        Log.i(TAG, eventName + " " + params);
    }
}
