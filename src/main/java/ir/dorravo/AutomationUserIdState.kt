/*
 * Enumerates two states for an automation user id: valued or empty.
 */
package ir.dorravo

enum class AutomationUserIdState {
    VALUED,
    EMPTY
}
