/*
 * Holds this build's fixed settings as static methods: app identity, version, channel flags,
 * server addresses, policy page addresses and contact details. Every method except appName returns
 * a literal, so changing a setting means editing its return value; appName alone reads a string
 * resource.
 */
package org.cocos2dx.javascript;

import com.twsbeegame.rummy.R;

import org.cocos2dx.javascript.wrapper.BaseApplication;

public class AppConfig
{

    // 应用名
    public static String appName()
    {
        // Needs BaseApplication.Instance to be set, so it can only be called once the application
        // object exists.
        return BaseApplication.Instance.getString(R.string.app_name);
    }


    // 包名
    public static String packageName()
    {
        // A literal rather than a value read from the running context, so it can differ from the
        // installed package name.
        return "com.example.cardgame";
    }


    // 是否是GP渠道
    public static boolean isGpChannel()
    {
        return false;
    }

    public static String flavor()
    {
        return "cardGame";
    }

    //渠道
    public static String channel()
    {
        return "";
    }

    public static String anm()
    {
        return "vgame";
    }

    // 版本名
    public static String versionName()
    {
        return "2.0.0.0";
    }

    // 版本号
    public static int versionCode()
    {
        // Nothing here derives this from versionName, so the two have to be changed together.
        return 20000000;
    }

    public static String subanm()
    {
        return "cardgame_04";
    }

    public static String panCardDomain()
    {
        return "https://pan.game.example";
    }

    public static String gameHotUpdateDistributionFileUrl()
    {
        return "";
    }

    // 游戏WebSocket服务器
    public static String gameWebSocketServerUrl()
    {
        return "ws://ws.game.example";
    }

    // 游戏中心HTTP服务器
    public static String gameCenterServerUrl()
    {
        return "https://gc.game.example";
    }

    // 游戏HTTP服务器
    public static String gameHttpServerUrl()
    {
        return "https://gs.game.example";
    }

    public static String activationHost()
    {
        return "https://api.game.example";
    }

    // 日志分析服务器
    public static String analysisHost()
    {
        return "https://l.game.example";
    }

    // 日志分析路径
    public static String analysisPath()
    {
        // Has no leading slash, and analysisHost has no trailing one, so joining them needs a
        // separator.
        return "api/log/addlogs";
    }

    // 分享方式
    public static String gameShareSystemApkShareChannel()
    {
        return "";
    }

    // 分享地址
    public static String gameShareSystemUrl()
    {
        return "";
    }

    public static String gamePrivacyPolicyUrl()
    {
        return "https://www.gamesite.example/Privacy-Policy.html";
    }

    public static String gameTeamsOfServiceUrl()
    {
        return "https://www.gamesite.example/TOS.html";
    }

    public static String gameRefondUrl()
    {
        return "https://www.gamesite.example/Refund-Policy.html";
    }

    /**
     * Same address as gamePrivacyPolicyUrl; freeGameTeamsOfServiceUrl likewise matches
     * gameTeamsOfServiceUrl.
     */
    public static String freeGamePrivacyPolicyUrl()
    {
        return "https://www.gamesite.example/Privacy-Policy.html";
    }

    public static String freeGameTeamsOfServiceUrl()
    {
        return "https://www.gamesite.example/TOS.html";
    }

    public static boolean isDebug()
    {
        return false;
    }
    public static String payContactPhone()
    {
        return "+91 0000000000";
    }
    public static String payContactMail()
    {
        return "";
    }
    public static String payContactAboutUs()
    {
        return "";
    }
    public static String skin()
    {
        return "CardGame";
    }
    public static String companyName()
    {
        return "";
    }

}
