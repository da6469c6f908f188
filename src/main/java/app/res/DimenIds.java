/*
 * Holds named int constants and no behavior; every field is a static final compile-time constant,
 * so Java copies its value into each class that reads it, and a changed value reaches those
 * classes only after they are recompiled.
 */
package app.res;

/**
 * No two fields share a value, so callers can compare an int against these constants to tell the
 * names apart.
 */
public final class DimenIds {

    public static final int compat_button_inset_horizontal_material = 2131165282;

    public static final int compat_button_inset_vertical_material = 2131165283;

    public static final int compat_button_padding_horizontal_material = 2131165284;

    public static final int compat_button_padding_vertical_material = 2131165285;

    public static final int compat_control_corner_material = 2131165286;

    public static final int compat_notification_large_icon_max_height = 2131165287;

    public static final int compat_notification_large_icon_max_width = 2131165288;

    /**
     * Values run consecutively within each group, for example 2131165373 to 2131165375 here, with
     * gaps between groups.
     */
    public static final int fastscroll_default_thickness = 2131165373;

    public static final int fastscroll_margin = 2131165374;

    public static final int fastscroll_minimum_range = 2131165375;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165397;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165398;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165399;

    /**
     * This is the longest unbroken run, covering 2131165531 through 2131165545 with no gap.
     */
    public static final int notification_action_icon_size = 2131165531;

    public static final int notification_action_text_size = 2131165532;

    public static final int notification_big_circle_margin = 2131165533;

    public static final int notification_content_margin_start = 2131165534;

    public static final int notification_large_icon_height = 2131165535;

    public static final int notification_large_icon_width = 2131165536;

    public static final int notification_main_column_padding_top = 2131165537;

    public static final int notification_media_narrow_margin = 2131165538;

    public static final int notification_right_icon_size = 2131165539;

    public static final int notification_right_side_padding_top = 2131165540;

    public static final int notification_small_icon_background_padding = 2131165541;

    public static final int notification_small_icon_size_as_large = 2131165542;

    public static final int notification_subtext_size = 2131165543;

    public static final int notification_top_pad = 2131165544;

    public static final int notification_top_pad_large_text = 2131165545;
}
