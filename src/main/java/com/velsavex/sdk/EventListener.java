/*
 * Callback for named events: completion, failure with a message, or a plain send.
 */
package com.velsavex.sdk;

public interface EventListener {
    void doComplete(String event);
    void doFail(String event ,String msg);
    void sendEvent(String event);
}
