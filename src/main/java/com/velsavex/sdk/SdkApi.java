/*
 * Combines ad display calls with the SDK's setup and lifecycle. The display calls cover banners
 * keyed by a type string, interstitials, videos, a floating icon at x and y, more-games, privacy
 * and exit. The setup and lifecycle part is an init taking settings, an event listener, a tracker
 * and a listener, plus the same do-prefixed Application and Activity hooks as LifecycleHooks.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface SdkApi {
    //SDK Ref UI Hooks
    void showBanner(String adType);
    void hideBanner(String adType);

    void showInterstitial();
    void showVideo();
    void showFloatIcon(int x,int y);
    void showFullScreenVideo();
    void gotoYSIntent();
    void showNativeMoreGame();
    void gotoMiniGameIntent();
    void initNativeBanner();
    void initNativeInterstitial();
    void gameExit();
    void showPrivacyAgreement();

    //SDK Ref Lifecycle
    /**
     * Application
     */

    void init(Context context, SdkSettings settings, EventListener eventListener, SdkTracker tracker, SdkListener listener);

    void doNewIntent(Intent intent);

    void doApplication(Context context);

    void doAttachBaseContext(Context context);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTerminate();

    void doOnLowMemory();

    void doOnTrimMemory();

    /**
     * Activity
     */

    void doDestroy();

    void doStop();

    void doPause();

    void doResume();

    void doRestart();

    void doStart();
}
