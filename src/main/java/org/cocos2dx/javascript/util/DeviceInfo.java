/*
 * Groups device helpers as static methods: vibration, clipboard copy and read, battery level,
 * Wi-Fi state and signal bars, screen orientation, and reading telephony, MAC and manifest
 * metadata values. State lives in static fields. init fills the vibrator and clipboard services
 * from the application, and getMachineId and getMacAddress store what they read in imsi, imei and
 * mac. Calls that touch the UI are posted to the UI thread of BaseActivity.Instance, so that
 * activity must exist, and vibration also needs an earlier call to init.
 */
package org.cocos2dx.javascript.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import org.cocos2dx.javascript.wrapper.BaseActivity;
import org.cocos2dx.javascript.wrapper.BaseApplication;

public class DeviceInfo
{
    public static final String WIFI = "wifi";
    /**
     * The signal level getWifistatus returns whenever Wi-Fi is neither connected nor connecting;
     * it starts at 0.
     */
    public static int m_PhoneNetLevel;
    public static Vibrator myVibrator;
    /**
     * Shared by the copy and read methods; reading returns an empty string while this is still
     * null.
     */
    private static ClipboardManager clipboard;
    private static String deviceName = "default";
    private static String system = "";
    private static String channel = "default";
    private static String mac = "";
    private static String imsi = "";
    private static String imei = "";

    public static void init() {
        myVibrator = (Vibrator) BaseApplication.Instance.getSystemService(Context.VIBRATOR_SERVICE);
        // Only set here if the copy path has not already set it.
        if(clipboard == null)
            clipboard = (ClipboardManager)BaseApplication.Instance.getSystemService(Context.CLIPBOARD_SERVICE);

    }

    @SuppressLint("MissingPermission")
    public static void getMachineId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // These calls can throw SecurityException without phone-state permission; the
                // catch then leaves both values empty.
                imsi = telephonyManager.getSubscriberId();
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            imsi = "";
            imei = "";
        }
    }

    private static String getMetaDataValue(Context context, String name, String defaultValue) {
        Object value = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    value = metaData.get(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the default value
        }
        // Metadata of any type is turned into text, so an integer 5 becomes "5". defaultValue must
        // be non-null, because it is converted in the same way when the key is missing.
        return (value != null ? value : defaultValue).toString();
    }

    public static void getMacAddress(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null)
        {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null)
            {
                // mac is overwritten only when connection info exists; otherwise the previous
                // value stays.
                mac = info.getMacAddress();
            }
        }
    }

    public static void copyToClipboard(final String text) {
        try
        {
            System.out.println("copyToClipboard copy string:"+text);
            Runnable copyrun = new Runnable(){
                @Override
                public void run() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){

                        // Fetches the service lazily if init has not run.
                        if(clipboard == null)
                            clipboard = (ClipboardManager)BaseActivity.Instance.getSystemService(Context.CLIPBOARD_SERVICE);

                        ClipData clip = ClipData.newPlainText("Copied Text",text);
                        clipboard.setPrimaryClip(clip);
                    }else {
                        android.text.ClipboardManager textClipboard = (android.text.ClipboardManager)BaseActivity.Instance.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        textClipboard.setText(text);
                    }
                }
            };

            // The copy happens later on the UI thread. This method returns before the clipboard
            // changes, and an exception inside run() is not caught by this try.
            BaseActivity.Instance.runOnUiThread(copyrun);
        }catch (Exception e){
            System.out.println("copyToClipboard error");
            e.printStackTrace();
        }
    }

    public static String getCopyFromClipboard() {
        String str = "";
        try
        {

            if(clipboard == null)
                return "";
            if(!clipboard.hasPrimaryClip())
                return "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                ClipData clip = clipboard.getPrimaryClip();
                // Only plain-text clips are read; any other clip gives an empty string.
                if(clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                    ClipData.Item item = clip.getItemAt(0);
                    str = item.getText().toString();
                }
            }else {
                android.text.ClipboardManager textClipboard = (android.text.ClipboardManager) BaseActivity.Instance.getSystemService(Context.CLIPBOARD_SERVICE);
                // 从系统剪贴板里读取文本内容。
                str = (String)textClipboard.getText();
            }
        }catch (Exception e){
            System.out.println("copyToClipboard error");
            e.printStackTrace();
        }
        // Every failure path gives an empty string, because str is assigned only after a
        // successful read.
        return  str;
    }

    public static int getBatteryStatus(){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver, this just returns the last sticky battery broadcast without
        // registering anything.
        Intent batteryStatus =BaseActivity.Instance.registerReceiver(null, ifilter);

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        // The division is done in float and the result truncated: level 7 with scale 8 gives 87.5,
        // returned as 87. Missing extras give 0/100, so 0.
        float batteryPct = level / (float)scale*100;
        return (int)batteryPct;
    }
    /**
     * return 检测WiFi是否连接
     */
    public static String checkNetState(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Only the Wi-Fi network is checked, so mobile data still gives an empty string.
            if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                NetworkInfo.State wifiState = connectivity.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).getState();

                if (wifiState == NetworkInfo.State.CONNECTED
                        || wifiState == NetworkInfo.State.CONNECTING) {
                    return WIFI;
                }
                return "";
            }
        } catch (Exception e) {
            // treated as not connected
        }
        // Reached on an exception and when there is no Wi-Fi network info.
        return "";
    }

    public static void vibrator(final int milliseconds){
        // Needs init to have run first, since myVibrator is only set there.
        myVibrator.vibrate(milliseconds);
    }

    public static void changeOrientation(final int orientation){
        BaseActivity.Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A value of 1 requests landscape; any other value, including 0, requests
                // portrait.
                if( orientation == 1 )
                {
                    BaseActivity.Instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else
                {
                    BaseActivity.Instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

    }

    public static int getWifistatus()
    {
        if (! checkNetState(BaseActivity.Instance).equals(DeviceInfo.WIFI))
        {
            return m_PhoneNetLevel;
        }
        WifiManager wifiManager = (WifiManager)BaseActivity.Instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        int wifiState = wifiManager.getWifiState();
        // Disabling, disabled and enabling all report 0.
        if(wifiState < WifiManager.WIFI_STATE_ENABLED){
            return 0;
        }

        int strength = wifiInfo.getRssi();
        // RSSI in dBm maps to bars: -45 gives 4, -65 gives 3, -75 gives 2 and -90 gives 1; below
        // -100 or above 0 gives 0.
        if(strength <= 0 && strength >= -50){
            return 4;
        }else if(strength < -50 && strength >= -70){
            return 3;
        }else if(strength < -70 && strength >= -80){
            return 2;
        }else if(strength < -80 && strength >= -100){
            return 1;
        }
        return 0;
    }
}
