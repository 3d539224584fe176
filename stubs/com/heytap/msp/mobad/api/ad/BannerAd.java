package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): a banner ad. Its view is a plain text
 * view showing the position id; a load answers ready and shown, or failed for a blank id.
 */
public class BannerAd {
    private final Context context;
    private final String posId;
    private IBannerAdListener listener;
    private TextView adView;

    public BannerAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new TextView(context);
            adView.setText("Banner ad " + posId);
        }
        return adView;
    }

    public void loadAd() {
        Network.post(new Runnable() {
            @Override
            public void run() {
                if (!Network.fills(posId)) {
                    listener.onAdFailed(Network.NO_AD, Network.noAd(posId));
                    return;
                }
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }
}
