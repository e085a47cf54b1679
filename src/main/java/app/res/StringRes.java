/*
 * Maps names to int values in the same flat form as DrawableRes, with names in ascending character
 * order and values rising strictly, from 2131820544 to 2131820761. A name here carries only a
 * number, and nothing in the class ties it to any text. The values are compile-time constants, so
 * code that stores them or switches on them keeps the number compiled into it until that code is
 * rebuilt.
 */
package app.res;

/**
 * Final and made only of static constants. Even its lowest value is 655103 above the highest in
 * DrawableRes (2131820544 - 2131165441).
 */
public final class StringRes {
    /**
     * The first 27 entries, through abc_toolbar_collapse_description, are consecutive: 2131820544
     * + 26 = 2131820570.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Largest gap in this table: 2131820602 - 2131820570 = 32, so the 31 values in between are
     * unnamed here.
     */
    public static final int appbar_scrolling_view_behavior = 2131820602;
    public static final int bottom_sheet_behavior = 2131820603;
    public static final int bottomsheet_action_expand_halfway = 2131820604;
    /**
     * Jumps by 6 from bottomsheet_action_expand_halfway (2131820604), then runs one apart through
     * clear_text_end_icon_content_description at 2131820614.
     */
    public static final int character_counter_content_description = 2131820610;
    public static final int character_counter_overflowed_content_description = 2131820611;
    public static final int character_counter_pattern = 2131820612;
    public static final int chip_text = 2131820613;
    public static final int clear_text_end_icon_content_description = 2131820614;
    /**
     * Gaps of 3, 4 and 3 follow (2131820614 to 2131820617, then 2131820621, then 2131820624), so
     * neighbouring names need not hold neighbouring values.
     */
    public static final int common_google_play_services_unknown_issue = 2131820617;
    public static final int error_icon_content_description = 2131820621;
    public static final int exposed_dropdown_menu_content_description = 2131820624;
    public static final int fab_transformation_scrim_behavior = 2131820625;
    public static final int fab_transformation_sheet_behavior = 2131820626;
    public static final int feedback = 2131820627;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820630;
    public static final int icon_content_description = 2131820635;
    public static final int item_view_role_description = 2131820637;
    /**
     * The ten lib_core and lib_crs entries run one apart, from 2131820638 to 2131820647.
     * lib_rate_buy then skips one value.
     */
    public static final int lib_core_never_show = 2131820638;
    public static final int lib_core_tap_to_exit = 2131820639;
    public static final int lib_crs_admob_app_id = 2131820640;
    public static final int lib_crs_admob_banner_id = 2131820641;
    public static final int lib_crs_admob_full_id = 2131820642;
    public static final int lib_crs_admob_native_id = 2131820643;
    public static final int lib_crs_exit_app = 2131820644;
    public static final int lib_crs_more_app = 2131820645;
    public static final int lib_crs_no = 2131820646;
    public static final int lib_crs_yes = 2131820647;
    public static final int lib_rate_buy = 2131820649;
    public static final int lib_rate_buy_pro_message = 2131820650;
    public static final int lib_rate_dialog_cancel = 2131820651;
    /**
     * message_1 and message_3 hold the consecutive values 2131820652 and 2131820653, so the digits
     * in a name say nothing about its number.
     */
    public static final int lib_rate_dialog_message_1 = 2131820652;
    public static final int lib_rate_dialog_message_3 = 2131820653;
    public static final int lib_rate_dialog_no = 2131820654;
    public static final int lib_rate_dialog_ok = 2131820655;
    public static final int lib_rate_dialog_title = 2131820656;
    public static final int lib_rate_remove_ads = 2131820657;
    public static final int lib_rate_thanks_for_your_rating = 2131820658;
    /**
     * Gap of 4 from lib_rate_thanks_for_your_rating (2131820658). The 15 material_ entries then
     * run one apart, up to 2131820676.
     */
    public static final int material_clock_display_divider = 2131820662;
    public static final int material_clock_toggle_content_description = 2131820663;
    public static final int material_hour_selection = 2131820664;
    public static final int material_hour_suffix = 2131820665;
    public static final int material_minute_selection = 2131820666;
    public static final int material_minute_suffix = 2131820667;
    public static final int material_slider_range_end = 2131820668;
    public static final int material_slider_range_start = 2131820669;
    public static final int material_timepicker_am = 2131820670;
    public static final int material_timepicker_clock_mode_description = 2131820671;
    public static final int material_timepicker_hour = 2131820672;
    public static final int material_timepicker_minute = 2131820673;
    public static final int material_timepicker_pm = 2131820674;
    public static final int material_timepicker_select_time = 2131820675;
    public static final int material_timepicker_text_input_mode_description = 2131820676;
    /**
     * Gap of 6, then 35 mtrl_ entries run one apart, ending at
     * mtrl_picker_toggle_to_year_selection = 2131820682 + 34 = 2131820716.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820682;
    public static final int mtrl_chip_close_icon_content_description = 2131820683;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820684;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820685;
    public static final int mtrl_picker_a11y_next_month = 2131820686;
    public static final int mtrl_picker_a11y_prev_month = 2131820687;
    public static final int mtrl_picker_announce_current_selection = 2131820688;
    public static final int mtrl_picker_cancel = 2131820689;
    public static final int mtrl_picker_confirm = 2131820690;
    public static final int mtrl_picker_date_header_selected = 2131820691;
    public static final int mtrl_picker_date_header_title = 2131820692;
    public static final int mtrl_picker_date_header_unselected = 2131820693;
    public static final int mtrl_picker_day_of_week_column_header = 2131820694;
    public static final int mtrl_picker_invalid_format = 2131820695;
    public static final int mtrl_picker_invalid_format_example = 2131820696;
    public static final int mtrl_picker_invalid_format_use = 2131820697;
    public static final int mtrl_picker_invalid_range = 2131820698;
    public static final int mtrl_picker_navigate_to_year_description = 2131820699;
    public static final int mtrl_picker_out_of_range = 2131820700;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820701;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820702;
    public static final int mtrl_picker_range_header_selected = 2131820703;
    public static final int mtrl_picker_range_header_title = 2131820704;
    public static final int mtrl_picker_range_header_unselected = 2131820705;
    public static final int mtrl_picker_save = 2131820706;
    public static final int mtrl_picker_text_input_date_hint = 2131820707;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820708;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820709;
    public static final int mtrl_picker_text_input_day_abbr = 2131820710;
    public static final int mtrl_picker_text_input_month_abbr = 2131820711;
    public static final int mtrl_picker_text_input_year_abbr = 2131820712;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820713;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820714;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820715;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820716;
    /**
     * Gap of 6 from 2131820716. The seven offline_ entries then run one apart, up to 2131820728.
     */
    public static final int offline_notification_text = 2131820722;
    public static final int offline_notification_title = 2131820723;
    public static final int offline_opt_in_confirm = 2131820724;
    public static final int offline_opt_in_confirmation = 2131820725;
    public static final int offline_opt_in_decline = 2131820726;
    public static final int offline_opt_in_message = 2131820727;
    public static final int offline_opt_in_title = 2131820728;
    public static final int password_toggle_content_description = 2131820732;
    public static final int path_password_eye = 2131820733;
    public static final int path_password_eye_mask_strike_through = 2131820734;
    public static final int path_password_eye_mask_visible = 2131820735;
    public static final int path_password_strike_through = 2131820736;
    /**
     * Gap of 9 from path_password_strike_through (2131820736). The seven entries from here are
     * consecutive, up to 2131820751.
     */
    public static final int s1 = 2131820745;
    public static final int s2 = 2131820746;
    public static final int s3 = 2131820747;
    public static final int s4 = 2131820748;
    public static final int s5 = 2131820749;
    public static final int s6 = 2131820750;
    public static final int s7 = 2131820751;
    /**
     * The last three entries are 2, 6 and 2 apart: 2131820753, 2131820759 and 2131820761.
     */
    public static final int search_menu_title = 2131820753;
    public static final int share = 2131820759;
    /**
     * Highest value in the table. 2131820761 is still 15662886 below Integer.MAX_VALUE, so every
     * entry fits in an int as a positive number.
     */
    public static final int status_bar_notification_info_overflow = 2131820761;
}
