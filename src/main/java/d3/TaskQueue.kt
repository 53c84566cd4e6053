package d3

/** The callbacks a video player runs at one playback point, in the order they were added. */
typealias TaskQueue = ArrayList<() -> Unit>
