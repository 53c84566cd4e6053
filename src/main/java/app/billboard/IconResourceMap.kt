/*
 * Supplies the fixed table from icon names to drawable resource IDs. As a function object it
 * serves as IconLoader's lazy initializer, so the map is created only when an icon is first
 * loaded.
 */
package app.billboard

import ir.tapsell.mediation.billboard.R

object IconResourceMap : () -> Map<String, Int> {
    override operator fun invoke(): Map<String, Int> {
        val result: Map<String, Int> = mapOf(
            "ic_dismiss" to R.drawable._tpsl_ic_dismiss,
            "ic_speaker_on" to R.drawable._tpsl_ic_speaker_on,
            "ic_speaker_off" to R.drawable._tpsl_ic_speaker_off,
            "ic_star" to R.drawable._tpsl_ic_star,
            "ic_chevron_left" to R.drawable._tpsl_ic_chevron_left,
            "ic_circle" to R.drawable._tpsl_ic_circle,
            "ic_drag" to R.drawable._tpsl_ic_drag,
        )
        return result
    }
}
