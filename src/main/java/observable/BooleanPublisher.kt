package observable

/** A publisher of Boolean change signals. */
typealias BooleanPublisher = reactive.BooleanPublisher
