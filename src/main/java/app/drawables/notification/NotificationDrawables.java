/*
 * Repeats, with equal values, abc_vector_test and the thirteen notification_ and notify_ constants
 * of DrawableResources, so a change to one of these values must be made in every class that lists
 * the name.
 */
package app.drawables.notification;

public final class NotificationDrawables {
    public static final int abc_vector_test = 2131165275;
    /**
     * From here the values run from 2131165415 to 2131165426, one per line with no gaps, while
     * abc_vector_test stands apart at 2131165275.
     */
    public static final int notification_action_background = 2131165415;
    public static final int notification_bg = 2131165416;
    public static final int notification_bg_low = 2131165417;
    public static final int notification_bg_low_normal = 2131165418;
    public static final int notification_bg_low_pressed = 2131165419;
    public static final int notification_bg_normal = 2131165420;
    public static final int notification_bg_normal_pressed = 2131165421;
    public static final int notification_icon_background = 2131165422;
    public static final int notification_template_icon_bg = 2131165423;
    public static final int notification_template_icon_low_bg = 2131165424;
    public static final int notification_tile_bg = 2131165425;
    public static final int notify_panel_notification_icon_bg = 2131165426;
}
