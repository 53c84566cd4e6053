/*
 * Android resource IDs grouped by resource type, covering the user-consent dialog and the native
 * ad template. The fields are non-final, so they can be reassigned at runtime and readers see the
 * current value. Lookups resolve these numbers against the app's compiled resources, so each value
 * has to match the resource with that name for the right layout, view, image or text to load.
 */
package ir.tapsell.mediation;

public final class ResourceIds {
    /**
     * The private constructor blocks instantiation, so only the static fields of the nested
     * classes are used.
     */
    private ResourceIds() {
    }

    public static final class drawable {
        /**
         * Background shapes and the consent logo, used as drawable IDs.
         */
        public static int bg_rounded_corners = 2131230896;
        public static int bg_rounded_corners_green = 2131230897;
        public static int bg_rounded_corners_stroke = 2131230898;
        public static int bg_rounded_corners_top = 2131230899;
        public static int logo_gdpr_tapsell = 2131231057;
    }

    public static final class id {
        /**
         * View IDs, looked up inside the inflated consent dialog and native ad layouts.
         */
        public static int imgLogo = 2131362150;
        public static int rvContent = 2131362412;
        public static int rvHeader = 2131362413;
        public static int tapsell_native_ad_cta = 2131362482;
        public static int tapsell_native_ad_description = 2131362483;
        public static int tapsell_native_ad_logo = 2131362484;
        public static int tapsell_native_ad_media = 2131362485;
        public static int tapsell_native_ad_sponsored = 2131362486;
        public static int tapsell_native_ad_title = 2131362487;
        public static int tvDescription = 2131362518;
        public static int tvLink = 2131362519;
        public static int tvNo = 2131362520;
        public static int tvTitle = 2131362521;
        public static int tvYes = 2131362522;
    }

    public static final class layout {
        /**
         * Layout IDs for inflating the consent dialog and the native ad template.
         */
        public static int dialog_user_consent = 2131558446;
        public static int native_ad_template = 2131558540;
    }

    public static final class string {
        /**
         * String IDs for the consent dialog's title, description, choices and link text.
         */
        public static int description_link = 2131886163;
        public static int gdpr_description = 2131886240;
        public static int gdpr_no_see_ads_that_are_less_relevant = 2131886241;
        public static int gdpr_see_more = 2131886242;
        public static int gdpr_title = 2131886243;
        public static int gdpr_yes_continue_to_see_relevant_ads = 2131886244;
        public static int tapsell_string = 2131886319;
    }
}
