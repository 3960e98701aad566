/*
 * Forwards analytics events to EventTracker and writes each one to the debug log first; the three
 * overloads differ only in how the event data arrives.
 */
package org.cocos2dx.javascript.analysis;

import android.os.Bundle;

import sdk.analytics.tracker.EventTracker;
import sdk.analytics.util.EventParams;
import sdk.logging.core.LogUtil;

public class AnalysisWrapper
{
    public static void logEvent(String eventName)
    {
        LogUtil.debug("上报事件 %s", eventName);
        EventTracker.logEvent(eventName);
    }

    // 根据参数个数 进行重载
    public static void logEvent(String eventName, String json)
    {
        LogUtil.debug("上报事件 %s, data: %s", eventName, json);
        EventTracker.logEventWithParams(
                eventName,
                EventParams.fromJson(json));
    }
    public static void logEvent(String eventName, Bundle bundle)
    {
        // bundle must not be null, because toString is called on it before anything is sent.
        LogUtil.debug("上报事件 %s, data: %s", eventName, bundle.toString());
        EventTracker.logEventWithParams(
                eventName,
                EventParams.fromBundle(bundle));
    }
}
