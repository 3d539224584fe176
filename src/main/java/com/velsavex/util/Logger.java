/*
 * A static flag, on by default, controls whether log joins a tag and messages into one warn-level
 * line under the tag "App".
 */
package com.velsavex.util;

import android.util.Log;

public class Logger {
    /**
     * This is a boxed Boolean. After setLogEnabled(null), unboxing throws in both methods and the
     * catch blocks print a stack trace, so each later log call writes nothing.
     */
    private static Boolean debugEnabled = true;

    /**
     * 设置是否是PRODUCT STATE，若不是则是DEBUG STATE
     */
    public static void setLogEnabled(Boolean enabled) {
        try {
            debugEnabled = enabled;
            Log.w("App", debugEnabled ? "debug: 日志开启...." : "release: 日志关闭....");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 打印log
     */

    public static void log(String tag, Object... msgs) {
        try {
            if (!debugEnabled) return;
            StringBuilder builder = new StringBuilder();
            builder.append(tag);
            builder.append("：");
            for (Object msg : msgs) {
                builder.append(msg);
                builder.append("....");
            }
            // Removes only the last separator: log("Ad", "a", 1) builds "Ad：a....1...." and trims
            // it to "Ad：a....1". With no messages, the line stays "Ad：".
            if (msgs.length > 0) builder.setLength(builder.length() - "....".length());
            Log.w("App", builder.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
