package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): how the ad network answers. A blank
 * position id gets no ad and any other fills; every answer comes later, on the main looper.
 */
final class Network {
    static final int NO_AD = 1;

    private Network() {
    }

    static boolean fills(String posId) {
        return posId != null && !posId.trim().isEmpty();
    }

    static String noAd(String posId) {
        return "no ad for position id '" + posId + "'";
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
