package ad.request.trigger

/**
 * The banner sizes a game can ask for, by the number it passes as bannerType; width and height in dp.
 */
enum class BannerSize2(val value: Int, val width: Int, val height: Int) {
    BANNER_320_50(1, 320, 50),
    BANNER_320_100(2, 320, 100),
    BANNER_250_250(3, 250, 250),
    BANNER_300_250(4, 300, 250),
    BANNER_468_60(5, 468, 60),
    BANNER_728_90(6, 728, 90),
    BANNER_160_600(7, 160, 600),
    BANNER_300_50(8, 300, 50),
    BANNER_320_90(9, 320, 90),
    BANNER_ADAPTIVE(10, -1, -1),
}
