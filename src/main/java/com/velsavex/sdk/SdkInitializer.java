/*
 * Attaches with a context, and initializes with the context alone or with a listener and tracker.
 */
package com.velsavex.sdk;

import android.content.Context;

public interface SdkInitializer {

    void attach(Context context);

    void initialize(Context context);

    void initialize(Context context, SdkListener listener, SdkTracker tracker);
}
