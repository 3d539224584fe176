/*
 * Checks application start-up: the application class, where the ad class name comes from, and the
 * order and arguments in which both SDKs are initialised.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nearme.game.sdk.GameCenterSDK;
import com.velsavex.GameTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends GameTest {
    @Test
    public void applicationCreatesOppoAdFromTheConfigAndInitialisesBothSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("com.velsavex.ad.oppo.OppoAd", NativeBridge.findAdConfig("OppoAd").path);

        List<String> oppo = logs("OppoAd");
        int attached = oppo.indexOf(">>>doAttachBaseContext:初始化oppoad  app_key : oppo-app-key");
        int application = oppo.indexOf(">>>doApplication--->app_id：30000001");
        // indexOf gives -1 for a missing line, so this requires both lines and attach first. The
        // list is the failure message, to show what was logged instead.
        assertTrue(oppo.toString(), attached >= 0 && application > attached);
        assertTrue(logs("MobAdManager").contains("init appId=30000001"));
        assertTrue(logs("GameCenterSDK").contains("init appSecret=oppo-app-secret"));
        // In the stub, getInstance throws IllegalStateException until init has run, so this call
        // is itself a check that init happened.
        GameCenterSDK.getInstance();
    }
}
