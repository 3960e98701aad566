/*
 * Checks DeviceInfo's device readings against Robolectric's shadow services: vibration, clipboard,
 * battery percent, network state, wifi bars, cellular level, orientation, and device ids with and
 * without phone permission. setWifi fakes the wifi network state, and wifiBarsAt fakes the
 * connection's signal strength before asking for bars. Both use the activity built in start.
 */
package org.cocos2dx.javascript.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.cocos2dx.javascript.wrapper.BaseActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest
{
    private BaseActivity activity;

    @Before
    public void start()
    {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private void setWifi(NetworkInfo.State state)
    {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Maps the coarse state to a detailed one: CONNECTED and CONNECTING keep their own, and
        // any other state becomes DISCONNECTED.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : state == NetworkInfo.State.CONNECTING ? NetworkInfo.DetailedState.CONNECTING : NetworkInfo.DetailedState.DISCONNECTED;
        // Registers the fake network as the wifi type and available, so checkNetState sees exactly
        // the given state.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private int wifiBarsAt(int rssi)
    {
        // The shadow of the application context's WifiManager carries the fake connection info.
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(rssi);
        shadowOf(wifi).setConnectionInfo(info);
        // Returns whatever DeviceInfo reports; on wifi that is bars derived from the rssi just
        // set.
        return DeviceInfo.getWifistatus();
    }

    @Test
    public void vibratorVibratesForGivenTime()
    {
        DeviceInfo.vibrator(300);

        assertTrue(shadowOf(DeviceInfo.myVibrator).isVibrating());
        // The shadow records the duration, which is expected to equal the argument in
        // milliseconds.
        assertEquals(300, shadowOf(DeviceInfo.myVibrator).getMilliseconds());
    }

    @Test
    public void clipboardGivesCopiedTextBack()
    {
        DeviceInfo.copyToClipboard("room 42");

        assertEquals("room 42", DeviceInfo.getCopyFromClipboard());
    }

    @Test
    public void batteryStatusIsPercentOfScale()
    {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        activity.sendStickyBroadcast(battery);

        // Level over scale as a percent: 45 of 50 gives 45 * 100 / 50 = 90.
        assertEquals(90, DeviceInfo.getBatteryStatus());
    }

    @Test
    public void netStateIsWifiWhenConnectedOrConnecting()
    {
        setWifi(NetworkInfo.State.CONNECTED);
        assertEquals(DeviceInfo.WIFI, DeviceInfo.checkNetState(activity));
        setWifi(NetworkInfo.State.CONNECTING);
        // CONNECTING already counts as wifi, not only CONNECTED.
        assertEquals(DeviceInfo.WIFI, DeviceInfo.checkNetState(activity));
        setWifi(NetworkInfo.State.DISCONNECTED);
        // A disconnected wifi gives the empty string rather than null.
        assertEquals("", DeviceInfo.checkNetState(activity));
    }

    @Test
    public void wifiStatusOnWifiGivesBarsFromRssi()
    {
        setWifi(NetworkInfo.State.CONNECTED);
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);

        // A stronger signal gives more bars: from 4 bars at -45 dBm down to 0 at -101 dBm, one bar
        // less at each step.
        assertEquals(4, wifiBarsAt(-45));
        assertEquals(3, wifiBarsAt(-60));
        assertEquals(2, wifiBarsAt(-75));
        assertEquals(1, wifiBarsAt(-90));
        assertEquals(0, wifiBarsAt(-101));
    }

    @Test
    public void wifiStatusIsZeroWhenWifiNotEnabled()
    {
        setWifi(NetworkInfo.State.CONNECTED);
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);

        // A disabled wifi reports 0 bars even with a strong rssi and a connected state.
        assertEquals(0, wifiBarsAt(-45));
    }

    @Test
    public void wifiStatusOffWifiGivesCellularLevelFromActivity()
    {
        setWifi(NetworkInfo.State.DISCONNECTED);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the signal strength is expected to notify the listener that BaseActivity
        // registered in onCreate, which stores its level of 2.
        shadowOf(telephony).setSignalStrength(new SignalStrength()
        {
            @Override
            public int getLevel()
            {
                return 2;
            }
        });

        assertEquals(2, DeviceInfo.m_PhoneNetLevel);
        // Off wifi, getWifistatus gives that cellular level instead of bars.
        assertEquals(2, DeviceInfo.getWifistatus());
    }

    @Test
    public void changeOrientationOneIsLandscapeElsePortrait()
    {
        DeviceInfo.changeOrientation(1);
        // 1 asks for landscape; 0, as the next call shows, asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        DeviceInfo.changeOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void machineIdAndMacRunWithOrWithoutPhonePermission()
    {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Having no assertion, this passes as long as neither call throws, first with the
        // permission denied and then granted.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        DeviceInfo.getMachineId(activity);
        DeviceInfo.getMacAddress(activity);

        shadowOf(telephony).setReadPhoneStatePermission(true);
        DeviceInfo.getMachineId(activity);
        DeviceInfo.getMacAddress(activity);
    }
}
