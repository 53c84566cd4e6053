/*
 * Bundles the optional subscribe callback with the value and error callbacks that a Subscriber
 * calls.
 */
package reactive

data class Executor(
    val onSubscribe: (() -> Unit)?,
    val onNext: (Any?) -> Unit,
    val onError: (Throwable) -> Unit
)
