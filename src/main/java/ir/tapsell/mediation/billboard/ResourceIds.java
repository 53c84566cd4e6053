/*
 * Resource IDs for the billboard player, grouped by type: drawables for its control and rating
 * icons, view IDs for the content frame and shutter, and the player_view layout that holds them.
 * The fields are non-final statics, and each value has to match the app's compiled resources for
 * the player's views and icons to resolve.
 */
package ir.tapsell.mediation.billboard;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class drawable {
        public static int _tpsl_ic_chevron_left = 2131230732;
        public static int _tpsl_ic_circle = 2131230733;
        public static int _tpsl_ic_dismiss = 2131230734;
        public static int _tpsl_ic_drag = 2131230735;
        public static int _tpsl_ic_speaker_off = 2131230736;
        public static int _tpsl_ic_speaker_on = 2131230737;
        public static int _tpsl_ic_star = 2131230738;
    }

    public static final class id {
        public static int billboard_player_content_frame = 2131361951;
        public static int billboard_player_shutter = 2131361952;
    }

    public static final class layout {
        public static int player_view = 2131558560;
    }
}
