/*
 * Turns a list of Animation descriptions into Android property animators on one View and runs them
 * at the same time. animate maps each Rotation, Scale, Translation or Fade entry to one or two
 * ObjectAnimators on the view's rotation, scale, translation or alpha property. applyConfig sets
 * the duration, repetition and easing of each animator from the entry's AnimationConfig. All
 * animators then start together in a single AnimatorSet.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.billboard.AnimatedProperty
import app.billboard.InterpolatorType
import billboard.LogTags
import app.billboard.RepeatMode
import logging.Logger2

abstract class ViewAnimations {
	companion object {
		@JvmStatic
		fun applyConfig(animator: ObjectAnimator, config: AnimationConfig) {
			animator.apply {
				duration = config.duration.value()
				repeatCount = if (config.repeatMode == RepeatMode.INFINITE) ValueAnimator.INFINITE else config.repeatCount
				repeatMode = when (config.repeatMode) {
					RepeatMode.RESTART -> ValueAnimator.RESTART
					RepeatMode.REVERSE -> ValueAnimator.REVERSE
					RepeatMode.INFINITE -> ValueAnimator.RESTART
				}
				interpolator = when (config.interpolator) {
					InterpolatorType.LINEAR -> LinearInterpolator()
					InterpolatorType.ACCELERATE -> AccelerateInterpolator()
					InterpolatorType.DECELERATE -> DecelerateInterpolator()
					InterpolatorType.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
					InterpolatorType.BOUNCE -> BounceInterpolator()
					InterpolatorType.OVERSHOOT -> OvershootInterpolator()
					InterpolatorType.ANTICIPATE -> AnticipateInterpolator()
					InterpolatorType.ANTICIPATE_OVERSHOOT -> AnticipateOvershootInterpolator()
					// One full sine cycle over the duration.
					InterpolatorType.CYCLE -> CycleInterpolator(1f)
				}
			}
		}

		@JvmStatic
		fun animate(view: View, animations: List<Animation>) {
			val animators = mutableListOf<ObjectAnimator>()

			for (animation in animations) {
				when (animation) {
					is Animation.Rotation -> {
						// Pivots are fractions of the current size, so with width 200 and pivotX
						// 0.5 the pivot lands at 100. On a view with zero size the pivot is 0.
						// Because pivots are set on the shared view, a later Rotation or Scale
						// entry overwrites the pivots of earlier ones for every animator.
						view.pivotX = view.width * animation.pivotX
						view.pivotY = view.height * animation.pivotY
						animation.values.takeIf { it.isNotEmpty() }?.let {
							// The values become keyframes; a single value animates from the
							// property's current value to that value.
							val animator = ObjectAnimator.ofFloat(view, AnimatedProperty.ROTATION.value, *it.toFloatArray())
							applyConfig(animator, animation.config)
							animators.add(animator)
						}
					}

					is Animation.Scale -> {
						view.pivotX = view.width * animation.pivotX
						view.pivotY = view.height * animation.pivotY
						animation.valuesOfX.takeIf { it.isNotEmpty() }?.let {
							val animator = ObjectAnimator.ofFloat(view, AnimatedProperty.SCALE_X.value, *it.toFloatArray())
							applyConfig(animator, animation.config)
							animators.add(animator)
						}
						animation.valuesOfY.takeIf { it.isNotEmpty() }?.let {
							val animator = ObjectAnimator.ofFloat(view, AnimatedProperty.SCALE_Y.value, *it.toFloatArray())
							applyConfig(animator, animation.config)
							animators.add(animator)
						}
					}

					is Animation.Translation -> {
						// Translation sets no pivot, so it leaves any pivot that an earlier
						// Rotation or Scale entry set.
						animation.valuesOfX.takeIf { it.isNotEmpty() }?.let {
							val animator = ObjectAnimator.ofFloat(view, AnimatedProperty.TRANSLATION_X.value, *it.toFloatArray())
							applyConfig(animator, animation.config)
							animators.add(animator)
						}
						animation.valuesOfY.takeIf { it.isNotEmpty() }?.let {
							val animator = ObjectAnimator.ofFloat(view, AnimatedProperty.TRANSLATION_Y.value, *it.toFloatArray())
							applyConfig(animator, animation.config)
							animators.add(animator)
						}
					}

					is Animation.Fade -> {
						animation.values.takeIf { it.isNotEmpty() }?.let {
							val animator = ObjectAnimator.ofFloat(view, AnimatedProperty.ALPHA.value, *it.toFloatArray())
							applyConfig(animator, animation.config)
							animators.add(animator)
						}
					}
				}
			}

			// The view is left untouched apart from any pivots set above.
			if (animators.isEmpty()) {
				Logger2.logger.warn(LogTags.ANIMATION, LogTags.NO_ANIMATORS, "No valid animators found for the given animations.")
				return
			}

			// Every animator starts at once but keeps its own duration and repeat settings; the
			// set is not returned, so callers cannot cancel it through this method.
			val animatorSet = AnimatorSet().apply {
				playTogether(animators.toList())
			}
			animatorSet.start()
		}
	}
}
