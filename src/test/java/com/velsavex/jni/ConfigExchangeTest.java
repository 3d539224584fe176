/*
 * Checks how the game and the bridge share one JSON config. The game reads the whole config as
 * text. It then merges its own keys in and reads single values back by type, with defaults for
 * missing keys.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velsavex.GameTest;

import org.json.JSONObject;
import org.junit.Test;

public class ConfigExchangeTest extends GameTest {
    @Test
    public void gameReadsTheConfigAndMergesItsOwnKeys() throws Exception {
        startGame();
        JSONObject config = new JSONObject(NativeBridge.getNativeConfigJson());
        assertEquals("200005", config.getString("intersititia_pos_id"));
        // This position id is held as an array, unlike the single-string ids.
        assertEquals("200003", config.getJSONArray("native_banner_pos_id").getString(0));
        assertTrue(config.getBoolean("isSplash"));

        // The keys are merged, not swapped in, which is why the earlier intersititia_pos_id still
        // reads 200005 below.
        NativeBridge.setNativeData("{\"level\":3,\"music\":true,\"name\":\"hero\",\"ids\":[1,2],\"gone\":null}");
        assertEquals(3, NativeBridge.getInt("level"));
        assertTrue(NativeBridge.getBoolean("music"));
        assertEquals("hero", NativeBridge.getString("name"));
        assertEquals(2, NativeBridge.getJSONArray("ids").length());
        assertTrue(NativeBridge.hasKey("level"));
        assertTrue(NativeBridge.isNull("gone"));
        assertEquals("200005", NativeBridge.getString("intersititia_pos_id"));
    }

    @Test
    public void missingKeysReadAsDefaultsAndInvalidJsonChangesNothing() {
        startGame();
        // A missing key reads as -1, false or null by type, and isNull also counts an absent key
        // as null.
        assertEquals(-1, NativeBridge.getInt("missing"));
        assertFalse(NativeBridge.getBoolean("missing"));
        assertNull(NativeBridge.getString("missing"));
        // The key is present, but as the string 200002, so reading it as an array gives null.
        assertNull(NativeBridge.getJSONArray("banner_pos_id"));
        assertFalse(NativeBridge.hasKey("missing"));
        assertTrue(NativeBridge.isNull("missing"));

        // The closing brace is missing, so parsing fails and banner_pos_id keeps 200002 rather
        // than taking 300001.
        NativeBridge.setNativeData("{\"banner_pos_id\":\"300001\"");
        assertEquals("200002", NativeBridge.getString("banner_pos_id"));
    }
}
