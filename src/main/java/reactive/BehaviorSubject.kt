/*
 * An observable that stores the last value given to onNext and replays it to each new subscriber
 * unless that value is null.
 */
package reactive

class BehaviorSubject(private var value: Any? = null) : Observable() {

    override fun subscribeActual(observer: Subscriber) {
        super.subscribeActual(observer)
        value?.let(observer::onNext)
    }

    /**
     * The value is stored before it is dispatched, so a subscriber added later still receives it.
     */
    fun onNext(value: Any?) {
        this.value = value
        dispatch(value)
    }

}
