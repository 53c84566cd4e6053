package reactive

/**
 * A stream that a logger flushes once for each item that it batches.
 */
class FlushTicker : Observable() {
    fun flush(value: Boolean) = dispatch(value)
}

/** Errors thrown by onNext are dropped. */
fun Observable.subscribe(onNext: (Any?) -> Unit) = subscribe(onError = {}, onNext = onNext)
