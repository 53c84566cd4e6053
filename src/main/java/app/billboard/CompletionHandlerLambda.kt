/*
 * Routes a completion result: a null throwable runs the success action, and otherwise the failure
 * action receives the throwable.
 */
package app.billboard


class CompletionHandlerLambda(
    val onSuccess: ClearImageAction,
    val onFailure: ImageLoadFailureAction
) :
    Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        if (it == null) {
            onSuccess.invoke()
        } else {
            onFailure.invoke(it)
        }
    }
}
