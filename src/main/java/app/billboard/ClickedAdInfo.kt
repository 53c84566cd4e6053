/*
 * Identifies one click by the ad's id and the tapped element's tag.
 */
package app.billboard

data class ClickedAdInfo(val adId: String, val elementTag: String)
