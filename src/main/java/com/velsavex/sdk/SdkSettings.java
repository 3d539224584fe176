/*
 * Empty marker type, the settings argument to AppLifecycle and SdkApi init.
 */
package com.velsavex.sdk;

public interface SdkSettings {
}
