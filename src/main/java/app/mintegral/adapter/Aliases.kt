package app.mintegral.adapter

import androidx.lifecycle.MutableLiveData

/** The zone info that the banner tasks take: [MintegralZoneInfo]. */
typealias ZoneInfo = MintegralZoneInfo

/** The init failure task that [InitStatusListener] posts: [FailureCallbackTask]. */
typealias InitFailureTask = FailureCallbackTask

/** A banner's clicks, per id, as the banner adapter keeps them. */
typealias AdLoadCallback = MutableLiveData<Boolean>

/** A banner's impressions, per id, as the banner adapter keeps them. */
typealias AdShowCallback = MutableLiveData<Boolean>
