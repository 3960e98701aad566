/*
 * Publishes the running game activity through the static Instance. If the device has a telephony
 * service, it also keeps DeviceInfo.m_PhoneNetLevel in step with each signal strength change.
 */
package org.cocos2dx.javascript.wrapper;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.cocos2dx.javascript.util.DeviceInfo;
import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity
{
    public static BaseActivity Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so Instance holds the latest created activity; a later one
        // replaces it.
        Instance = this;

        // The cellular level, 0 to 4 like the wifi bars, is what getWifistatus reports off wifi.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
        {
            telephonyManager.listen(new PhoneStateListener()
            {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength)
                {
                    // Each change overwrites the level, so the field holds the last level
                    // reported.
                    DeviceInfo.m_PhoneNetLevel = signalStrength.getLevel();
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }
}
