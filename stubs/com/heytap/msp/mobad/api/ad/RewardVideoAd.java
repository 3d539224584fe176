package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): a rewarded video ad. A load makes it
 * ready, or fails for a blank id; showAd plays a ready ad to its end, rewards and closes it.
 */
public class RewardVideoAd {
    /** The reward scene this stand-in reports: the reward is for watching the video. */
    private static final int SCENE_PLAY_COMPLETE = 1;

    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready = false;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Network.post(new Runnable() {
            @Override
            public void run() {
                if (Network.fills(posId)) {
                    ready = true;
                    listener.onAdSuccess();
                } else {
                    listener.onAdFailed(Network.NO_AD, Network.noAd(posId));
                }
            }
        });
    }

    public void loadAd(RewardVideoAdParams params) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public int getRewardScene() {
        return SCENE_PLAY_COMPLETE;
    }

    public void showAd() {
        if (!ready) {
            listener.onVideoPlayError("no video loaded");
            return;
        }
        ready = false;
        Network.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                listener.onReward();
                listener.onVideoPlayClose(0);
            }
        });
    }
}
