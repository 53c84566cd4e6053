package app.billboard

/** The DebounceComponent that DebounceComponentHolder keeps; no file gives it members. */
interface DebounceComponent
