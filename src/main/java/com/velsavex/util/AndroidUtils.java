/*
 * Static helpers that read an asset file as text, vibrate the device, and look up a string
 * resource by name.
 */
package com.velsavex.util;

import android.content.Context;
import android.os.Vibrator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidUtils {

    /**
     * 读取assets目录下的文件内容
     */
    public static String readAssetText(Context context, String fileName) {
        // Stays null when the asset cannot be opened or read, because IOException is printed, not
        // rethrown.
        String text = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            // Reads until the end, since available() and a single read() may give fewer bytes
            // than the file holds.
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int len; (len = is.read(buffer)) != -1; ) bs.write(buffer, 0, len);
            // new String(bytes) decodes with the platform default charset, which is UTF-8 on
            // Android.
            text = new String(bs.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even after a read failure, and close errors
            // are printed and swallowed.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    public static void vibrate(Context context, int duration) {
        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        assert vibrator != null;
        // The duration is in milliseconds, and the call needs the VIBRATE permission.
        vibrator.vibrate(duration);
    }

    public static String getStringResource(Context context, String stringName) {
        // getIdentifier returns 0 when no string of that name exists in the app package, and
        // getString(0) then throws Resources.NotFoundException.
        int result = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        return context.getResources().getString(result);
    }
}
