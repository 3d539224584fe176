package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): one image file of a native ad.
 */
public interface INativeAdFile {
    String getUrl();
}
