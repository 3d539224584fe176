/*
 * Marker interface with no methods, passed as the listener to init methods.
 */
package com.velsavex.sdk;

public interface SdkListener {
}
