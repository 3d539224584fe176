package com.velsavex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.velsavex.example.GameActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example's game activity as the app joins it (Application from the manifest, then the
 * game's NativeBridge.init) and reads what the game was told. Native graphics, so that what
 * Picasso's transforms draw can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;

    /** Picasso answers the stand-in's localhost image URLs with an opaque 40x40 square. */
    @Before
    public void servePicassoImages() {
        try {
            // Picasso's singleton can be set only once per process, hence the catch below. The
            // handler only claims localhost hosts, so other URLs still reach Picasso's own
            // handlers.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .addRequestHandler(new RequestHandler() {
                        @Override
                        public boolean canHandleRequest(Request data) {
                            return "localhost".equals(data.uri.getHost());
                        }

                        @Override
                        public Result load(Request request, int networkPolicy) {
                            // Every image is the same 40x40 red bitmap. A transform that clears
                            // pixels therefore shows up as transparency, while the centre (20, 20)
                            // stays red.
                            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.RED);
                            return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
                        }
                    }).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier test in this sandbox.
        }
    }

    /** The native ads keep their overlay in static fields, which outlive a test's activity. */
    @After
    public void clearStatics() throws Exception {
        for (String name : new String[]{"NativeBannerAd", "NativeInterstitialAd"}) {
            // The field is looked up by name, so renaming rootLayout in either class throws here
            // and fails every test's teardown.
            Field root = Class.forName("com.velsavex.ad.oppo." + name).getDeclaredField("rootLayout");
            root.setAccessible(true);
            root.set(null, null);
        }
        // Restores the values SdkInitTest changes, so the next test starts with no verified age
        // and failure code 1012.
        GameCenterSDK.verifiedAge = null;
        GameCenterSDK.verifiedFailureCode = 1012;
    }

    protected GameActivity startGame() {
        // setup() runs create, start and resume, so NativeBridge.init has run when this returns.
        // idle() then runs its posted work.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        idle();
        return game;
    }

    /** The text of the game window's text view with this id. */
    protected String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages logged under tag since the test began, in order. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The intents the app has started since the last call. */
    protected static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so this drains the queue. Call it
        // once first to drop intents started during startup.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    /** What the game's EventListener was told, in order. */
    protected static List<String> heard() {
        return logs(GameActivity.TAG);
    }

    /**
     * Waits for Picasso's worker thread, letting the clock run for its batched delivery, and
     * returns the bitmap it put into the view.
     */
    protected static Bitmap picassoBitmap(ImageView view) throws InterruptedException {
        // Allows up to 200 rounds, about 2 s of real time and 10 s of looper time. If no bitmap
        // arrived by then, the cast or getBitmap below throws.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            // The sleep gives the worker thread time to decode; idleFor lets the main looper
            // deliver the result.
            Thread.sleep(10);
            idleFor(50);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
