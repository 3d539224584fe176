/*
 * Holds one ad network's app id, key and secret, its placement ids for each ad format, and its
 * name, path, login flag and main class, as public fields with no logic.
 */
package com.velsavex.configs;

public class AdConfig {

    public int id;
    public String name;
    public String path;
    public String app_id;
    public String app_key;

    public String splash_pos_id;
    public String banner_pos_id;
    public String native_banner_pos_id;
    public String intersititia_pos_id;

    public String native_intersititial_pos_id;

    public String video_pos_id;
    public String full_screen_video_pos_id;
    public String unified_intersititial_video_pos_id;
    public boolean isLogin;
    public String native_floaticon_pos_id;
    public String mainClass;
    public String appSecret;
}
