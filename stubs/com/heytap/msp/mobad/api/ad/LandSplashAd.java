package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): a landscape splash ad, answering as the
 * portrait one does.
 */
public class LandSplashAd extends SplashAd {
    public LandSplashAd(Context context, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(context, posId, listener, params);
    }
}
