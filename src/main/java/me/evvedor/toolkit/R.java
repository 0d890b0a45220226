package me.evvedor.toolkit;

public final class R {

    public static final class array {
        public static final int default_string_array_preference_value = 2131623940;
        public static final int toolkit_format_weeks = 2131623942;
    }

    public static final class attr {
        public static final int layoutManager = 2130772213;
        public static final int reverseLayout = 2130772215;
        public static final int spanCount = 2130772214;
        public static final int stackFromEnd = 2130772216;
    }

    public static final class bool {
        public static final int default_boolean_preference_value = 2131427333;
        public static final int default_boolean_preference_value_true = 2131427334;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296383;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296384;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296385;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131689477;
    }

    public static final class integer {
        public static final int default_integer_preference_value = 2131492870;
    }

    public static final class string {
        public static final int default_string_preference_value = 2131230780;
        public static final int preference_keyboard_height = 2131230951;
        public static final int toolkit_format_more_than_week = 2131230986;
        public static final int toolkit_format_more_than_yesterday = 2131230987;
        public static final int toolkit_format_yesterday = 2131230988;
        public static final int toolkit_notification_connect_error = 2131230989;
        public static final int toolkit_notification_unknown_error = 2131230990;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, 2130772213, 2130772214, 2130772215, 2130772216};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
