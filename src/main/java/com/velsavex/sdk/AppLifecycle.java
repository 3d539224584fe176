/*
 * Mirrors the Application callbacks for an SDK component, plus an init that receives settings, a
 * listener and a tracker.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface AppLifecycle {

    void init(Context context, SdkSettings settings, SdkListener listener, SdkTracker tracker);

    //为程序创建的时候执行，初始化的工作要放在这里
    void onCreate(Context context);

    //  相当于程序的入口
    void attachBaseContext(Context context);

    //程序在内存清理的时候执行
    void onLowMemory();

    // 程序整理内存的时候执行
    void onTrimMemory();

    // 终止的时候调用
    void onDestroy();

    // 配置发生改变时执行，屏幕方向发生改变时等
    void onConfigurationChanged(Configuration newConfig);
}
