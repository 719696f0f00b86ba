/*
 * Holds a table of integer identifiers keyed by layout name, one public static int field per
 * layout, read directly by other code as LayoutIds.name. Nothing is computed here: every value is
 * a literal. Values rise strictly in alphabetical name order, so all are distinct.
 */
package app.resources;

/**
 * Being abstract and having only static members, the class is never instantiated. Callers reach
 * its fields through the class name alone.
 */
public abstract class LayoutIds {
	/**
	 * The fields are not final, so reads are not compile-time constants. javac will not inline
	 * them into callers, and they cannot serve as switch case labels; any code that needs
	 * constants must copy the value. The abc_ run starts here at 2131558400 and climbs by one per
	 * entry to abc_tooltip at 2131558427, giving 28 consecutive values.
	 */
	public static int abc_action_bar_title_item = 2131558400;
	public static int abc_action_bar_up_container = 2131558401;
	public static int abc_action_menu_item_layout = 2131558402;
	public static int abc_action_menu_layout = 2131558403;
	public static int abc_action_mode_bar = 2131558404;
	public static int abc_action_mode_close_item_material = 2131558405;
	public static int abc_activity_chooser_view = 2131558406;
	public static int abc_activity_chooser_view_list_item = 2131558407;
	public static int abc_alert_dialog_button_bar_material = 2131558408;
	public static int abc_alert_dialog_material = 2131558409;
	public static int abc_alert_dialog_title_material = 2131558410;
	public static int abc_cascading_menu_item_layout = 2131558411;
	public static int abc_dialog_title_material = 2131558412;
	public static int abc_expanded_menu_layout = 2131558413;
	public static int abc_list_menu_item_checkbox = 2131558414;
	public static int abc_list_menu_item_icon = 2131558415;
	public static int abc_list_menu_item_layout = 2131558416;
	public static int abc_list_menu_item_radio = 2131558417;
	public static int abc_popup_menu_header_item_layout = 2131558418;
	public static int abc_popup_menu_item_layout = 2131558419;
	public static int abc_screen_content_include = 2131558420;
	public static int abc_screen_simple = 2131558421;
	public static int abc_screen_simple_overlay_action_mode = 2131558422;
	public static int abc_screen_toolbar = 2131558423;
	public static int abc_search_dropdown_item_icons_2line = 2131558424;
	public static int abc_search_view = 2131558425;
	public static int abc_select_dialog_material = 2131558426;
	public static int abc_tooltip = 2131558427;
	/**
	 * Values are consecutive only within a run. From abc_tooltip (2131558427) to custom_dialog
	 * (2131558499) the step is 72, so no code should work out one id by offset from another.
	 */
	public static int custom_dialog = 2131558499;
	/**
	 * The design_ entries continue directly from custom_dialog, running 2131558500 through
	 * 2131558514 without a break.
	 */
	public static int design_bottom_navigation_item = 2131558500;
	public static int design_bottom_sheet_dialog = 2131558501;
	public static int design_layout_snackbar = 2131558502;
	public static int design_layout_snackbar_include = 2131558503;
	public static int design_layout_tab_icon = 2131558504;
	public static int design_layout_tab_text = 2131558505;
	public static int design_menu_item_action_area = 2131558506;
	public static int design_navigation_item = 2131558507;
	public static int design_navigation_item_header = 2131558508;
	public static int design_navigation_item_separator = 2131558509;
	public static int design_navigation_item_subheader = 2131558510;
	public static int design_navigation_menu = 2131558511;
	public static int design_navigation_menu_item = 2131558512;
	public static int design_text_input_end_icon = 2131558513;
	public static int design_text_input_start_icon = 2131558514;
	/**
	 * A second large gap, from 2131558514 up to 2131558770, comes before the m3_ entries. Inside
	 * the m3_ group, m3_auto_complete_simple_item (2131558773) is followed by m3_side_sheet_dialog
	 * at 2131558778, a step of five.
	 */
	public static int m3_alert_dialog = 2131558770;
	public static int m3_alert_dialog_actions = 2131558771;
	public static int m3_alert_dialog_title = 2131558772;
	public static int m3_auto_complete_simple_item = 2131558773;
	public static int m3_side_sheet_dialog = 2131558778;
	public static int material_chip_input_combo = 2131558782;
	public static int material_clock_display = 2131558783;
	public static int material_clock_display_divider = 2131558784;
	public static int material_clock_period_toggle = 2131558785;
	public static int material_clock_period_toggle_land = 2131558786;
	public static int material_clockface_textview = 2131558787;
	public static int material_clockface_view = 2131558788;
	public static int material_radial_view_group = 2131558789;
	public static int material_textinput_timepicker = 2131558790;
	public static int material_time_chip = 2131558791;
	public static int material_time_input = 2131558792;
	public static int material_timepicker = 2131558793;
	public static int material_timepicker_dialog = 2131558794;
	public static int material_timepicker_textinput_display = 2131558795;
	/**
	 * mtrl_alert_dialog at 2131558797 begins an unbroken run that ends at mtrl_search_view,
	 * 2131558828.
	 */
	public static int mtrl_alert_dialog = 2131558797;
	public static int mtrl_alert_dialog_actions = 2131558798;
	public static int mtrl_alert_dialog_title = 2131558799;
	public static int mtrl_alert_select_dialog_item = 2131558800;
	public static int mtrl_alert_select_dialog_multichoice = 2131558801;
	public static int mtrl_alert_select_dialog_singlechoice = 2131558802;
	public static int mtrl_auto_complete_simple_item = 2131558803;
	public static int mtrl_calendar_day = 2131558804;
	public static int mtrl_calendar_day_of_week = 2131558805;
	public static int mtrl_calendar_days_of_week = 2131558806;
	public static int mtrl_calendar_horizontal = 2131558807;
	public static int mtrl_calendar_month = 2131558808;
	public static int mtrl_calendar_month_labeled = 2131558809;
	public static int mtrl_calendar_month_navigation = 2131558810;
	public static int mtrl_calendar_months = 2131558811;
	public static int mtrl_calendar_vertical = 2131558812;
	public static int mtrl_calendar_year = 2131558813;
	public static int mtrl_layout_snackbar = 2131558814;
	public static int mtrl_layout_snackbar_include = 2131558815;
	public static int mtrl_navigation_rail_item = 2131558816;
	public static int mtrl_picker_actions = 2131558817;
	public static int mtrl_picker_dialog = 2131558818;
	public static int mtrl_picker_fullscreen = 2131558819;
	public static int mtrl_picker_header_dialog = 2131558820;
	public static int mtrl_picker_header_fullscreen = 2131558821;
	public static int mtrl_picker_header_selection_text = 2131558822;
	public static int mtrl_picker_header_title_text = 2131558823;
	public static int mtrl_picker_header_toggle = 2131558824;
	public static int mtrl_picker_text_input_date = 2131558825;
	public static int mtrl_picker_text_input_date_range = 2131558826;
	public static int mtrl_search_bar = 2131558827;
	public static int mtrl_search_view = 2131558828;
	/**
	 * notification_action_tombstone is 2131558830, while the next entry jumps by seven to
	 * 2131558837. Within the notification_ group the values step by one only in pairs.
	 */
	public static int notification_action = 2131558829;
	public static int notification_action_tombstone = 2131558830;
	public static int notification_template_custom_big = 2131558837;
	public static int notification_template_icon_group = 2131558838;
	public static int notification_template_part_chronometer = 2131558842;
	public static int notification_template_part_time = 2131558843;
	/**
	 * The last group keeps the ascending order across prefixes. select_dialog_ takes 2131558997 to
	 * 2131558999, and srl_ continues from 2131559000 without a gap.
	 */
	public static int select_dialog_item_material = 2131558997;
	public static int select_dialog_multichoice_material = 2131558998;
	public static int select_dialog_singlechoice_material = 2131558999;
	public static int srl_classics_footer = 2131559000;
	public static int srl_classics_header = 2131559001;
	/**
	 * At 2131559002 this is the largest value in the table. A new entry placed after it in name
	 * order would keep the rising sequence only if its value is larger still.
	 */
	public static int support_simple_spinner_dropdown_item = 2131559002;

}
