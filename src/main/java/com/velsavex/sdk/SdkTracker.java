/*
 * Empty marker type, passed as the tracker to init and initialize.
 */
package com.velsavex.sdk;

public interface SdkTracker {
}
