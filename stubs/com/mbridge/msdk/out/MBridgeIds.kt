// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code.
package com.mbridge.msdk.out

/** The ids of the ad that a callback is about. */
class MBridgeIds(val placementId: String, val unitId: String)

/** How a full-screen ad ended: [isCompleteView] when the user watched it to its end. */
class RewardInfo(val isCompleteView: Boolean)

/** A banner's size type and its width and height in dp. */
class BannerSize(val type: Int, val width: Int, val height: Int)
