/*
 * Loads one native interstitial ad and either shows it over the activity at once or keeps it for a
 * later showAd call. The constructor only builds the NativeAdvanceAd, and reload starts each load.
 * The preloading flag decides whether a success shows the ad, and whether a failure moves the
 * owner's show chain or its preload chain to index + 1. showAd builds the shared centred overlay
 * on the UI thread, fills the image, logo and texts, hides the banner and binds the views for SDK
 * tracking. Closing, clicking and failing all go through hide, which on success asks the owner to
 * preload again from the first id.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Display;
import android.view.Gravity;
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
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.velsavex.jni.NativeBridge;
import com.velsavex.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NativeInterstitialAd {
    /**
     * Static and overwritten by each constructor, so createLayout and getMarginTop use the most
     * recently passed activity.
     */
    private static Activity activity;
    /**
     * One overlay shared by all instances. createLayout builds it only while it is null, and hide
     * sets it back to null.
     */
    private static RelativeLayout rootLayout;
    /**
     * True between a valid load and the next showAd. showAd clears it as soon as it runs, and a
     * failure also clears it.
     */
    public boolean isLoaded = false;
    private NativeAdvanceAd nativeAd;
    private RelativeLayout layoutView;
    private AQuery adQuery;
    private INativeAdvanceData adData;
    private int index = 0;

    /**
     * When set, a successful load only stores the ad, and a failure moves the preload chain
     * instead of the show chain.
     */
    public boolean preloading = false;//是否为预加载

    private OppoAd owner = null;

    public NativeInterstitialAd(OppoAd _owner, Activity activity, String adId, int index) {
        this.activity = activity;
        this.index = index;
        this.owner = _owner;

        this.adQuery = new AQuery(this.activity);

        loadAd(adId);
    }

    /**
     * Builds the full-screen root and one inflated card, from the portrait or landscape layout,
     * only while rootLayout is null. In portrait the params get a top margin of one fifth of the
     * screen height before they are set on layoutView.
     */
    private void createLayout() {
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(this.activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.setGravity(Gravity.CENTER);
            this.activity.addContentView(rootLayout, lp);

            if (NativeBridge.getSdkConfig().screenOrientation.equals("portrait")) {
                lp.setMargins(0, getMarginTop(), 0, 0);

                layoutView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.native_new_interstitial_layout, null);
            } else {
                layoutView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.native_new_interstitial_layout_landscape, null);
            }

            layoutView.setGravity(Gravity.CENTER);
            layoutView.setLayoutParams(lp);
            rootLayout.addView(layoutView);
        }
    }

    /**
     * The height of the default display divided by five using integer division. For example, a
     * display 1920 pixels tall gives 384.
     */
    private static int getMarginTop() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y / 5;
    }

    /**
     * Starts a load for the ad id given to the constructor, since the constructor does not load on
     * its own.
     */
    public void reload() {
        if (nativeAd != null) {
            nativeAd.loadAd();
        }
    }

    public void loadAd(String adId) {
        nativeAd = new NativeAdvanceAd(this.activity, adId, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // An empty list or an invalid first ad with preloading set does nothing at all. It
                // neither falls back nor changes isLoaded.
                if (list != null && list.size() > 0) {

                    adData = list.get(0);
                    if (adData != null && adData.isAdValid()) {
                        // isLoaded marks a stored ad as ready for showAd, and the return skips the
                        // fallback below.
                        isLoaded = true;
                        if (preloading) {//当前为预加载
                            Logger.log(NativeBridge.getSdkConfig().adName, "当前制作预加载，不做显示逻辑！");
                        } else {
                            showAd();
                        }
                        return;
                    }
                }
                //没有广告
                if (!preloading) {
                    // In show mode, a load with no usable ad hides any overlay and asks the owner
                    // for the next id.
                    hide();
                    owner.showNativeInterstitialAd(index + 1);
                }
            }

            @Override
            public void onAdFailed(int ret, String msg) {
                // Show mode moves on to showing the next id, and preload mode moves on to
                // preloading it. Either way isLoaded and owner.bool are cleared and the failure is
                // reported.
                if (!preloading) {
                    hide();
                    owner.showNativeInterstitialAd(index + 1);
                } else {
                    owner.preLoadNativeIntersitialAd(index + 1);
                }
                isLoaded = false;
                owner.bool = false;
                Logger.log(NativeBridge.getSdkConfig().adName, "NativeIntersitialAd onAdFailed   原生插屏广告失败 code+" + ret + "msg=" + msg);

                owner._iAdListeners.sendEvent("原生插屏广告失败 code+" + ret + "msg=" + msg);
            }

        });
    }

    /**
     * Needs adData from a successful load. Without it, the first use of adData throws inside the
     * try and the error is only reported. Runs on the UI thread and sleeps 120 ms there before
     * building the overlay.
     */
    public void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(120);

                    createLayout();

                    // Clears the ready flag at once, so a stored ad counts as used even if filling
                    // the views fails below.
                    isLoaded = false;
                    View closeView = rootLayout.findViewById(R.id.native_close);
                    closeView.setOnClickListener(closeListener);

                    if (layoutView != null) {
                        layoutView.setVisibility(View.VISIBLE);
                    }

                    String imageUrl = "";
                    // Here image files come before icons, the reverse of NativeBannerAd. A radius
                    // of 0 keeps square corners.
                    if (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {
                        imageUrl = adData.getImgFiles().get(0).getUrl();

                        if (imageUrl == null || imageUrl.equals("") || imageUrl.indexOf("http") <= -1) {
                            owner._iAdListeners.sendEvent("原生插屏广告图片加载失败 ：URL:" + imageUrl);
                        } else {
                            Picasso.with(activity).load(imageUrl)
                                    .transform(new RoundCornerTransform(0))
                                    .into((ImageView) layoutView.findViewById(R.id.native_icon));
                        }
                    } else if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0) {
                        imageUrl = adData.getIconFiles().get(0).getUrl();

                        if (imageUrl == null || imageUrl.equals("") || imageUrl.indexOf("http") <= -1) {
                            owner._iAdListeners.sendEvent("原生插屏广告图片加载失败 ：URL:" + imageUrl);
                        } else {
                            Picasso.with(activity).load(imageUrl)
                                    .transform(new RoundCornerTransform(0))
                                    .into((ImageView) layoutView.findViewById(R.id.native_icon));
                        }
                    }

                    INativeAdFile file = adData.getLogoFile();
                    Logger.log(NativeBridge.getSdkConfig().adName, "file:  file========" + file);
                    // The logo goes into the native_ad view without rounding. An unusable logo URL
                    // only sends an event, and that event carries the main image URL.
                    if (file == null || file.getUrl() == null || file.getUrl().equals("") || file.getUrl().indexOf("http") <= -1) {
                        owner._iAdListeners.sendEvent("原生插屏广告图片加载失败 ：URL:" + imageUrl);
                    } else {
                        Picasso.with(activity).load(file.getUrl()).
                                into((ImageView) layoutView.findViewById(R.id.native_ad));
                    }

                    TextView desc = rootLayout.findViewById(R.id.appdesc);
                    desc.setText(adData.getDesc() == null ? "" : adData.getDesc());

                    TextView title = rootLayout.findViewById(R.id.apptitle);
                    title.setText(adData.getTitle() == null ? "" : adData.getTitle());

                    TextView but = rootLayout.findViewById(R.id.native_but);
                    but.setText(adData.getClickBnText() == null ? "免费下载" : adData.getClickBnText());

                    adData.setInteractListener(new INativeAdvanceInteractListener() {
                        @Override
                        public void onClick() {
                            Logger.log(NativeBridge.getSdkConfig().adName, "原生插屏广告点击");

                            // The null check guards only the event and hide. The click counter and
                            // isBannerShow change either way.
                            if (adData != null) {
                                owner._iAdListeners.sendEvent("原生插屏广告点击");
                                hide();
                            }

                            owner.interstitialcount++;
                            owner.isBannerShow = true;
                        }

                        @Override
                        public void onError(int ret, String msg) {
                            Logger.log(NativeBridge.getSdkConfig().adName, "原生插屏广告出错，ret:" + ret + ",msg:" + msg);
                        }

                        @Override
                        public void onShow() {
                            owner._iAdListeners.sendEvent("原生插屏广告展示");

                            Logger.log(NativeBridge.getSdkConfig().adName, "原生插屏广告展示");
                        }
                    });

                    // Sends the shown event here, separately from the SDK's onShow callback, then
                    // asks NativeBridge to hide the banner while the interstitial is up.
                    owner._iAdListeners.sendEvent("原生插屏广告展示");
                    NativeBridge.hideBanner("");

                    NativeAdvanceContainer container = rootLayout.findViewById(R.id.native_ad_container);
                    //绑定数据
                    List<View> clickView = new ArrayList<View>();
                    // These three views are the click areas given to the SDK. The close view is
                    // handled by closeListener instead.
                    clickView.add(rootLayout.findViewById(R.id.native_icon));
                    clickView.add(rootLayout.findViewById(R.id.native_but));
                    clickView.add(rootLayout.findViewById(R.id.native_layout));
                    //INativeAdvanceData 是单个原生对象返回
                    adData.bindToView(activity, container, clickView);
                } catch (Exception error) {
                    owner._iAdListeners.sendEvent("原生插屏广告加载异常 ：error=" + error);
                    Logger.log(NativeBridge.getSdkConfig().adName, "原生插屏广告加载异常:  error=" + error);
                }
            }
        });
    }

    /**
     * After closing, a positive is_Over_Ban value from NativeBridge is used as the banner height,
     * and the banner chain starts from index 0. A value of zero or less shows no banner.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hide();
            owner._iAdListeners.sendEvent("原生插屏广告关闭");
            owner.isBannerShow = true;
            if(NativeBridge.getInt("is_Over_Ban")>0)
                owner.showNativeBannerAd(NativeBridge.getInt("is_Over_Ban"),0);
        }
    };

    /**
     * Hides the card, detaches and nulls the shared root, and then asks the owner to preload from
     * index 0. Failures in show mode call this too, so they also start a preload from the first
     * id. If detaching throws, for example when the root has no parent, the preload request is
     * skipped.
     */
    public void hide() {
        try {
            if (layoutView != null)
                layoutView.setVisibility(View.INVISIBLE);

            if (rootLayout != null) {
                rootLayout.removeAllViews();
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
                rootLayout = null;
            }
            owner.preLoadNativeIntersitialAd(0);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * The same rounding transformation as in NativeBannerAd. With radius 0, as used here, the copy
     * keeps square corners.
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
            canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), this.radius, this.radius, paint);

            /* 添加滤镜，产生圆角效果 */
            paint.setFilterBitmap(true);
            // SRC_IN keeps source pixels only where the first draw left coverage.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            /* 相关回收 */
            source.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Part of Picasso's cache key, so each radius is cached separately.
            return "round : radius = " + this.radius;
        }

    }
}
