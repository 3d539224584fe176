package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): a native ad. A load answers one valid ad
 * whose texts come from the position id and whose image files are on localhost, or fails for a
 * blank id. Binding it answers shown, and a click on one of the given views answers clicked.
 */
public class NativeAdvanceAd {
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Network.post(new Runnable() {
            @Override
            public void run() {
                if (Network.fills(posId)) {
                    listener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(new Data(posId)));
                } else {
                    listener.onAdFailed(Network.NO_AD, Network.noAd(posId));
                }
            }
        });
    }

    private static class Data implements INativeAdvanceData {
        private final String posId;
        private INativeAdvanceInteractListener listener;

        Data(String posId) {
            this.posId = posId;
        }

        private INativeAdFile file(final String name) {
            return new INativeAdFile() {
                @Override
                public String getUrl() {
                    return "http://localhost/" + posId + "/" + name + ".png";
                }
            };
        }

        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public String getDesc() {
            return "Native ad at position " + posId;
        }

        @Override
        public String getClickBnText() {
            return "Open " + posId;
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(file("icon"));
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file("image"));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file("logo");
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClick();
                        }
                    });
                }
            }
            Network.post(new Runnable() {
                @Override
                public void run() {
                    listener.onShow();
                }
            });
        }
    }
}
