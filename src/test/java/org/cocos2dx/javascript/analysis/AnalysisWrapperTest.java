/*
 * Checks that AnalysisWrapper hands each event, with or without params, to EventTracker. It does
 * this by reading back what EventTracker logs under its tag.
 */
package org.cocos2dx.javascript.analysis;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.cocos2dx.javascript.wrapper.BaseActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalysisWrapperTest
{
    @Before
    public void start()
    {
        Robolectric.buildActivity(BaseActivity.class).setup();
        // Cleared after setup so that only the events logged by each test are read.
        ShadowLog.clear();
    }

    private static List<String> tracked()
    {
        List<String> messages = new ArrayList<>();
        // ShadowLog gives the entries back in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker"))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void eventsReachTrackerWithParams()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("amount", 50);

        AnalysisWrapper.logEvent("game_start");
        AnalysisWrapper.logEvent("level_up", "{\"level\":3,\"mode\":\"quick\"}");
        AnalysisWrapper.logEvent("buy", bundle);

        // The JSON string becomes a map printed in Java's Map form, with keys in their JSON order,
        // so level 3 and mode quick read {level=3, mode=quick}.
        assertEquals(List.of("game_start", "level_up {level=3, mode=quick}", "buy {amount=50}"), tracked());
    }

    @Test
    public void jsonThatIsNotAnObjectGivesNoParams()
    {
        AnalysisWrapper.logEvent("x", "not json");

        // Text that is not a JSON object still goes through the params call, and the empty params
        // print as {}.
        assertEquals(List.of("x {}"), tracked());
    }
}
