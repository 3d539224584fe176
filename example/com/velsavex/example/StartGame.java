/*
 * Runs the whole app launch in one Robolectric test and prints each step instead of asserting
 * anything. It resolves the launcher activity through the package manager. It then answers that
 * activity's last permission request with every permission granted and runs the main looper so the
 * splash can move on. Next it builds whichever activity the splash started and lets three seconds
 * of looper time pass. Last, it prints every log line except LifecycleMonitor's, marks the
 * listener's lines, and prints the native config JSON.
 */
package com.velsavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.velsavex.jni.NativeBridge;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as a user would: the launcher activity from the manifest, its
 * permission request granted, the splash ad left to finish, then the game activity it opens.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // The class comes from the launch intent by reflection, so whatever activity the manifest
        // marks as launcher is started; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its permission
        // request has been made by the time this returns.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Null if the splash asked for nothing, in which case reading requestedPermissions on the
        // next line throws.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        System.out.println("splash asks: " + Arrays.toString(asked.requestedPermissions));
        // Granting on the application's shadow makes later permission checks agree with the result
        // array built next, which holds one PERMISSION_GRANTED per requested name; two names give
        // {0, 0}.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Runs everything posted to the main looper, which is where the splash reacts to the grant
        // and starts the next activity.
        shadowOf(Looper.getMainLooper()).idle();

        // Null if the splash started nothing, so the following line would then throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opens: " + next.getComponent().getClassName() + ", splash finishing: " + splash.isFinishing());
        Class<? extends Activity> game = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(game, next).setup();
        // idleFor advances the looper clock, so work the game activity posts with delays of up to
        // three seconds runs before the logs are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (!item.tag.equals("LifecycleMonitor")) {
                // Lines under GameActivity.TAG are what the listener received; all other tags are
                // printed with their tag name.
                System.out.println((item.tag.equals(GameActivity.TAG) ? "game was told: " : item.tag + ": ") + item.msg);
            }
        }
        System.out.println("native config: " + NativeBridge.getNativeConfigJson());
    }
}
