/*
 * Integer resource ids grouped by kind: Raws for raw files and Strings for string resources. The
 * raw id location is what CopyDatabaseTask opens as its database source.
 */
package unnamed;

public final class Resources {

    public static final class Raws {
        /**
         * Set in the static block rather than in the declaration, so it is not a compile-time
         * constant and users read the value from this class at run time.
         */
        public static final int location;

        static {
            // Must equal the id of the raw resource in the built app, or openRawResource throws
            // android.content.res.Resources.NotFoundException.
            location = 2131231205;
        }
    }

    /**
     * Each value must equal the id of a string resource of that name in the app, or lookups fail
     * with android.content.res.Resources.NotFoundException.
     */
    public static final class Strings {
        /**
         * Fields with a literal initializer are compile-time constants that the compiler copies
         * into every class using them, so a changed value here reaches those classes only once
         * they are recompiled.
         */
        public static final int abc_action_bar_home_description = 2131361792;
        public static final int abc_action_bar_home_description_format = 2131361793;
        public static final int abc_action_bar_home_subtitle_description_format = 2131361794;
        public static final int abc_action_bar_up_description = 2131361795;
        public static final int abc_action_menu_overflow_description = 2131361796;
        public static final int abc_action_mode_done = 2131361797;
        public static final int abc_activity_chooser_view_see_all = 2131361798;
        public static final int abc_activitychooserview_choose_application = 2131361799;
        public static final int abc_capital_off = 2131361800;
        public static final int abc_capital_on = 2131361801;
        /**
         * Fields are ordered by name and not by value, so the numbers are not ascending; look ids
         * up by name.
         */
        public static final int abc_font_family_body_1_material = 2131361841;
        public static final int abc_font_family_body_2_material = 2131361842;
        public static final int abc_font_family_button_material = 2131361843;
        public static final int abc_font_family_caption_material = 2131361844;
        public static final int abc_font_family_display_1_material = 2131361845;
        public static final int abc_font_family_display_2_material = 2131361846;
        public static final int abc_font_family_display_3_material = 2131361847;
        public static final int abc_font_family_display_4_material = 2131361848;
        public static final int abc_font_family_headline_material = 2131361849;
        public static final int abc_font_family_menu_material = 2131361850;
        public static final int abc_font_family_subhead_material = 2131361851;
        public static final int abc_font_family_title_material = 2131361852;
        public static final int abc_search_hint = 2131361802;
        public static final int abc_searchview_description_clear = 2131361803;
        public static final int abc_searchview_description_query = 2131361804;
        public static final int abc_searchview_description_search = 2131361805;
        public static final int abc_searchview_description_submit = 2131361806;
        public static final int abc_searchview_description_voice = 2131361807;
        public static final int abc_shareactionprovider_share_with = 2131361808;
        public static final int abc_shareactionprovider_share_with_application = 2131361809;
        public static final int abc_toolbar_collapse_description = 2131361810;
        public static final int accessibility_compound_button_selected = 2131361853;
        public static final int accessibility_compound_button_unselected = 2131361854;
        public static final int appbar_scrolling_view_behavior = 2131361858;
        public static final int bottom_sheet_behavior = 2131361861;
        public static final int character_counter_pattern = 2131361862;
        public static final int password_toggle_content_description = 2131361871;
        public static final int path_password_eye = 2131361872;
        public static final int path_password_eye_mask_strike_through = 2131361873;
        public static final int path_password_eye_mask_visible = 2131361874;
        public static final int path_password_strike_through = 2131361875;
        public static final int recycler_view_behavior = 2131361876;
        /**
         * Like location, it is assigned in the static block, so it is read at run time instead of
         * being inlined.
         */
        public static final int recycler_view_tag;
        public static final int search_menu_title = 2131361815;
        public static final int status_bar_notification_info_overflow = 2131361816;
        public static final int top_view_behavior = 2131361878;

        static {
            recycler_view_tag = 2131361877;
        }
    }
}
