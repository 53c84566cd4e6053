/*
 * Function reference to PlayableAdController's setPlayableReady; invoking it publishes true to
 * playableReady directly, without calling through the bound receiver.
 */
package app.billboard

import kotlin.jvm.internal.FunctionReferenceImpl

class PlayableReadyReference : FunctionReferenceImpl(
	/* arity = */ 0,
	PlayableAdController.instance,
	PlayableAdController::class.java,
	"setPlayableReady",
	"setPlayableReady\$billboard_unityRelease()V",
	0
), Function0<Any?> {
	override fun invoke() {
		PlayableAdController.playableReady.publish(true)
	}
}
