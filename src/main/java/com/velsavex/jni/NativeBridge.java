/*
 * Connects a host client to plug-in SDK modules for payment, statistics, ads and sharing, all
 * through static state. loadConfigs reads id lists from the manifest meta-data and the
 * Configs.json asset, keeps the matching config entries, creates each module class by reflection
 * and stores it in one of four name-keyed maps. init then stores the Activity context, builds the
 * nativeConfig JSON and initializes every module. Lifecycle methods pass each callback on to the
 * module maps, and the show and hide methods post ad calls to the UI thread through the stored
 * Activity. loadConfigs must run before init, and init before any method that uses context or
 * getSdkConfig.
 */
package com.velsavex.jni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.velsavex.configs.AdConfig;
import com.velsavex.configs.PayConfig;
import com.velsavex.configs.SdkConfig;
import com.velsavex.configs.ShareConfig;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.prefs.PrefsHelper;
import com.velsavex.sdk.AppLifecycle;
import com.velsavex.sdk.EventListener;
import com.velsavex.sdk.LifecycleHooks;
import com.velsavex.sdk.SdkApi;
import com.velsavex.sdk.SdkInitializer;
import com.velsavex.sdk.SdkListener;
import com.velsavex.sdk.SdkSettings;
import com.velsavex.sdk.SdkTracker;
import com.velsavex.util.AndroidUtils;
import com.velsavex.util.Logger;
import com.velsavex.util.SdkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge {

    /**
     * Module instances keyed by config name and filled by loadConfigs; a second config with the
     * same name replaces the earlier instance. HashMap order decides the order in which modules
     * receive callbacks, not the order of the configs.
     */
    private static HashMap<String, AppLifecycle> payModules = new HashMap<>();
    private static HashMap<String, LifecycleHooks> statisticsModules = new HashMap<>();
    private static HashMap<String, SdkApi> adPlatforms = new HashMap<>();
    private static HashMap<String, SdkInitializer> shareModules = new HashMap<>();

    /**
     * Entries from Configs.json whose id appears in the matching manifest list. They are static
     * and never cleared, so another loadConfigs call can only add entries.
     */
    private static List<AdConfig> adConfigs = new ArrayList<>();
    private static List<StatisticsConfig> statisticsConfigs = new ArrayList<>();
    private static List<PayConfig> payConfigs = new ArrayList<>();
    private static List<ShareConfig> shareConfigs = new ArrayList<>();

    /**
     * Set by init and cast to Activity by most methods here. Calling them before init, or passing
     * init a non-Activity context, fails with a NullPointerException or ClassCastException.
     */
    private static Context context = null;
    private static DisplayMetrics displayMetrics = null;
    private static String tag = "JNIHelper";

    /**
     * Key-value data returned to the client as JSON. buildNativeConfig creates it and
     * setNativeData merges into it. The typed getters fall back when it is still null, but hasKey
     * and isNull have no try and throw.
     */
    private static JSONObject nativeConfig = null;
    /**
     * Parsed Configs.json, assigned in loadConfigs; adName also selects the ad config that
     * buildNativeConfig reads.
     */
    private static SdkConfig sdkConfig = null;



    /**
     * Called by setNativeData after the merge, so each ad platform prepares native interstitials
     * with the updated config already in place.
     */
    private static void initNativeInterstitials(){
        Logger.log(getSdkConfig().adName, ">>>>:加载原生插屏");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.initNativeInterstitial();
                }
            }
        });
    }
    /**
     * Same pattern as initNativeInterstitials, for native banners, run on the UI thread.
     */
    private static void initNativeBanners(){
        Logger.log(getSdkConfig().adName, ">>>>:加载原生banner");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.initNativeBanner();
                }
            }
        });
    }
    /**
     * Linear scan where the first name match wins. It returns null when nothing matches, and
     * buildNativeConfig then throws on its first field read and stops filling the config.
     */
    public static AdConfig findAdConfig(String adName){
        for (AdConfig c:adConfigs){
            if (c.name.equals(adName)){
                return c;
            }
        }
        return null;
    }
    public static SdkConfig getSdkConfig(){
        return sdkConfig;
    }
      /**
       * Shallow copy of src's top-level keys into target, overwriting keys it already has; nested
       * objects are replaced, not merged. For example, target {"a":1,"b":2} and src {"b":3} give
       * {"a":1,"b":3}. target is changed in place and returned, and a null src leaves it as it
       * was.
       */
      public static JSONObject mergeJson(JSONObject target, JSONObject src) throws JSONException {
        if(src!=null)
        {
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                target.put(key, src.get(key));
            }
        }
        return target;
    }
    /**
     * Both overloads cut the coordinates to int toward zero, so 12.9 becomes 12 and -0.5 becomes
     * 0, before every ad platform gets them on the UI thread.
     */
    public static void showFloatIcon(final double x, final double y) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.showFloatIcon((int) x, (int) y);
                }
            }
        });
    }
    public static void showFloatIcon(final float x, final float y) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.showFloatIcon((int) x, (int) y);
                }
            }
        });
    }

    /**
     * From API 28 on, the status bar turns translucent and the window is allowed into the cutout
     * along the short edges. Older versions are left unchanged.
     */
    public static void enableDisplayCutout(Activity activity) {
        //Android P支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 按类名启动Activity，并结束当前Activity
     */
    public static void launchActivity(Activity activity, String className) {
        // When the class is not found, the trace is printed and the current Activity stays open.
        // finish runs only after startActivity has returned.
        Class<Activity> activityClass = null;
        try {
            activityClass = (Class<Activity>) Class.forName(className);
            activity.startActivity(new Intent(activity, activityClass));
            activity.finish();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Application-level hook that passes the context to every module, using each module type's own
     * method name. The maps are empty until loadConfigs has run.
     */
    public static void onApplication(Context context) {
        for (AppLifecycle plat : payModules.values()) {
            plat.attachBaseContext(context);
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doApplication(context);
        }
        for (SdkApi plat : adPlatforms.values()) {
            plat.doApplication(context);
        }
        for (SdkInitializer plat : shareModules.values()) {
            plat.attach(context);
        }
    }

    /**
     * The steps run in this order because buildNativeConfig, through buildDeviceInfo, reads
     * NativeBridge.context and copies sdkConfig.version. Both must therefore be set first. If
     * loadConfigs has not run, sdkConfig is null and the version assignment throws inside the try.
     */
    public static void init(Context activity, EventListener eventListener, SdkSettings sdkSettings, SdkListener sdkListener, SdkTracker sdkTracker) {
        context = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        // Assertions are normally off on Android, so a null manager would fail on the next line
        // instead.
        assert windowManager != null;
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        PrefsHelper.init(activity);
        // The cast requires init to receive an Activity.
        hideSystemUi((Activity) activity);
        // 从包管理器得到PackageInfo信息
        try {
            String pkName = activity.getPackageName();
            String versionName = activity.getPackageManager().getPackageInfo(pkName, 0).versionName;
            sdkConfig.version = versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Creates a fresh nativeConfig, which drops any data merged earlier by setNativeData.
        buildNativeConfig();

        for (AppLifecycle plat : payModules.values()) {
            plat.init(activity, sdkSettings, sdkListener, sdkTracker);
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.init(activity, sdkListener);
        }
        for (SdkApi plat : adPlatforms.values()) {
            plat.init(activity, sdkSettings, eventListener, sdkTracker, sdkListener);
        }
        for (SdkInitializer plat : shareModules.values()) {
            plat.initialize(activity, sdkListener, sdkTracker);
        }

    }
    /**
     * Only ad and statistics modules get new intents, ad modules first; pay and share modules do
     * not.
     */
    public static void onNewIntent(Intent intent) {
        for (SdkApi plat : adPlatforms.values()) {
            plat.doNewIntent(intent);
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doNewIntent(intent);
        }
    }
    public static void onConfigurationChanged(final Configuration newConfig) {
        for (AppLifecycle plat : payModules.values()) {
            plat.onConfigurationChanged(newConfig);
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doOnConfigurationChanged(newConfig);
        }
        for (SdkApi plat : adPlatforms.values()) {
            plat.doOnConfigurationChanged(newConfig);
        }
    }

    /**
     * @brief 获取字符串值
     */
    public static String getString(String key) {
        // Returns null when the key is missing or nativeConfig has not been built. The stack trace
        // is printed in both cases.
        try {
            return nativeConfig.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Share modules get no memory callbacks here or in onLowMemory.
     */
    public static void onTrimMemory() {
        for (AppLifecycle plat : payModules.values()) {
            plat.onTrimMemory();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doOnTrimMemory();
        }
        for (SdkApi plat : adPlatforms.values()) {
            plat.doOnTrimMemory();
        }
    }

    /**
     * Lays content out behind the status and navigation bars and hides navigation. The plain
     * IMMERSIVE flag keeps the bars visible after a user swipe until these flags are set again.
     */
    public static void hideSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }




    /**
     * Each of the meta-data keys PayIds, StatisticsIds, AdIds and Shares holds ids joined by '-',
     * with duplicates dropped, so "3-7-3" gives [3, 7]. A part that is not a number throws
     * NumberFormatException, which is not caught and ends loadConfigs. Only a missing package is
     * caught.
     */
    public static void loadConfigs(Context context) {
        List<Integer> payIds = new ArrayList<>();
        List<Integer> statisticsIds = new ArrayList<>();
        List<Integer> adIds = new ArrayList<>();
        List<Integer> sharesIds = new ArrayList<>();
        String appName = "";
        String appVersion = "";

        // A new SdkInfo on every call, so its fields stay empty when the package lookup below
        // fails.
        NativeBridge.appInfo = new SdkInfo();

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object idsS = appInfo.metaData.get("PayIds");
            if (idsS != null) {
                // String.valueOf also covers meta-data that the manifest stores as an Integer, so
                // a single id such as 5 reads as "5".
                String[] ss = String.valueOf(idsS).split("-");
                for (String s : ss) {
                    Integer i = Integer.parseInt(s);
                    if (!payIds.contains(i)) {
                        payIds.add(i);
                    }
                }
            }
            idsS = appInfo.metaData.get("StatisticsIds");
            if (idsS != null) {
                String[] ss = String.valueOf(idsS).split("-");
                for (String s : ss) {
                    Integer i = Integer.parseInt(s);
                    if (!statisticsIds.contains(i)) {
                        statisticsIds.add(i);
                    }
                }
            }
            idsS = appInfo.metaData.get("AdIds");
            if (idsS != null) {
                String[] ss = String.valueOf(idsS).split("-");
                for (String s : ss) {
                    Integer i = Integer.parseInt(s);
                    if (!adIds.contains(i)) {
                        adIds.add(i);
                    }
                }
            }
            idsS = appInfo.metaData.get("Shares");
            if (idsS != null) {
                String[] ss = String.valueOf(idsS).split("-");
                for (String s : ss) {
                    Integer i = Integer.parseInt(s);
                    if (!sharesIds.contains(i)) {
                        sharesIds.add(i);
                    }
                }
            }

            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appName = AndroidUtils.getStringResource(context, "app_name");

            NativeBridge.appInfo.version = appVersion;
            // channel holds the app_name string resource, not a separate channel value.
            NativeBridge.appInfo.channel = appName;

        } catch (PackageManager.NameNotFoundException e) {
            // Ids parsed before the failure stay in the lists, and loading continues with them.
            e.getLocalizedMessage();
        }

        // Must come after the id lists and before the selection loops; a null result makes the
        // first loop throw.
        sdkConfig = loadSdkConfig(context);

        // A config is kept only when the manifest lists its id. Repeated entries are skipped
        // through contains.
        for (PayConfig config : sdkConfig.payConfig) {
            if (payIds.contains(config.id)) {
                if (!payConfigs.contains(config)) {
                    payConfigs.add(config);
                }
            }
        }
        for (StatisticsConfig config : sdkConfig.statisticsConfig) {
            if (statisticsIds.contains(config.id)) {
                if (!statisticsConfigs.contains(config)) {
                    statisticsConfigs.add(config);
                }
            }
        }
        for (AdConfig config : sdkConfig.adConfig) {
            if (adIds.contains(config.id)) {
                if (!adConfigs.contains(config)) {
                    adConfigs.add(config);
                }
            }
        }
        for (ShareConfig config : sdkConfig.shareConfig) {
            if (sharesIds.contains(config.id)) {
                if (!shareConfigs.contains(config)) {
                    shareConfigs.add(config);
                }
            }
        }

        // Each selected config's path names a class that is created with its no-arg constructor.
        // Lookup and construction failures only print a trace, so that module is simply missing
        // from the map. A class of the wrong type still throws ClassCastException.
        for (PayConfig config : payConfigs) {
            try {
                AppLifecycle plat = (AppLifecycle) Class.forName(config.path).newInstance();
                payModules.put(config.name, plat);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        for (StatisticsConfig config : statisticsConfigs) {
            try {
                LifecycleHooks plat = (LifecycleHooks) Class.forName(config.path).newInstance();
                statisticsModules.put(config.name, plat);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        for (AdConfig config : adConfigs) {
            try {
                SdkApi plat = (SdkApi) Class.forName(config.path).newInstance();
                adPlatforms.put(config.name, plat);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        for (ShareConfig config : shareConfigs) {
            try {
                SdkInitializer plat = (SdkInitializer) Class.forName(config.path).newInstance();
                shareModules.put(config.name, plat);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        // First callbacks each module receives, with the context given to loadConfigs; for
        // example, pay modules get onCreate here and attachBaseContext later in onApplication.
        for (AppLifecycle plat : payModules.values()) {
            plat.onCreate(context);
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doAttachBaseContext(context);
        }
        for (SdkApi plat : adPlatforms.values()) {
            plat.doAttachBaseContext(context);
        }
        for (SdkInitializer plat : shareModules.values()) {
            plat.initialize(context);
        }
    }

    /**
     * Filled by loadConfigs with the app version and, as channel, the app name.
     */
    private static SdkInfo appInfo = null;

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String buildDeviceInfo(Context context) {
        JSONObject obj = new JSONObject();
        Logger.log(getSdkConfig().adName,"上报设备信息");
        try {
            TelephonyManager tm = (TelephonyManager) NativeBridge.context.getSystemService(Context.TELEPHONY_SERVICE);
            WindowManager windowManager = (WindowManager) NativeBridge.context.getSystemService(Context.WINDOW_SERVICE);
            obj.put("MODEL", android.os.Build.MODEL);
            obj.put("MANUFACTURER", android.os.Build.MANUFACTURER);
            obj.put("BRAND", android.os.Build.BRAND);
            obj.put("PRODUCT", android.os.Build.PRODUCT);
            obj.put("CPU_ABI", android.os.Build.CPU_ABI);
            obj.put("VERSION_RELEASE", android.os.Build.VERSION.RELEASE);
            obj.put("NETWORK_OPERATOR", tm.getNetworkOperatorName());
            obj.put("SIM_SERIAL", tm.getSimSerialNumber());

            String imei = tm.getDeviceId();
            String imsi = tm.getSubscriberId();
            // With org.json, a null value removes the key, so an identifier the system returns as
            // null is left out instead of stored as null.
            obj.put("IMEI", imei);
            obj.put("IMSI", imsi);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            obj.put("WIDTH_HEIGH", dm.widthPixels + "*" + dm.heightPixels);
            obj.put("DISPALY_DENSITY", dm.density);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return obj.toString();
    }

    /**
     * Same fan-out as onTrimMemory, pay modules first.
     */
    public static void onLowMemory() {
        for (AppLifecycle plat : payModules.values()) {
            plat.onLowMemory();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doOnLowMemory();
        }
        for (SdkApi plat : adPlatforms.values()) {
            plat.doOnLowMemory();
        }
    }

    /**
     * Returns false when the key is missing, or when the value is neither a boolean nor the
     * strings "true" and "false".
     */
    public static boolean getBoolean(String key) {
        try {
            return nativeConfig.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Falls back to -1, which cannot be told apart from a stored -1. Numeric strings are parsed,
     * and doubles are cut toward zero, so 2.9 becomes 2.
     */
    public static int getInt(String key) {
        try {
            return nativeConfig.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Gson maps the asset's JSON keys onto the SdkConfig field names.
     */
    private static SdkConfig loadSdkConfig(Context context){
        String json = AndroidUtils.readAssetText(context, "Configs.json");
        return new com.google.gson.Gson().fromJson(json,SdkConfig.class);
    }

    /**
     * Pay modules get onDestroy for app termination; share modules get nothing.
     */
    public static void onTerminate() {
        for (AppLifecycle plat : payModules.values()) {
            plat.onDestroy();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doOnTerminate();
        }
        for (SdkApi plat : adPlatforms.values()) {
            plat.doOnTerminate();
        }
    }

    /**
     * Returns null on a missing key or a value that is not an array.
     */
    public static JSONArray getJSONArray(String key) {
        try {
            return nativeConfig.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Activity-level destroy reaches only ad and statistics modules, ad modules first, as do the
     * other Activity callbacks below.
     */
    public static void onDestroy() {
        for (SdkApi plat : adPlatforms.values()) {
            plat.doDestroy();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doDestroy();
        }
    }

    public static void onPause() {
        for (SdkApi plat : adPlatforms.values()) {
            plat.doPause();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doPause();
        }
    }

    /**
     * Throws NullPointerException if nativeConfig has not been built yet.
     */
    public static boolean hasKey(String key) {
        return nativeConfig.has(key);
    }

    public static void onResume() {
        for (SdkApi plat : adPlatforms.values()) {
            plat.doResume();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doResume();
        }
    }

    /**
     * True both for a missing key and for a key holding JSON null.
     */
    public static boolean isNull(String key) {
        return nativeConfig.isNull(key);
    }

    public static void onStart() {
        for (SdkApi plat : adPlatforms.values()) {
            plat.doStart();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doStart();
        }
    }

    public static void setNativeData(String json) {
        // The log line prints nativeConfig as it was before the merge, not the incoming json.
        Logger.log(getSdkConfig().adName+"：接收到Native客户端数据>>>>"+nativeConfig);
        try {
            // Invalid JSON throws here and is caught, so nothing is merged and the native ad setup
            // does not run.
            JSONObject data = new JSONObject(json);
            // Needs nativeConfig to exist. With a null target, mergeJson throws on the first key
            // and the caught exception skips the ad setup.
            nativeConfig = mergeJson(nativeConfig,data);
            initNativeInterstitials();
            initNativeBanners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onStop() {
        for (SdkApi plat : adPlatforms.values()) {
            plat.doStop();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doStop();
        }
    }

    /**
     * The message is shown at screen center for the long duration.
     */
    public static void showToast(final String msg){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the context stored by init.
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    public static void onRestart() {
        for (SdkApi plat : adPlatforms.values()) {
            plat.doRestart();
        }
        for (LifecycleHooks plat : statisticsModules.values()) {
            plat.doRestart();
        }
    }

    /**
     * Every loaded ad platform receives the same posid, so several platforms can each act on one
     * request.
     */
    public static void showBanner(final String posid) {
        Logger.log(getSdkConfig().adName,">>>>:调用banner");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log(getSdkConfig().adName,">>>>:调用banner:"+adPlatforms.size());
                for (SdkApi plat : adPlatforms.values()) {

                    plat.showBanner(posid);
                }
            }
        });
    }

    /**
     * Rebuilt from scratch on every call. Ad fields come from the entry that matches
     * sdkConfig.adName, so a missing entry throws at the first lookup. Keys put before a failure
     * are kept, and the remaining keys are never added.
     */
    public static void buildNativeConfig() {
        nativeConfig = new JSONObject();
        try {
            nativeConfig.put("intersititia_delay_show_time",sdkConfig.intersititia_delay_show_time);
            nativeConfig.put("video_pos_id",findAdConfig(sdkConfig.adName).video_pos_id);
            nativeConfig.put("intersititial_first_ad",sdkConfig.intersititial_first_ad);

            // Position ids are stored as JSON arrays so the client receives them as lists.
            JSONArray interstitialIds = new JSONArray(findAdConfig(sdkConfig.adName).native_intersititial_pos_id);
            JSONArray bannerIds = new JSONArray(findAdConfig(sdkConfig.adName).native_banner_pos_id);
            nativeConfig.put("native_intersititial_pos_id", interstitialIds);
            nativeConfig.put("native_banner_pos_id",bannerIds);
            nativeConfig.put("native_floaticon_pos_id", findAdConfig(sdkConfig.adName).native_floaticon_pos_id);

            nativeConfig.put("unified_intersititial_video_pos_id", findAdConfig(sdkConfig.adName).unified_intersititial_video_pos_id);
            nativeConfig.put("full_screen_video_pos_id", findAdConfig(sdkConfig.adName).full_screen_video_pos_id);
            nativeConfig.put("intersititia_pos_id",findAdConfig(sdkConfig.adName).intersititia_pos_id);
            nativeConfig.put("banner_pos_id",findAdConfig(sdkConfig.adName).banner_pos_id);
            nativeConfig.put("banner_first_ad",sdkConfig.banner_first_ad);
            // The hidden_banner put further down replaces this true with the configured value.
            nativeConfig.put("hidden_banner",true);
            //banner刷新时间
            nativeConfig.put("default_banner_refresh_time",sdkConfig.default_banner_refresh_time);
            //广告刷新时间
            nativeConfig.put("refresh_ad_time",sdkConfig.refresh_ad_time);
            nativeConfig.put("is_native_refresh",sdkConfig.is_native_refresh);
            nativeConfig.put("hidden_banner",sdkConfig.hidden_banner);
            //隐私政策协议
            nativeConfig.put("is_privacy",sdkConfig.is_privacy);
            nativeConfig.put("float_ad",sdkConfig.float_ad);
            nativeConfig.put("float_x",sdkConfig.float_x);
            nativeConfig.put("float_y",sdkConfig.float_y);

            nativeConfig.put("intersititia_delay_time",sdkConfig.intersititia_delay_time);
            nativeConfig.put("is_show_log_view",sdkConfig.is_show_log_view);
            //版本号
            nativeConfig.put("version",sdkConfig.version);
            nativeConfig.put("app_id",sdkConfig.umId);
            nativeConfig.put("channel",sdkConfig.channel);
            nativeConfig.put("isSplash",sdkConfig.isSplash);
            nativeConfig.put("cd",sdkConfig.cd);
            // The reason init sets context before building. The device_info put below replaces
            // this value, but the device lookup and its log still run.
            nativeConfig.put("device_info",buildDeviceInfo(context));
            nativeConfig.put("show_game_exit_dialog",sdkConfig.show_game_exit_dialog);
            nativeConfig.put("more_game_type",sdkConfig.more_game_type);
            // Replaces the device_info value put above, so the config carries
            // sdkConfig.device_info.
            nativeConfig.put("device_info",sdkConfig.device_info);
            nativeConfig.put("app_list",sdkConfig.app_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Mirrors showBanner: each platform gets the hide request on the UI thread.
     */
    public static void hideBanner(final String posid) {
        Logger.log(getSdkConfig().adName,">>>>:隐藏banner");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.hideBanner(posid);
                }
            }
        });
    }

    /**
     * The config is built only if init has not built it yet, so values received through
     * setNativeData are included in the returned JSON.
     */
    public static String getNativeConfigJson() {
        // A config built here without init has no stored context to read device details from.
        if (nativeConfig == null) buildNativeConfig();
        Logger.log(getSdkConfig().adName+":返回给到客户端数据>>>>" + nativeConfig);
        return nativeConfig.toString();
    }
    public static long currentTimeMillis() {//获取时间戳
        return System.currentTimeMillis();
    }

    public static boolean isNetworkConnected() {//当前网络是否可用
        // True as soon as any network reports CONNECTED; false with no service, no networks or
        // none connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds above API 10 use the standard wireless settings action. Older ones open the settings
     * app's wireless screen directly. Starting from the stored Activity needs no new-task flag.
     */
    public static void openWirelessSettings() {//调用系统网络设置
        Intent intent;
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ) {
            intent = new Intent( Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        context.startActivity(intent);
    }

    public static void openPrimaryPage() {//调整手机震动
        // Differs from openSecondaryPage only in the value given to vibrate, 400 versus 50.
        AndroidUtils.vibrate(context,400);
    }

    public static void openSecondaryPage() {//调整手机震动
        AndroidUtils.vibrate(context,50);
    }

    /**
     * Runs on the caller's thread, unlike the show methods that post to the UI thread.
     */
    public static void onGameExit() {
        Logger.log(getSdkConfig().adName,">>>>:退出游戏");
        for (SdkApi plat : adPlatforms.values()) {
            plat.gameExit();
        }
    }

    public static void showMoreGames() {
        Logger.log(getSdkConfig().adName,">>>>:更多游戏");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.showNativeMoreGame();
                }
            }
        });
    }

    /**
     * "mutual" is never put by buildNativeConfig, so it must come from setNativeData. A missing
     * key throws JSONException, which is caught so nothing happens, and values other than native
     * or mini are ignored. Runs on the caller's thread.
     */
    public static void showMutualGame() {
        Logger.log(getSdkConfig().adName,">>>>:showMutualGame");
        try {
            String mutual = nativeConfig.getString("mutual");
            if (mutual.equals("native")){
                for (SdkApi plat : adPlatforms.values()) {
                    plat.gotoYSIntent();
                }
            }else if(mutual.equals("mini")){
                for (SdkApi plat : adPlatforms.values()) {
                    plat.gotoMiniGameIntent();
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Every ad platform is asked to show its privacy agreement on the UI thread.
     */
    public static void showPrivacyPolicy(){
        Logger.log(getSdkConfig().adName,">>>>:隐私政策");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (SdkApi plat : adPlatforms.values()) {
                    plat.showPrivacyAgreement();
                }
            }
        });
    }

    /**
     * Each loaded ad platform is told to show a video; with several platforms, each acts on the
     * same call.
     */
    public static void showVideoAd() {
        Logger.log(getSdkConfig().adName,">>>>:视频广告");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.showVideo();
                }
            }
        });
    }
    /**
     * Same UI-thread fan-out as showVideoAd, for full-screen video.
     */
    public static void showFullScreenVideo() {
        Logger.log(getSdkConfig().adName,">>>>:显示全屏视频");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.showFullScreenVideo();
                }
            }
        });
    }
    /**
     * Same UI-thread fan-out, for interstitials.
     */
    public static void showInterstitial() {
        Logger.log(getSdkConfig().adName,">>>>:显示插屏");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SdkApi plat : adPlatforms.values()) {
                    plat.showInterstitial();
                }
            }
        });
    }


}
