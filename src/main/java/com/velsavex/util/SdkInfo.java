/*
 * Holds a version and channel string with fixed defaults in public, mutable fields.
 */
package com.velsavex.util;

public class SdkInfo {
    public String version = "1.0.0";
    public String channel = "SDKTools";
}
