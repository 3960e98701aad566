/*
 * Checks that launching BaseActivity, with the manifest's application created first, sets up the
 * app's shared state. Both static Instance fields should point at the live objects, DeviceInfo
 * should hold a vibrator, and the app name should be the expected one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.cocos2dx.javascript.util.DeviceInfo;
import org.cocos2dx.javascript.wrapper.BaseActivity;
import org.cocos2dx.javascript.wrapper.BaseApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the host creates the manifest's application and launches BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    @Test
    public void appStarts()
    {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.Instance);
        assertSame(activity, BaseActivity.Instance);
        // Expected to be filled by the DeviceInfo.init call in BaseApplication.onCreate.
        assertNotNull(DeviceInfo.myVibrator);
        assertEquals("Card Game", AppConfig.appName());
        // Prints for the test output only; nothing here is checked.
        System.out.println("Started " + AppConfig.appName() + " " + AppConfig.versionName()
                + ": " + activity.getClass().getSimpleName() + " running");
    }
}
