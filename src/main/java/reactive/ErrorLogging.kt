package reactive

import logging2.AppLogger

/**
 * Example:
 *  observer2.logErrors("TagsOfTheTag", onNext = { print(it) })
 *  // if you do not want to handle onNext, just remove the onNext part.
 */
fun Observable.logErrors(vararg errorLogTags: String, onNext: ((Any?) -> Unit)? = null) {
    // Errors go to AppLogger with the given tags. Without onNext, values are ignored.
    subscribe(
        onError = { ex ->
            AppLogger.newErrorItem()
                .addTags(*errorLogTags)
                .withThrowable(ex)
                .send()
        },
        onNext = onNext ?: {}
    )
}
