package ir.tapsell.mediation.billboard.ad.draw.animation

import android.view.View

/** [ViewAnimations] under the short name the playable's loaded action calls: a_2.b(view, animations). */
object a_2 {
    fun b(view: View, animations: List<Animation>) = ViewAnimations.animate(view, animations)
}
