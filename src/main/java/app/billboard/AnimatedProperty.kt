package app.billboard

/**
 * The View properties that appear animations drive, by the names ObjectAnimator looks them up.
 */
enum class AnimatedProperty(val value: String) {
    ROTATION("rotation"),
    SCALE_X("scaleX"),
    SCALE_Y("scaleY"),
    TRANSLATION_X("translationX"),
    TRANSLATION_Y("translationY"),
    ALPHA("alpha"),
}
