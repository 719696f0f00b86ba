/*
 * Holds one public static int id per string resource, each field named by its resource key, with
 * values rising as the names run in alphabetical order. The class is abstract and has only static
 * members, so callers read an id as StringResourceIds.name without creating an instance. Because
 * the fields are not final, they are not compile-time constants. Each read fetches the field's
 * current value, the fields cannot serve as switch case labels, and any code may reassign them.
 */
package app.resources;

/**
 * Ids der String-Ressourcen.
 */
public abstract class StringResourceIds {

  /**
   * Lowest id in the class: 0x7f120000 is 2131886080 in decimal. Every value here begins with
   * 0x7f12, so the sign bit is clear and each id is a positive int.
   */
  public static int abc_action_bar_home_description = 0x7f120000;

  /**
   * From 0x7f120000 through 0x7f12001a the abc_ ids run with no gap. Within that run only, the
   * next field's id equals this one plus one, for example 0x7f120000 followed by 0x7f120001.
   */
  public static int abc_action_bar_up_description = 0x7f120001;

  public static int abc_action_menu_overflow_description = 0x7f120002;

  public static int abc_action_mode_done = 0x7f120003;

  public static int abc_activity_chooser_view_see_all = 0x7f120004;

  public static int abc_activitychooserview_choose_application = 0x7f120005;

  public static int abc_capital_off = 0x7f120006;

  public static int abc_capital_on = 0x7f120007;

  public static int abc_menu_alt_shortcut_label = 0x7f120008;

  public static int abc_menu_ctrl_shortcut_label = 0x7f120009;

  public static int abc_menu_delete_shortcut_label = 0x7f12000a;

  public static int abc_menu_enter_shortcut_label = 0x7f12000b;

  public static int abc_menu_function_shortcut_label = 0x7f12000c;

  public static int abc_menu_meta_shortcut_label = 0x7f12000d;

  public static int abc_menu_shift_shortcut_label = 0x7f12000e;

  public static int abc_menu_space_shortcut_label = 0x7f12000f;

  public static int abc_menu_sym_shortcut_label = 0x7f120010;

  /**
   * The alphabetical order of names matches the numeric order of ids. This entry, at 0x7f120011,
   * sits between the shortcut labels at 0x7f120010 and the search hint at 0x7f120012.
   */
  public static int abc_prepend_shortcut_label = 0x7f120011;

  public static int abc_search_hint = 0x7f120012;

  public static int abc_searchview_description_clear = 0x7f120013;

  public static int abc_searchview_description_query = 0x7f120014;

  public static int abc_searchview_description_search = 0x7f120015;

  public static int abc_searchview_description_submit = 0x7f120016;

  public static int abc_searchview_description_voice = 0x7f120017;

  public static int abc_shareactionprovider_share_with = 0x7f120018;

  public static int abc_shareactionprovider_share_with_application = 0x7f120019;

  /**
   * This is the last id in the dense abc_ run. The next field jumps from 0x7f12001a to 0x7f120050,
   * a step of 0x36 (54), so an id cannot be worked out by adding one to its neighbour.
   */
  public static int abc_toolbar_collapse_description = 0x7f12001a;

  /**
   * The values left out between fields belong to no field in this class. A number that falls
   * inside the overall range is not, for that reason alone, one of these ids.
   */
  public static int appbar_scrolling_view_behavior = 0x7f120050;

  public static int bottom_sheet_behavior = 0x7f120055;

  /**
   * The bottomsheet_ ids step by two: 0x7f120056, 0x7f120058, 0x7f12005a and then 0x7f12005c. The
   * odd values between them match no field here.
   */
  public static int bottomsheet_action_collapse = 0x7f120056;

  public static int bottomsheet_action_expand = 0x7f120058;

  public static int bottomsheet_action_expand_halfway = 0x7f12005a;

  public static int bottomsheet_drag_handle_content_description = 0x7f12005c;

  /**
   * The character_counter_ and clear_text_ ids run from 0x7f12006c to 0x7f12006f with no gap. The
   * next field then jumps to 0x7f120078.
   */
  public static int character_counter_content_description = 0x7f12006c;

  public static int character_counter_overflowed_content_description = 0x7f12006d;

  public static int character_counter_pattern = 0x7f12006e;

  public static int clear_text_end_icon_content_description = 0x7f12006f;

  public static int error_a11y_label = 0x7f120078;

  public static int error_icon_content_description = 0x7f120079;

  /**
   * The id jumps from 0x7f120079 to 0x7f1200af, which is again a gap of 0x36 (54). From here the
   * ids run without a break through 0x7f1200b3.
   */
  public static int exposed_dropdown_menu_content_description = 0x7f1200af;

  public static int fab_transformation_scrim_behavior = 0x7f1200b0;

  public static int fab_transformation_sheet_behavior = 0x7f1200b1;

  public static int hide_bottom_view_on_scroll_behavior = 0x7f1200b2;

  public static int icon_content_description = 0x7f1200b3;

  public static int item_view_role_description = 0x7f1200b6;

  /**
   * This id, 0x7f1200e1, is followed by 0x7f1200e5, so the three values in between match no field.
   */
  public static int m3_exceed_max_badge_text_suffix = 0x7f1200e1;

  /**
   * From here the m3_ and material_ ids run with no gap from 0x7f1200e5 to 0x7f120104. That is 32
   * consecutive values: 4 m3_ref_, 11 m3_sys_, 12 material_ up to 0x7f1200ff, and 5 more.
   */
  public static int m3_ref_typeface_brand_medium = 0x7f1200e5;

  public static int m3_ref_typeface_brand_regular = 0x7f1200e6;

  public static int m3_ref_typeface_plain_medium = 0x7f1200e7;

  public static int m3_ref_typeface_plain_regular = 0x7f1200e8;

  public static int m3_sys_motion_easing_emphasized = 0x7f1200e9;

  public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f1200ea;

  public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f1200eb;

  public static int m3_sys_motion_easing_emphasized_path_data = 0x7f1200ec;

  public static int m3_sys_motion_easing_legacy = 0x7f1200ed;

  public static int m3_sys_motion_easing_legacy_accelerate = 0x7f1200ee;

  public static int m3_sys_motion_easing_legacy_decelerate = 0x7f1200ef;

  public static int m3_sys_motion_easing_linear = 0x7f1200f0;

  public static int m3_sys_motion_easing_standard = 0x7f1200f1;

  public static int m3_sys_motion_easing_standard_accelerate = 0x7f1200f2;

  public static int m3_sys_motion_easing_standard_decelerate = 0x7f1200f3;

  public static int material_clock_display_divider = 0x7f1200f4;

  public static int material_clock_toggle_content_description = 0x7f1200f5;

  public static int material_hour_24h_suffix = 0x7f1200f6;

  public static int material_hour_selection = 0x7f1200f7;

  public static int material_hour_suffix = 0x7f1200f8;

  public static int material_minute_selection = 0x7f1200f9;

  public static int material_minute_suffix = 0x7f1200fa;

  public static int material_motion_easing_accelerated = 0x7f1200fb;

  public static int material_motion_easing_decelerated = 0x7f1200fc;

  public static int material_motion_easing_emphasized = 0x7f1200fd;

  public static int material_motion_easing_linear = 0x7f1200fe;

  public static int material_motion_easing_standard = 0x7f1200ff;

  public static int material_slider_range_end = 0x7f120100;

  public static int material_slider_range_start = 0x7f120101;

  public static int material_slider_value = 0x7f120102;

  public static int material_timepicker_am = 0x7f120103;

  public static int material_timepicker_clock_mode_description = 0x7f120104;

  /**
   * The timepicker ids skip values here. They go 0x7f120104, then 0x7f120106, then 0x7f120109,
   * then 0x7f12010b, so the positions of these fields cannot be worked out from one another.
   */
  public static int material_timepicker_hour = 0x7f120106;

  public static int material_timepicker_minute = 0x7f120109;

  public static int material_timepicker_pm = 0x7f12010b;

  public static int material_timepicker_select_time = 0x7f12010c;

  public static int material_timepicker_text_input_mode_description = 0x7f12010d;

  public static int mtrl_badge_numberless_content_description = 0x7f12010f;

  /**
   * The mtrl_checkbox_, chip, badge and picker ids form one dense run from 0x7f120114 to
   * 0x7f120133. That is 32 consecutive values, which ends just before the gap at 0x7f120134.
   */
  public static int mtrl_checkbox_button_icon_path_checked = 0x7f120114;

  public static int mtrl_checkbox_button_icon_path_group_name = 0x7f120115;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f120116;

  public static int mtrl_checkbox_button_icon_path_name = 0x7f120117;

  public static int mtrl_checkbox_button_path_checked = 0x7f120118;

  public static int mtrl_checkbox_button_path_group_name = 0x7f120119;

  public static int mtrl_checkbox_button_path_name = 0x7f12011a;

  public static int mtrl_checkbox_button_path_unchecked = 0x7f12011b;

  public static int mtrl_checkbox_state_description_checked = 0x7f12011c;

  public static int mtrl_checkbox_state_description_indeterminate = 0x7f12011d;

  public static int mtrl_checkbox_state_description_unchecked = 0x7f12011e;

  public static int mtrl_chip_close_icon_content_description = 0x7f12011f;

  public static int mtrl_exceed_max_badge_number_content_description = 0x7f120120;

  public static int mtrl_exceed_max_badge_number_suffix = 0x7f120121;

  public static int mtrl_picker_a11y_next_month = 0x7f120122;

  public static int mtrl_picker_a11y_prev_month = 0x7f120123;

  public static int mtrl_picker_announce_current_range_selection = 0x7f120124;

  public static int mtrl_picker_announce_current_selection = 0x7f120125;

  public static int mtrl_picker_announce_current_selection_none = 0x7f120126;

  public static int mtrl_picker_cancel = 0x7f120127;

  public static int mtrl_picker_confirm = 0x7f120128;

  public static int mtrl_picker_date_header_selected = 0x7f120129;

  public static int mtrl_picker_date_header_title = 0x7f12012a;

  public static int mtrl_picker_date_header_unselected = 0x7f12012b;

  public static int mtrl_picker_day_of_week_column_header = 0x7f12012c;

  public static int mtrl_picker_end_date_description = 0x7f12012d;

  public static int mtrl_picker_invalid_format = 0x7f12012e;

  public static int mtrl_picker_invalid_format_example = 0x7f12012f;

  public static int mtrl_picker_invalid_format_use = 0x7f120130;

  public static int mtrl_picker_invalid_range = 0x7f120131;

  public static int mtrl_picker_navigate_to_current_year_description = 0x7f120132;

  public static int mtrl_picker_navigate_to_year_description = 0x7f120133;

  /**
   * This id, 0x7f120135, skips 0x7f120134. The next field skips three more values, going on to
   * 0x7f120139.
   */
  public static int mtrl_picker_out_of_range = 0x7f120135;

  public static int mtrl_picker_range_header_only_end_selected = 0x7f120139;

  public static int mtrl_picker_range_header_only_start_selected = 0x7f12013a;

  public static int mtrl_picker_range_header_selected = 0x7f12013b;

  public static int mtrl_picker_range_header_title = 0x7f12013c;

  public static int mtrl_picker_range_header_unselected = 0x7f12013d;

  public static int mtrl_picker_save = 0x7f12013e;

  public static int mtrl_picker_start_date_description = 0x7f12013f;

  public static int mtrl_picker_text_input_date_hint = 0x7f120140;

  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f120141;

  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f120142;

  public static int mtrl_picker_text_input_day_abbr = 0x7f120143;

  public static int mtrl_picker_text_input_month_abbr = 0x7f120144;

  public static int mtrl_picker_text_input_year_abbr = 0x7f120145;

  public static int mtrl_picker_today_description = 0x7f120146;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120147;

  public static int mtrl_picker_toggle_to_day_selection = 0x7f120149;

  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f12014a;

  public static int mtrl_picker_toggle_to_year_selection = 0x7f12014c;

  /**
   * The mtrl_switch_ and mtrl_timepicker_ ids run with no gap from 0x7f12014d to 0x7f120156. The
   * password fields then resume at 0x7f12015a.
   */
  public static int mtrl_switch_thumb_group_name = 0x7f12014d;

  public static int mtrl_switch_thumb_path_checked = 0x7f12014e;

  public static int mtrl_switch_thumb_path_morphing = 0x7f12014f;

  public static int mtrl_switch_thumb_path_name = 0x7f120150;

  public static int mtrl_switch_thumb_path_pressed = 0x7f120151;

  public static int mtrl_switch_thumb_path_unchecked = 0x7f120152;

  public static int mtrl_switch_track_decoration_path = 0x7f120153;

  public static int mtrl_switch_track_path = 0x7f120154;

  public static int mtrl_timepicker_cancel = 0x7f120155;

  public static int mtrl_timepicker_confirm = 0x7f120156;

  public static int password_toggle_content_description = 0x7f12015a;

  public static int path_password_eye = 0x7f12015b;

  public static int path_password_eye_mask_strike_through = 0x7f12015c;

  public static int path_password_eye_mask_visible = 0x7f12015d;

  public static int path_password_strike_through = 0x7f12015e;

  /**
   * This is the largest gap in the class. The id goes from 0x7f12015e to 0x7f12020c, a step of
   * 0xae (174).
   */
  public static int search_menu_title = 0x7f12020c;

  public static int searchbar_scrolling_view_behavior = 0x7f12020d;

  public static int searchview_clear_text_content_description = 0x7f12020e;

  public static int searchview_navigation_content_description = 0x7f12020f;

  public static int side_sheet_accessibility_pane_title = 0x7f120210;

  public static int side_sheet_behavior = 0x7f120211;

  /**
   * The srl_ ids form one dense run from 0x7f120212 to 0x7f120222. That is 17 values: 2 srl_
   * fields, 7 footer fields and 8 header fields, in that order.
   */
  public static int srl_component_falsify = 0x7f120212;

  public static int srl_content_empty = 0x7f120213;

  public static int srl_footer_failed = 0x7f120214;

  public static int srl_footer_finish = 0x7f120215;

  public static int srl_footer_loading = 0x7f120216;

  public static int srl_footer_nothing = 0x7f120217;

  public static int srl_footer_pulling = 0x7f120218;

  public static int srl_footer_refreshing = 0x7f120219;

  public static int srl_footer_release = 0x7f12021a;

  public static int srl_header_failed = 0x7f12021b;

  public static int srl_header_finish = 0x7f12021c;

  public static int srl_header_loading = 0x7f12021d;

  public static int srl_header_pulling = 0x7f12021e;

  public static int srl_header_refreshing = 0x7f12021f;

  public static int srl_header_release = 0x7f120220;

  public static int srl_header_secondary = 0x7f120221;

  public static int srl_header_update = 0x7f120222;

  /**
   * Highest id in the class, 0x7f120226. Every id here lies between 0x7f120000 and this value,
   * with the gaps noted above.
   */
  public static int status_bar_notification_info_overflow = 0x7f120226;
}
