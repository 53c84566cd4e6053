package billboard

/*
 * The actions that an ad's callbacks of each kind run on the ad's events. A callback's tag names
 * the callback in its report; every event of its kind for the ad runs it.
 */

class ImpressionEventFilter(val tag: String, private val action: () -> Unit) : (Any?) -> Unit {
    override fun invoke(event: Any?) = action()
}

class ClickEventFilter(val tag: String, private val action: () -> Unit) : (Any?) -> Unit {
    override fun invoke(event: Any?) = action()
}

class ClosureEventFilter(val tag: String, private val action: () -> Unit) : (Any?) -> Unit {
    override fun invoke(event: Any?) = action()
}

class FailureEventFilter(val tag: String, private val action: () -> Unit) : (Any?) -> Unit {
    override fun invoke(event: Any?) = action()
}
