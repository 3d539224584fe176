package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): splash ad parameters.
 */
public class SplashAdParams {
    public final long fetchTimeout;
    public final boolean showPreLoadPage;

    private SplashAdParams(long fetchTimeout, boolean showPreLoadPage) {
        this.fetchTimeout = fetchTimeout;
        this.showPreLoadPage = showPreLoadPage;
    }

    public static class Builder {
        private long fetchTimeout;
        private boolean showPreLoadPage;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            this.showPreLoadPage = showPreLoadPage;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(fetchTimeout, showPreLoadPage);
        }
    }
}
