/*
 * Forwards each Application lifecycle callback to a static NativeBridge method after calling the
 * superclass.
 */
package com.velsavex.jni;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class MyApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so loadConfigs always runs before onApplication.
		NativeBridge.loadConfigs(this);
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NativeBridge.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NativeBridge.onApplication(this);
    }

    @Override
    public void onLowMemory() {
    	super.onLowMemory();
        NativeBridge.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so this forward does not run on
        // real devices.
        NativeBridge.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is not passed on; NativeBridge gets no level.
        NativeBridge.onTrimMemory();
    }
}
