package com.velsavex.util;

import android.content.Context;
import android.os.Vibrator;

import java.io.IOException;
import java.io.InputStream;

public class AndroidUtils {

    /**
     * 读取assets目录下的文件内容
     */
    public static String readAssetText(Context context, String fileName) {
        String text = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            // available() is used as the full file size; a single read() may return fewer bytes
            // than that.
            int len = is.available();
            byte[] bs = new byte[len];
            is.read(bs);
            // Decodes with the platform default charset.
            text = new String(bs);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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
        // The assert has no effect unless assertions are enabled, so a null vibrator still throws
        // on the next line.
        assert vibrator != null;
        vibrator.vibrate(duration);
    }

    public static String getStringResource(Context context, String stringName) {
        // The lookup returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int result = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        return context.getResources().getString(result);
    }
}
