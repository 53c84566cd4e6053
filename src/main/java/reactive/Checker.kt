/*
 * Wraps a predicate that a Subscriber uses to decide whether a value passes.
 */
package reactive

class Checker(val checker: (Any?) -> Boolean)
