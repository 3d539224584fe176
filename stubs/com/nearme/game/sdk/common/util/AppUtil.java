package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the OPPO game-centre SDK (no registry serves it). Exiting finishes the activities
 * instead of killing the process, since the host runs in that process.
 */
public class AppUtil {
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }
}
