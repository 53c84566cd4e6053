/*
 * Builds a page of ad elements inside a ConstraintLayout, then schedules when each one appears and
 * disappears. layoutElements clears the container and creates and adds each element's view.
 * applyConstraints then sizes and anchors every view through a single ConstraintSet for the
 * current orientation. scheduleDrawing registers appear and disappear callbacks with the timing
 * config, and the companion holds those callbacks. Each view's id is its element's tagHash, while
 * anchors turn a referenced tag into an id with sumCharCodes, so an anchor finds its target only
 * when both give the same number.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.size.AutoDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.WrapContentSize
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.size.AspectRatioPatterns
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Padding
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig
import logging.Logger2

class ElementLayoutManager(
    private val context: Context,
    private val triggerResolver: DrawTimingConfig
) {
    fun layoutElements(container: ConstraintLayout?, elements: ArrayList<AdElement>) {
        // A null container makes the whole call a no-op, with no views, constraints or schedules.
        container ?: return
        // Clearing first means a repeat call rebuilds the page instead of stacking duplicate
        // views.
        container.removeAllViews()

        for (element in elements) {
            val view = element.createView(context)
            // This id is how applyConstraints and other elements' anchors address the view.
            view?.id = element.tagHash
            element.view = view
            // The listener is attached and the element stored even when createView returned null;
            // such an element gets no view in the container.
            element.attachClickListener(context)

            view?.let {
                // The zero sizes are replaced by the ConstraintSet applied afterwards; in
                // ConstraintLayout, 0 means match constraints.
                container.addView(it, ConstraintLayout.LayoutParams(0, 0))
            }
        }

        // Order matters: constraints read the children added above, and scheduling comes last so
        // it sees fully laid-out elements.
        applyConstraints(container, elements)
        scheduleDrawing(elements)
    }

    fun applyConstraints(container: ConstraintLayout, elements: ArrayList<AdElement>) {
        val constraintSet = ConstraintSet()
        // clone copies the layout params of the container's current children, so the views must
        // already be added.
        constraintSet.clone(container)

        for (element in elements) {
            // Clearing drops whatever was cloned for this id, so only the rules set below apply.
            constraintSet.clear(element.tagHash)
            val view = element.view
            val viewId = view?.id

            if (view != null && viewId != null) {
                val aspectRatioRegex = AspectRatioPatterns.ratioPattern
                val sizeConfig = element.getSize()
                // Orientation is read once per call, so a later rotation only takes effect through
                // another layout pass.
                val orientationSize = if (context.isLandscape()) sizeConfig.landscape else sizeConfig.portrait

                val dimensionHeight = orientationSize.height
                val dimensionWidth = orientationSize.width
                val aspectRatio = orientationSize.dimensionRatio

                // With neither dimension given, both become 0 (match constraints) and the view
                // stretches between its anchors.
                if (dimensionHeight == null && dimensionWidth == null) {
                    constraintSet.constrainWidth(viewId, 0)
                    constraintSet.constrainHeight(viewId, 0)
                }

                if (dimensionHeight != null) {
                    // Each dimension maps as follows: auto gives 0 (match constraints), exact
                    // turns dp into pixels, a fraction strictly between 0 and 1 gives a percent of
                    // the parent, and wrap content gives -2 (WRAP_CONTENT).
                    if (dimensionHeight == AutoDimensionSize.instance) {
                        constraintSet.constrainHeight(viewId, 0)
                    } else if (dimensionHeight is DimensionSize.Exact) {
                        constraintSet.constrainHeight(viewId, DensityUtils.dpToPx(dimensionHeight.amount, context))
                    } else if (dimensionHeight is DimensionSize.Percentage) {
                        val percentage = dimensionHeight.amount
                        // The amount is a fraction of the parent, e.g. 0.5 gives half its height;
                        // 0, 1 or anything outside that open range is logged and falls back to
                        // match constraints.
                        if (percentage < 1.0f && percentage > 0.0f) {
                            constraintSet.constrainPercentHeight(viewId, percentage)
                        } else {
                            Logger2.instance.warn(LogTags.BILLBOARD, LogTags.DRAW, "Invalid value was provided for element size.", "Value" to percentage)
                            constraintSet.constrainHeight(viewId, 0)
                        }
                    } else if (dimensionHeight == WrapContentSize.instance) {
                        constraintSet.constrainHeight(viewId, -2)
                    }
                }

                if (dimensionWidth != null) {
                    // Width follows the same mapping as height above.
                    if (dimensionWidth == AutoDimensionSize.instance) {
                        constraintSet.constrainWidth(viewId, 0)
                    } else if (dimensionWidth is DimensionSize.Exact) {
                        constraintSet.constrainWidth(viewId, DensityUtils.dpToPx(dimensionWidth.amount, context))
                    } else if (dimensionWidth is DimensionSize.Percentage) {
                        val percentage = dimensionWidth.amount
                        if (percentage < 1.0f && percentage > 0.0f) {
                            constraintSet.constrainPercentWidth(viewId, percentage)
                        } else {
                            Logger2.instance.warn(LogTags.BILLBOARD, LogTags.DRAW, "Invalid value was provided for element size.", "Value" to percentage)
                            constraintSet.constrainWidth(viewId, 0)
                        }
                    } else if (dimensionWidth == WrapContentSize.instance) {
                        constraintSet.constrainWidth(viewId, -2)
                    }
                }

                if (aspectRatio != null) {
                    // A ratio string that fails the pattern is logged and ignored, leaving the
                    // size rules above in force.
                    if (aspectRatioRegex.matches(aspectRatio)) {
                        constraintSet.setDimensionRatio(viewId, aspectRatio)
                    } else {
                        Logger2.instance.warn(LogTags.BILLBOARD, LogTags.DRAW, "Invalid dimension ratio was provided for element size.", "Value" to aspectRatio)
                    }
                }

                val padding: Padding? = orientationSize.padding
                if (padding != null) {
                    view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                }
            }

            // Element-specific rules come after the shared size rules, so they can override them,
            // and before the anchors below.
            element.applyLayout(context, constraintSet)

            // 0 is VISIBLE and 4 is INVISIBLE, so a non-interactable element keeps its space in
            // the layout without being shown.
            if (element.isInteractable(context)) {
                constraintSet.setVisibility(element.tagHash, 0)
            } else {
                constraintSet.setVisibility(element.tagHash, 4)
            }

            val hash = element.tagHash
            val position = element.position
            val positionConfig = if (context.isLandscape()) position.landscape else position.portrait

            val leftAnchor = positionConfig.left
            val rightAnchor = positionConfig.right

            // With no horizontal anchor, the view is pinned to both parent sides: centred, or
            // stretched when its width is match constraints.
            if (leftAnchor == null && rightAnchor == null) {
                constraintSet.connect(hash, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                constraintSet.connect(hash, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }

            if (leftAnchor != null) {
                val tag = leftAnchor.elementTag
                // The tag PAGE means the parent; the anchor's margin is converted from dp to
                // pixels, e.g. 8 dp at density 2 gives 16 px.
                val startId = if (tag == "PAGE") ConstraintSet.PARENT_ID else tag.sumCharCodes()
                constraintSet.connect(hash, ConstraintSet.LEFT, startId, leftAnchor.elementSide.ref, DensityUtils.dpToPx(leftAnchor.margin, context))
            }

            if (rightAnchor != null) {
                val tag = rightAnchor.elementTag
                val endId = if (tag == "PAGE") ConstraintSet.PARENT_ID else tag.sumCharCodes()
                constraintSet.connect(hash, ConstraintSet.RIGHT, endId, rightAnchor.elementSide.ref, DensityUtils.dpToPx(rightAnchor.margin, context))
            }

            val topAnchor = positionConfig.top
            val bottomAnchor = positionConfig.bottom

            // Vertical anchoring follows the same rules: with no anchor, the view is pinned to the
            // parent's top and bottom.
            if (topAnchor == null && bottomAnchor == null) {
                constraintSet.connect(hash, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(hash, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }

            if (topAnchor != null) {
                val tag = topAnchor.elementTag
                val topId = if (tag == "PAGE") ConstraintSet.PARENT_ID else tag.sumCharCodes()
                constraintSet.connect(hash, ConstraintSet.TOP, topId, topAnchor.elementSide.ref, DensityUtils.dpToPx(topAnchor.margin, context))
            }

            if (bottomAnchor != null) {
                val tag = bottomAnchor.elementTag
                val bottomId = if (tag == "PAGE") ConstraintSet.PARENT_ID else tag.sumCharCodes()
                constraintSet.connect(hash, ConstraintSet.BOTTOM, bottomId, bottomAnchor.elementSide.ref, DensityUtils.dpToPx(bottomAnchor.margin, context))
            }
        }

        // Everything is applied in one call after all elements are processed, so an anchor may
        // name an element that comes later in the list.
        constraintSet.applyTo(container)
    }

    fun scheduleDrawing(elements: ArrayList<AdElement>) {
        for (element in elements) {
            Logger2.instance.debug(LogTags.BILLBOARD, LogTags.DRAW, "Drawing element.", "Type" to element.type, "Tag" to element.tag)

            // Appear is always scheduled, but disappear only when the element has a disappear
            // time.
            val appearTrigger = element.appearTime

            // Callbacks are keyed by the element's ad id and tag, and the appear callback captures
            // this manager so showElement can reach its context.
            triggerResolver.schedule(appearTrigger, element.adId, ElementTag(element.tag), { showElement(element, this) })

            val disappearTrigger = element.disappearTime
            if (disappearTrigger != null) {
                triggerResolver.schedule(disappearTrigger, element.adId, ElementTag(element.tag), { hideElement(element) })
            }
        }
    }

    /** The layout of a page's elements, under the names the pages and the dim layer call it by. */
    fun render(container: ConstraintLayout?, elements: ArrayList<AdElement>) = layoutElements(container, elements)

    fun drawLayout(container: ConstraintLayout?, elements: ArrayList<AdElement>) = layoutElements(container, elements)

    fun drawElements(container: ConstraintLayout?, elements: ArrayList<AdElement>) = layoutElements(container, elements)

    companion object {
        // Appearing is left entirely to the element, run with the manager's context.
        fun showElement(element: AdElement, manager: ElementLayoutManager) {
            element.appear(manager.context)
        }

        fun hideElement(element: AdElement) {
            // Hiding acts only on an active element that has appeared, so a second hide does
            // nothing; an inactive element logs the Disappear attempt instead.
            if (element.lifecycleState == PlayerState.ACTIVE) {
                if (element.appearanceState == AppearState.APPEARED) {
                    element.onHide()
                    element.setAppearanceState(AppearState.DISAPPEARED)
                    // INVISIBLE rather than GONE keeps the view's space, so elements anchored to
                    // it stay where they are.
                    element.view?.setVisibility(View.INVISIBLE)
                }
            } else {
                element.logInvalidState("Disappear")
            }
        }
    }
}
