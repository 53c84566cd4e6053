package app.billboard

/** The PlaybackComponent that PlaybackComponentHolder keeps; no file gives it members. */
interface PlaybackComponent
