/*
 * Copies each layout resource id from R.layout into a same-named static field when the class is
 * first initialized, giving other code one place to look layouts up. Because the fields are not
 * final, they are not compile-time constants, so they cannot serve as switch case labels, and a
 * reassignment changes only the copy here.
 */
package com.dorvofen.xytx.film;

/**
 * Int ids of the layouts the view bindings inflate. Each field is the matching entry of the
 * generated R.layout. The fields are public, static and not final.
 */
public abstract class LayoutIds {
    /**
     * Screen layouts, one per activity, listed alphabetically like the rest of the class; the
     * order of the fields has no effect on their values.
     */
    public static int activity_about_us = R.layout.activity_about_us;
    public static int activity_disclaimer = R.layout.activity_disclaimer;
    public static int activity_feedback = R.layout.activity_feedback;
    public static int activity_front_matter = R.layout.activity_front_matter;
    public static int activity_launcher = R.layout.activity_launcher;
    public static int activity_look_film = R.layout.activity_look_film;
    public static int activity_main = R.layout.activity_main;
    public static int activity_me_collection = R.layout.activity_me_collection;
    public static int activity_player_video = R.layout.activity_player_video;
    public static int activity_search = R.layout.activity_search;
    public static int activity_setting = R.layout.activity_setting;
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_teenage_mode = R.layout.activity_teenage_mode;
    public static int activity_web_agreement = R.layout.activity_web_agreement;
    /**
     * List-row layouts. If a layout file is renamed or removed, the R.layout reference on its line
     * stops compiling, so the field must change with it.
     */
    public static int adapter_category_video_item = R.layout.adapter_category_video_item;
    public static int adapter_tab_item = R.layout.adapter_tab_item;
    public static int category_movie_layout_item = R.layout.category_movie_layout_item;
    public static int category_select_type_item = R.layout.category_select_type_item;
    public static int collection_item_video = R.layout.collection_item_video;
    /**
     * Dialog layouts, each field named exactly after its dialog_ file, so a search for the file
     * name finds its id here too.
     */
    public static int dialog_complaint = R.layout.dialog_complaint;
    public static int dialog_copyright_tip = R.layout.dialog_copyright_tip;
    public static int dialog_disclaimer = R.layout.dialog_disclaimer;
    public static int dialog_episode_right = R.layout.dialog_episode_right;
    public static int dialog_first_launcher = R.layout.dialog_first_launcher;
    public static int dialog_front_matter_ad_tip = R.layout.dialog_front_matter_ad_tip;
    public static int dialog_loading = R.layout.dialog_loading;
    public static int dialog_need_film_tip = R.layout.dialog_need_film_tip;
    public static int dialog_player_cache = R.layout.dialog_player_cache;
    public static int dialog_player_more = R.layout.dialog_player_more;
    public static int dialog_player_screen_casting_more = R.layout.dialog_player_screen_casting_more;
    public static int dialog_report = R.layout.dialog_report;
    public static int dialog_search_tip = R.layout.dialog_search_tip;
    public static int dialog_select_episode = R.layout.dialog_select_episode;
    public static int dialog_speed_right = R.layout.dialog_speed_right;
    public static int dialog_video_introduce = R.layout.dialog_video_introduce;
    /**
     * Fragment layouts; an id read through this class equals the one in R.layout until something
     * reassigns the field.
     */
    public static int fragment_free_duration = R.layout.fragment_free_duration;
    public static int fragment_home = R.layout.fragment_home;
    public static int fragment_home_category = R.layout.fragment_home_category;
    public static int fragment_information = R.layout.fragment_information;
    public static int fragment_me = R.layout.fragment_me;
    public static int fragment_one = R.layout.fragment_one;
    public static int fragment_player_tool = R.layout.fragment_player_tool;
    /**
     * Each layout file gets its own id, so two rows that look alike still have distinct fields
     * here.
     */
    public static int history_item_video = R.layout.history_item_video;
    public static int home_banner_layout = R.layout.home_banner_layout;
    public static int home_drama_layout_item = R.layout.home_drama_layout_item;
    public static int home_hot_layout_item = R.layout.home_hot_layout_item;
    public static int home_me_like_layout_item = R.layout.home_me_like_layout_item;
    public static int home_movie_layout_item = R.layout.home_movie_layout_item;
    public static int home_variety_layout_item = R.layout.home_variety_layout_item;
    /**
     * Adding a layout means adding a field here with the same name, initialized from R.layout, or
     * this class will not offer it.
     */
    public static int item_episode_right = R.layout.item_episode_right;
    public static int layout_player_controller = R.layout.layout_player_controller;
    public static int look_film_category_item = R.layout.look_film_category_item;
    public static int player_cloud_source = R.layout.player_cloud_source;
    public static int player_cloud_source_item = R.layout.player_cloud_source_item;
    public static int player_land_speed_adapter = R.layout.player_land_speed_adapter;
    public static int player_more_speed_adapter = R.layout.player_more_speed_adapter;
    public static int player_recommend_layout_item = R.layout.player_recommend_layout_item;
    public static int player_select_episode_item = R.layout.player_select_episode_item;
    /**
     * Values are assigned in declaration order during class initialization, but no field reads
     * another, so the order is free.
     */
    public static int sample_history_item = R.layout.sample_history_item;
    public static int search_item_video = R.layout.search_item_video;
    public static int search_layout_view_empty = R.layout.search_layout_view_empty;
    public static int search_site_source_item = R.layout.search_site_source_item;
    public static int search_type_item = R.layout.search_type_item;
    public static int video_item_episode = R.layout.video_item_episode;
}
