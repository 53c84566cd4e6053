package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container layout for a native ad view that keeps the attributes it was inflated with.
 */
class NativeAdViewContainer @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr, defStyleRes)
