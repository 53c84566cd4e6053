/*
 * Builds and starts coroutines from suspend lambdas without going through a dispatcher, using the
 * standard library's internal continuation classes. The file-level suppressions are what allow
 * access to those classes. createCoroutineUnintercepted returns a continuation that runs the block
 * when it is first resumed. The runSuspend functions call the lambda at once with a wrapped
 * completion and return either its value or the suspension marker. intercept gives the
 * dispatcher-wrapped form of a continuation when one exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutines.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion) as Continuation<Any?>
    // A compiled suspend lambda already extends BaseContinuationImpl, so its create method makes a
    // fresh state machine bound to the receiver. This is cheaper than wrapping it.
    if (this is BaseContinuationImpl) {
        return create(receiver, probeCompletion)
    }
    val context = probeCompletion.context
    // The block runs on the first resume; the second resume only passes its result through
    val coroutine = if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(probeCompletion) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                0 -> {
                    label = 1
                    // A failure passed to the first resume is rethrown here, so the block never
                    // starts.
                    result.getOrThrow()
                    (this@createCoroutineUnintercepted as (R, Continuation<Any?>) -> Any?).invoke(receiver, this)
                }
                1 -> {
                    // Label 1 is reached only after the block suspended; its final value arrives
                    // as the result, and returning it completes the coroutine.
                    label = 2
                    result.getOrThrow()
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
        }
    } else {
        object : ContinuationImpl(probeCompletion, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                0 -> {
                    label = 1
                    result.getOrThrow()
                    (this@createCoroutineUnintercepted as (R, Continuation<Any?>) -> Any?).invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
    return coroutine as Continuation<Unit>
}

// Wraps the completion so a suspend function can be invoked directly with it
private fun <T> wrapSuspendCompletion(completion: Continuation<T>): Continuation<T> {
    val context = completion.context
    // The branch is chosen by context, as in createCoroutineUnintercepted: an empty context takes
    // the restricted wrapper.
    val wrapper = if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    } else {
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    }
    return wrapper as Continuation<T>
}

/**
 * A continuation that is not a ContinuationImpl, or that has no interceptor, is returned
 * unchanged.
 */
fun <T> Continuation<T>.intercept(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this

fun <R, P, T> (suspend R.(P) -> T).runSuspendWithTwoReceivers(
    receiver1: R,
    receiver2: P,
    completion: Continuation<T>
): Any? {
    val wrapped = wrapSuspendCompletion(probeCoroutineCreated(completion))
    // The caller gets either the value of type T or the suspension marker, and must check which
    // before using it.
    return (this as (R, P, Continuation<T>) -> Any?).invoke(receiver1, receiver2, wrapped)
}

fun <R, T> (suspend R.() -> T).runSuspend(arg: R, completion: Continuation<T>): Any? {
    val wrapped = wrapSuspendCompletion(probeCoroutineCreated(completion))
    return (this as (R, Continuation<T>) -> Any?).invoke(arg, wrapped)
}
