/*
 * Copies drawable resource ids from R.drawable into same-named static fields when the class is
 * first initialized, so other code can name a drawable through this class. A later reassignment
 * changes only the copy here and never R.drawable itself.
 */
package com.dorvofen.xytx.film;

/**
 * Int ids of drawable resources. Each field is the matching entry of the generated R.drawable.
 * The fields are not final, so any code can reassign them.
 */
public abstract class DrawableRes {
    /**
     * Each *_checked background has a matching *_item background, one for each selection state, so
     * the two are changed together.
     */
    public static int bg_shape_cloud_source_checked = R.drawable.bg_shape_cloud_source_checked;
    public static int bg_shape_cloud_source_item = R.drawable.bg_shape_cloud_source_item;
    public static int bg_shape_episode_checked = R.drawable.bg_shape_episode_checked;
    public static int bg_shape_episode_item = R.drawable.bg_shape_episode_item;
    public static int ic_fullscreen = R.drawable.ic_fullscreen;
    public static int ic_fullscreen_exit = R.drawable.ic_fullscreen_exit;
    public static int ic_header = R.drawable.ic_header;
    /**
     * The ic_*_checked and ic_*_unchecked icons come in pairs, one per state, which matches the
     * two ints TabInfoEntity keeps as checkedIcon and unCheckedIcon.
     */
    public static int ic_home_checked = R.drawable.ic_home_checked;
    public static int ic_home_unchecked = R.drawable.ic_home_unchecked;
    public static int ic_me_checked = R.drawable.ic_me_checked;
    public static int ic_me_unchecked = R.drawable.ic_me_unchecked;
    public static int ic_net_exception = R.drawable.ic_net_exception;
    public static int ic_not_data = R.drawable.ic_not_data;
    public static int ic_pause = R.drawable.ic_pause;
    public static int ic_play = R.drawable.ic_play;
    public static int ic_recommend_checked = R.drawable.ic_recommend_checked;
    public static int ic_recommend_unchecked = R.drawable.ic_recommend_unchecked;
    public static int ic_task_drama_checked = R.drawable.ic_task_drama_checked;
    public static int ic_task_drama_unchecked = R.drawable.ic_task_drama_unchecked;
    public static int ic_task_time_checked = R.drawable.ic_task_time_checked;
    public static int ic_task_time_unchecked = R.drawable.ic_task_time_unchecked;
    public static int shape_e5e5e5_0dp = R.drawable.shape_e5e5e5_0dp;
}
