/*
 * Static wrapper around one private SharedPreferences file named config, with a single shared
 * editor. init must run before any get or put, because both fields stay null until then.
 */
package com.velsavex.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;

	public static void putLong(String key, long longValue) {
		editor.putLong(key, longValue);
		// commit writes synchronously, and its result is ignored.
		editor.commit();
	}

	public static long getLong(String key) {
		// A missing key reads as 0.
		return prefs.getLong(key, 0);
	}

	public static String getString(String string) {
		// A missing key returns this fixed fallback text, not null.
		return prefs.getString(string, "不存在");
	}

	public static void putString(String key, String string) {
		editor.putString(key, string);
		editor.commit();
	}

	@SuppressLint("CommitPrefEdits")
	public static void init(Context ctx) {
		prefs = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
}
