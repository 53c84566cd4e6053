package publishing

/**
 * The state kept for one id: the last [value] set, null until then.
 */
class PublisherState {
    var value: Any? = null
}
