package com.velsavex.sdk;

/**
 * Reports the result of an SDK action named by event.
 */
public interface EventListener {
    void doComplete(String event);
    void doFail(String msg ,String event);
    void sendEvent(String event);
}
