/*
 * Groups fixed int values into nested classes and has no behaviour beyond static initialization.
 * In class i, the int arrays list their values in ascending order. Each int constant whose name
 * starts with an array's name is an index into that array. For example,
 * FontFamily_fontProviderAuthority is 0, and FontFamily[0] is 2130903326, the same value as
 * a_3.fontProviderAuthority.
 */
package android.support.a;

/**
 * Holds only nested constant classes, so no instance of it is ever needed.
 */
public final class a_2 {

    /**
     * Holds index constants and the arrays they index. Each array's length equals the number of
     * its index constants: 6 for FontFamily with indexes 0 to 5, and 12 for GradientColor with
     * indexes 0 to 11.
     */
    public static final class i {

        public static final int ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color;
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        public static final int GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset;
        public static final int GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX;
        public static final int GradientColor_android_centerY;
        public static final int GradientColor_android_endColor;
        public static final int GradientColor_android_endX;
        public static final int GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor;
        public static final int GradientColor_android_startX;
        public static final int GradientColor_android_startY;
        public static final int GradientColor_android_tileMode;
        public static final int GradientColor_android_type;
        /**
         * The arrays are assigned in the static block after the index constants. A final array
         * field still has writable elements, so changing one element changes it for every reader.
         */
        public static final int[] ColorStateListItem;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;

        static {
            // Fields assigned here rather than at their declaration are not compile-time
            // constants. Other classes read them at run time and cannot use them as switch case
            // labels, whereas fields initialized at their declaration are inlined into callers
            // when compiled.
            ColorStateListItem_alpha = 2;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_color = 0;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            GradientColor_android_type = 2;
            // Sorted ascending to match the index constants above. Index 2,
            // ColorStateListItem_alpha, selects 2130903085, the value a_3.alpha holds.
            ColorStateListItem = (new int[] {
                16843173, 16843551, 2130903085
            });
            // Six entries for the six FontFamily index constants. Each entry equals the a_3 field
            // with the same suffix, so FontFamily_fontProviderQuery 5 selects 2130903331, which is
            // a_3.fontProviderQuery.
            FontFamily = (new int[] {
                2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331
            });
            // The android_-prefixed indexes 0 to 4 select the first five entries, and the
            // unprefixed indexes 5 to 9 select the last five. FontFamilyFont_font is 5, and entry
            // 5, 2130903324, equals a_3.font.
            FontFamilyFont = (new int[] {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130903324, 2130903333, 2130903334, 2130903335, 2130903706
            });
            // All twelve GradientColor indexes are android_-prefixed, and none of these entries
            // has a matching a_3 field. The index numbers, such as startColor 0, endColor 1 and
            // type 2, follow the ascending entry order, not the alphabetical order of the names.
            GradientColor = (new int[] {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
            });
            // GradientColorItem_android_color 0 and GradientColorItem_android_offset 1 index these
            // two entries. Entry 0 is the same value as entry 0 of ColorStateListItem.
            GradientColorItem = (new int[] {
                16843173, 16844052
            });
        }
    }

    /**
     * Holds one value, assigned in the static block, so it is read at run time rather than
     * inlined.
     */
    public static final class h {

        public static final int status_bar_notification_info_overflow;

        static {
            status_bar_notification_info_overflow = 2131689708;
        }
    }

    /**
     * Six values running consecutively from 2131427580 to 2131427585. The first three are set in
     * the static block and the last three at declaration, so only the last three are compile-time
     * constants.
     */
    public static final class g {

        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2131427583;
        public static final int notification_template_part_chronometer = 2131427584;
        public static final int notification_template_part_time = 2131427585;

        static {
            notification_action = 2131427580;
            notification_action_tombstone = 2131427581;
            notification_template_custom_big = 2131427582;
        }
    }

    /**
     * Holds one value, set in the static block like the one in h.
     */
    public static final class f {

        public static final int status_bar_notification_info_maxnum;

        static {
            status_bar_notification_info_maxnum = 2131296271;
        }
    }

    /**
     * These values are not consecutive. The six fields given at declaration, such as async and
     * normal, are compile-time constants; the rest are assigned in the static block below.
     */
    public static final class e {

        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async = 2131230843;
        public static final int blocking = 2131230855;
        public static final int chronometer;
        public static final int forever = 2131231214;
        public static final int icon;
        public static final int icon_group = 2131231282;
        public static final int info;
        public static final int italic = 2131231580;
        public static final int line1;
        public static final int line3;
        public static final int normal = 2131231724;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int tag_transition_group;
        public static final int tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;

        static {
            // Each blank final field must be assigned exactly once in this block, and leaving one
            // out would fail compilation.
            action_container = 2131230742;
            action_divider = 2131230744;
            action_image = 2131230745;
            action_text = 2131230752;
            actions = 2131230753;
            chronometer = 2131231004;
            icon = 2131231281;
            info = 2131231559;
            line1 = 2131231615;
            line3 = 2131231616;
            notification_background = 2131231726;
            notification_main_column = 2131231727;
            notification_main_column_container = 2131231728;
            right_icon = 2131231891;
            right_side = 2131231893;
            tag_transition_group = 2131232011;
            tag_unhandled_key_event_manager = 2131232012;
            tag_unhandled_key_listeners = 2131232013;
            text = 2131232014;
            text2 = 2131232015;
            time = 2131232023;
            title = 2131232025;
        }
    }

    /**
     * Twelve values running consecutively from 2131165391 to 2131165402, split between
     * declarations and the static block.
     */
    public static final class d {

        public static final int notification_action_background = 2131165391;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal = 2131165394;
        public static final int notification_bg_low_pressed = 2131165395;
        public static final int notification_bg_normal = 2131165396;
        public static final int notification_bg_normal_pressed = 2131165397;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg = 2131165401;
        public static final int notify_panel_notification_icon_bg = 2131165402;

        static {
            notification_bg = 2131165392;
            notification_bg_low = 2131165393;
            notification_icon_background = 2131165398;
            notification_template_icon_bg = 2131165399;
            notification_template_icon_low_bg = 2131165400;
        }
    }

    /**
     * Values rise in field order but with a gap: 2131099734 for
     * compat_notification_large_icon_max_width is followed by 2131099847 for
     * notification_action_icon_size.
     */
    public static final class c {

        public static final int compat_button_inset_horizontal_material = 2131099728;
        public static final int compat_button_inset_vertical_material = 2131099729;
        public static final int compat_button_padding_horizontal_material = 2131099730;
        public static final int compat_button_padding_vertical_material = 2131099731;
        public static final int compat_control_corner_material = 2131099732;
        public static final int compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = 2131099847;
        public static final int notification_action_text_size = 2131099848;
        public static final int notification_big_circle_margin;
        public static final int notification_content_margin_start = 2131099850;
        public static final int notification_large_icon_height = 2131099851;
        public static final int notification_large_icon_width;
        public static final int notification_main_column_padding_top = 2131099853;
        public static final int notification_media_narrow_margin = 2131099854;
        public static final int notification_right_icon_size;
        public static final int notification_right_side_padding_top = 2131099856;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        static {
            compat_notification_large_icon_max_height = 2131099733;
            compat_notification_large_icon_max_width = 2131099734;
            notification_big_circle_margin = 2131099849;
            notification_large_icon_width = 2131099852;
            notification_right_icon_size = 2131099855;
            notification_small_icon_background_padding = 2131099857;
            notification_small_icon_size_as_large = 2131099858;
            notification_subtext_size = 2131099859;
            notification_top_pad = 2131099860;
            notification_top_pad_large_text = 2131099861;
        }
    }

    /**
     * Three values are set at declaration and one, notification_action_color_filter, in the static
     * block. 2131034229 and 2131034230 are adjacent; the other two values are not.
     */
    public static final class b_2 {

        public static final int notification_action_color_filter;
        public static final int notification_icon_bg_color = 2131034230;
        public static final int ripple_material_light = 2131034265;
        public static final int secondary_text_default_material_light = 2131034267;

        static {
            notification_action_color_filter = 2131034229;
        }
    }

    /**
     * Every field here also appears as an entry in ColorStateListItem, FontFamily or
     * FontFamilyFont. For instance, ttcIndex 2130903706 is the last FontFamilyFont entry.
     */
    public static final class a_3 {

        public static final int alpha;
        public static final int font = 2130903324;
        public static final int fontProviderAuthority = 2130903326;
        public static final int fontProviderCerts = 2130903327;
        public static final int fontProviderFetchStrategy = 2130903328;
        public static final int fontProviderFetchTimeout = 2130903329;
        public static final int fontProviderPackage = 2130903330;
        public static final int fontProviderQuery = 2130903331;
        public static final int fontStyle = 2130903333;
        public static final int fontVariationSettings = 2130903334;
        public static final int fontWeight = 2130903335;
        public static final int ttcIndex = 2130903706;

        static {
            // alpha is the only a_3 field assigned here, so unlike the other fields of a_3 it is
            // not inlined into other classes.
            alpha = 2130903085;
        }
    }
}
