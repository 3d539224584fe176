/*
 * Receives an init with a context and listener, then do-prefixed hooks for Application callbacks
 * and for Activity callbacks. Unlike SdkApi's init, this init takes no settings or tracker.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface LifecycleHooks {

    void init(Context context, SdkListener listener);

    /**
     * Application
     */

    void doApplication(Context ctx);

    void doAttachBaseContext(Context context);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doNewIntent(Intent intent);

    void doOnTerminate();

    void doOnConfigurationChanged(Configuration newConfig);

    // ===================  Activity  ===================

    void doDestroy();

    void doStop();

    void doRestart();

    void doPause();

    void doStart();

    void doResume();

}
