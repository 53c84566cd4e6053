package billboard

import app.billboard.Marker

/** What an ad's custom callback triggers are keyed by. */
enum class TriggerContext : Marker {
    DEFAULT,
}
