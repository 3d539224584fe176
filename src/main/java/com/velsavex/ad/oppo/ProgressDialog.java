/*
 * Shows a full-screen dialog that cannot be cancelled, built from a layout id the caller passes
 * in. It picks a logo by the package-name prefix and has a progress bar that a main-thread handler
 * moves forward one step per message. onCreate builds the view, changes margins in landscape and
 * starts one tick loop. showFor shows the dialog, starts a second loop on the same counter, and
 * after the given delay clears all pending ticks and dismisses.
 */
package com.velsavex.ad.oppo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavex.jni.NativeBridge;

public class ProgressDialog extends Dialog {

    private ProgressBar progressBar;
    /**
     * Both tick loops share this step count. It is never reset, so a reused dialog continues from
     * its last value. It also keeps rising past the bar's maximum, where setProgress clamps it.
     */
    private int progress = 0;
    /**
     * This must be an Activity, because onCreate casts it to hide the system UI.
     */
    private Context context;

    private int layoutId;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progress++;
            progressBar.setProgress(progress);
            // 每60ms再走一步：onCreate和showFor各起一个循环，合计约3秒走满100步
            handler.sendEmptyMessageDelayed(0, 60);
        }
    };

    public ProgressDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        this.context = context;
    }

    /**
     * Rounds half up: at density 1.5, 25 dp gives 37.5 + 0.5 = 38 px; at density 2 it gives 50.5,
     * which truncates to 50.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void showFor(int time) {
        show();
        handler.sendEmptyMessage(0);
        //定时任务,提示框消失
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops every pending tick of the shared handler, which stops both loops before
                // dismissal.
                handler.removeCallbacksAndMessages(null);
                dismiss();
            }
        }.sendEmptyMessageDelayed(0, time);

        // 设置显示窗口全屏填充
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除头部
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NativeBridge.hideSystemUi((Activity) context);

        View mainView = LayoutInflater.from(getContext()).inflate(layoutId, null);

        RelativeLayout mainLayout = mainView.findViewById(R.id.mainlayout);

        progressBar = mainView.findViewById(R.id.progress_bar);
        ImageView imageView = mainView.findViewById(R.id.logo);

        TextView text1 = mainView.findViewById(R.id.text1);
        TextView text6 = mainView.findViewById(R.id.text6);

        if (context.getPackageName().startsWith("com.ywhy")) {
            imageView.setImageResource(R.drawable.yw_logo);
        } else if (context.getPackageName().startsWith("com.qhwl")) {
            imageView.setImageResource(R.drawable.qh_logo);
        }else if(context.getPackageName().startsWith("com.jfwx")){
            imageView.setImageResource(R.drawable.jf_logo);
        }

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            // This runs in landscape only. The left padding is raw pixels, while the margins and
            // bar width go through dp2px. The casts need text1 and text6 to sit directly in a
            // RelativeLayout.
            mainLayout.setPadding(100,0,0,0);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)text1.getLayoutParams();
            layoutParams1.topMargin = dp2px(context,25);
            text1.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)text6.getLayoutParams();
            layoutParams2.topMargin = dp2px(context,20);
            text6.setLayoutParams(layoutParams2);
            progressBar.getLayoutParams().width = dp2px(context,450);
        }

        setContentView(mainView);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(lp);

        // Back presses and outside touches do not close it, so an explicit dismiss() must close
        // it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // Starts the first tick loop. onCreate runs on the first show only, so a later showFor on
        // the same dialog adds just its own loop.
        handler.sendEmptyMessage(0);
    }
}
