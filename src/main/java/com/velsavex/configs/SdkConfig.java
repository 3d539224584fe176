/*
 * Holds SDK-wide settings as public fields: channel, version, privacy and analytics ids, lists of
 * pay, share, statistics and ad configs, banner and interstitial timing, and the floating icon
 * position.
 */
package com.velsavex.configs;

import java.util.List;

public class SdkConfig {
    public String adName;
    public String channel; // 渠道名称
    public String cd;
    public String version;  //版本号
    public String yszc;  // 隐私政策
    public String umId;  //   友盟的ID

    public List<PayConfig> payConfig;
    public List<ShareConfig> shareConfig;
    public List<StatisticsConfig> statisticsConfig;
    /**
     * Each AdConfig entry carries one network's ids, and the list can hold several.
     */
    public List<AdConfig> adConfig;
    public boolean isSplash;
    public boolean hidden_banner;
    public String screenOrientation;   //  横竖屏
    public String engineType;  //       引擎类型
    public String app_list;            //更多游戏地址
    public int more_game_type;  //       更多游戏样式

    public int default_banner_refresh_time; //   banner刷新时间
    public int refresh_ad_time;
    public int show_game_exit_dialog; //   是否有渠道退出
    public boolean float_ad;    //  是否浮动图标广告
    public int float_x;       // 浮动X轴 距离左边坐标
    public int float_y;       //  浮动Y轴 距离
    public String device_info; //     上报设备信息
    public int intersititia_delay_time; //     插屏广告 延时多久显示
    /**
     * These two flags are strings, not booleans, so the code that reads them decides which values
     * count.
     */
    public String is_privacy;  //是否隐私政策弹窗
    public String is_show_log_view;  //是否显示LOG
    public boolean is_native_refresh; //   原生广告刷新重置
    public String banner_first_ad;
    public String intersititial_first_ad;
    public String intersititia_delay_show_time;
}
