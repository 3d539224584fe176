/*
 * Shows one native banner ad at the bottom of the activity and hands control back to OppoAd when
 * it fails or closes. The constructor only builds the NativeAdvanceAd. Each updateHeight call then
 * starts a load. A successful load builds the shared overlay, fills the icon, texts and button
 * from the first returned ad, and binds it to the SDK for click and show tracking. A failed load
 * or an invalid ad hides the overlay and asks the owner to try index + 1, so instances form a
 * chain over the ad ids. The overlay views are static and shared by all instances, and hide
 * detaches the root so that the next success rebuilds it.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.velsavex.jni.NativeBridge;
import com.velsavex.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd {
    /**
     * Static, so all instances share one overlay. createLayout builds it only while this is null,
     * and hide sets it back to null.
     */
    private static RelativeLayout rootLayout;
    /**
     * Holds the banner at the bottom of rootLayout. hide leaves this reference set, and
     * updateHeight changes its height only while it is non-null.
     */
    private static RelativeLayout wrapperLayout;
    private Activity activity;
    private NativeAdvanceAd nativeAd;
    /**
     * Set only by the createLayout call that actually builds the overlay. An instance whose
     * createLayout finds rootLayout already set keeps its earlier value here.
     */
    private RelativeLayout bannerView;
    private ImageView closeButton;
    private AQuery adQuery;
    /**
     * Pixel height used when the overlay is built and passed on to the next instance in the
     * fallback chain. updateHeight replaces it.
     */
    private int bannerHeight;
    private INativeAdvanceData adData;
    /**
     * Position of this instance's ad id in the owner's chain. Every fallback asks the owner for
     * index + 1.
     */
    private int index = 0;
    private OppoAd owner = null;

    /**
     * Loading starts when the owner calls updateHeight to show the banner. height is the banner
     * height in pixels, and index is this instance's place in the owner's chain.
     */
    public NativeBannerAd(OppoAd _owner, Activity activity, String adId, int height, int index) {
        this.activity = activity;
        this.index = index;
        this.bannerHeight = height;
        this.owner = _owner;

        this.adQuery = new AQuery(this.activity);

        this.loadAd(adId);
    }

    /**
     * Builds the root, then the wrapper, then the inflated banner, only while rootLayout is null.
     * The root fills the screen and is laid over the activity content. For example, height 150 in
     * landscape gives a 600 by 150 pixel box centred at the bottom. In portrait the box keeps its
     * content width and has only the bottom rule.
     */
    private void createLayout(int height) {
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(this.activity);
            wrapperLayout = new RelativeLayout(this.activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.activity.addContentView(rootLayout, lp);

            if (NativeBridge.getSdkConfig().screenOrientation.equals("landscape")) {
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(600, height);
                lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                wrapperLayout.setLayoutParams(lp1);
            } else {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                wrapperLayout.setLayoutParams(lp);
            }

            bannerView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.native_new_banner_layout, null);
            // Inflating without a parent drops the layout's own root params, so this sets the
            // banner to fill the wrapper.
            bannerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            wrapperLayout.addView(bannerView);

            rootLayout.addView(wrapperLayout);

        }
    }

    /**
     * Only one ad from the returned list is used. An empty list does nothing: the layout is built
     * but the default banner stays and no fallback starts. An invalid first ad hands over to the
     * next id, as a failed load does.
     */
    private void loadAd(String adId) {
        nativeAd = new NativeAdvanceAd(this.activity, adId, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // The work runs 120 ms later through a Handler bound to the looper of the thread
                // that delivered the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            createLayout(bannerHeight);

                            if (list != null && list.size() > 0) {
                                // The owner's default banner is hidden as soon as any ad is
                                // returned, before the first ad is checked for validity.
                                owner.hideDefaultBanner();

                                if (bannerView != null && bannerView.getVisibility() != View.VISIBLE) {
                                    bannerView.setVisibility(View.VISIBLE);
                                }

                                adData = list.get(0);
                                if (adData != null && adData.isAdValid()) {
                                    NativeBannerAd.logInfo("onAdSuccess 加载原生广告成功 size=" + adData.getTitle());

                                    // Icon files take priority over image files, and either way
                                    // the first URL goes into the same icon view with 15-pixel
                                    // rounded corners. A URL that is null, empty or lacks "http"
                                    // only sends an event and leaves the view as inflated.
                                    if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0) {
                                        String imageUrl = adData.getIconFiles().get(0).getUrl();
                                        if (imageUrl == null || imageUrl.equals("") || imageUrl.indexOf("http") <= -1) {
                                            owner._iAdListeners.sendEvent("原生Banner广告ICON加载失败 ：adId +" + adId + "+URL" + imageUrl);
                                        } else {
                                            Picasso.with(activity).load(imageUrl)
                                                    .transform(new RoundCornerTransform(15))
                                                    .into((ImageView) bannerView.findViewById(R.id.native_banner_icon1));
                                        }

                                    } else if (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {
                                        String imageUrl = adData.getImgFiles().get(0).getUrl();
                                        if (imageUrl == null || imageUrl.equals("") || imageUrl.indexOf("http") <= -1) {
                                            owner._iAdListeners.sendEvent("原生Banner广告图片加载失败 ：adId +" + adId + "+URL" + imageUrl);
                                        } else {
                                            Picasso.with(activity).load(imageUrl)
                                                    .transform(new RoundCornerTransform(15))
                                                    .into((ImageView) bannerView.findViewById(R.id.native_banner_icon1));
                                        }
                                    }


                                    closeButton = bannerView.findViewById(R.id.native_banner_close1);

                                    closeButton.setVisibility(View.VISIBLE);

                                    // These lookups go through the static rootLayout, while the
                                    // icon and close button come from this instance's bannerView.
                                    TextView desc = rootLayout.findViewById(R.id.native_banner_desc1);
                                    desc.setText(adData.getDesc() == null ? "" : adData.getDesc());

                                    TextView title = rootLayout.findViewById(R.id.native_banner_title1);
                                    title.setText(adData.getTitle() == null ? "" : adData.getTitle());

                                    TextView but = rootLayout.findViewById(R.id.native_banner_but1);
                                    // A missing button text falls back to a fixed default label.
                                    but.setText(adData.getClickBnText() == null ? "免费下载" : adData.getClickBnText());

                                    // Marks the banner slot as taken by this ad. Close, click and
                                    // load failure set it back to true.
                                    owner.isBanner = false;

                                    // A click reports the event and removes the whole overlay,
                                    // just as a close does.
                                    adData.setInteractListener(new INativeAdvanceInteractListener() {
                                        @Override
                                        public void onClick() {
                                            Logger.log(NativeBridge.getSdkConfig().adName, "原生Banner广告点击");

                                            owner._iAdListeners.sendEvent("原生Banner广告点击");

                                            hide();
                                            owner.isBanner = true;
                                        }

                                        @Override
                                        public void onError(int ret, String msg) {
                                            Logger.log(NativeBridge.getSdkConfig().adName, "原生广告出错，ret:" + ret + ",msg:" + msg);
                                        }

                                        @Override
                                        public void onShow() {
                                            owner._iAdListeners.sendEvent("原生Banner广告展示");

                                            Logger.log(NativeBridge.getSdkConfig().adName, "原生Banner广告展示");
                                        }
                                    });
                                    View closeView = rootLayout.findViewById(R.id.native_banner_close1);
                                    // The close view is wired here directly and is left out of the
                                    // clickView list given to the SDK below.
                                    closeView.setOnClickListener(closeListener);
                                    NativeAdvanceContainer container = rootLayout.findViewById(R.id.native_ad_container1);
                                    //绑定数据
                                    List<View> clickView = new ArrayList<View>();
                                    // Only these three views are registered as click areas.
                                    // bindToView runs last, after the interact listener and texts
                                    // are in place.
                                    clickView.add(rootLayout.findViewById(R.id.native_banner_layout1));
                                    clickView.add(rootLayout.findViewById(R.id.native_banner_icon1));
                                    clickView.add(rootLayout.findViewById(R.id.native_banner_but1));

                                    //INativeAdvanceData 是单个原生对象返回
                                    adData.bindToView(activity, container, clickView);
                                } else {
                                    // An invalid first ad removes the overlay and moves the chain
                                    // on without changing isBanner.
                                    hide();
                                    owner.showNativeBannerAd(bannerHeight, index + 1);
                                }
                            }
                        } catch (Exception error) {
                            // Any exception in the delayed work is only logged and reported, and
                            // the chain does not move on.
                            Logger.log(NativeBridge.getSdkConfig().adName, "原生Banner广告加载异常:  error=" + error);
                            owner._iAdListeners.sendEvent("原生Banner广告加载异常 ：error=" + error);
                        }
                    }
                }, 120);
            }

            @Override
            public void onAdFailed(int ret, String msg) {
                // A failure clears the overlay, frees the banner slot, clears owner.bool and
                // starts the next id in the chain. It then reports the SDK's code and message.
                hide();
                owner.isBanner = true;
                owner.bool = false;
                owner.showNativeBannerAd(bannerHeight, index + 1);
                owner._iAdListeners.sendEvent("原生Banner广告失败;广告id=" + adId + "errorcode=" + ret + " #errmsg=" + msg);
            }

        });
    }

    private static void logInfo(String msg) {
        Log.i("NativeBannerAd", msg);
    }

    /**
     * Removes whichever overlay is showing, not only this instance's, and nulls rootLayout so that
     * the next successful load rebuilds it. Errors are printed and swallowed, such as a root that
     * has no parent.
     */
    public void hide() {
        try {
            if (bannerView != null) {
                bannerView.setVisibility(View.INVISIBLE);
            }

            if (rootLayout != null) {
                rootLayout.removeAllViews();
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
                rootLayout = null;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Resizes the existing wrapper, shows the close button again and starts a new SDK load. Each
     * call loads again, and the new height also applies to any overlay built later.
     */
    public void updateHeight(int height) {
        bannerHeight = height;
        if (wrapperLayout != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) wrapperLayout.getLayoutParams();
            lp.height = height;
            wrapperLayout.setLayoutParams(lp);
        }

        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        if (nativeAd != null)
            nativeAd.loadAd();
    }

    /**
     * Reports the close, removes the overlay and frees the banner slot. Unlike onAdFailed, it does
     * not start another ad.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            owner._iAdListeners.sendEvent("原生Banner广告关闭");
            hide();
            owner.isBanner = true;
        }
    };

    /**
     * Picasso transformation that returns a new bitmap clipped to a rounded rectangle of the given
     * corner radius, and recycles the source.
     */
    public class RoundCornerTransform implements Transformation {

        private int radius;

        public RoundCornerTransform(int radius) {
            this.radius = radius;
        }

        /**
         * 根据上一个 Transformation 的 transform 方法返回的 bitmap 进行转换
         */
        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, source.getConfig());

            /* 生成和当前处理的 Bitmap 一样的透明底图和宽度高度的画布 */
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap);

            /* 为了画圆角，设置了一个圆角矩形 */
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // Fills a rounded rectangle with the source pixels. With radius 15 on a 100 by 100
            // icon, each corner is cut along a 15-pixel arc and the rest is copied.
            canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), this.radius, this.radius, paint);

            /* 添加滤镜，产生圆角效果 */
            paint.setFilterBitmap(true);
            // SRC_IN draws the source again only where the rounded shape already has coverage, so
            // the cut corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            /* 相关回收 */
            source.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key for caching, so results with different radii are cached
            // separately.
            return "round : radius = " + this.radius;
        }

    }
}
