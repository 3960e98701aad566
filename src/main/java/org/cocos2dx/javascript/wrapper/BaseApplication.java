package org.cocos2dx.javascript.wrapper;

import android.app.Application;

import org.cocos2dx.javascript.util.DeviceInfo;

public class BaseApplication extends Application
{
    public static BaseApplication Instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        Instance = this;
        // DeviceInfo reads its services from Instance, and vibrator needs them.
        DeviceInfo.init();
    }
}
