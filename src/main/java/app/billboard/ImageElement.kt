/*
 * An ad element that shows a remote image in an ImageView with optional scaling, outline shape and
 * placeholder. Construction resolves one image loader and caches it in ImageLoaderHolder so later
 * elements reuse it. createView configures the view and starts the download. Appearing runs the
 * callback, then animations. Release cancels by url and removes the placeholder.
 */
package app.billboard

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimations
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.LogTags
import logging.Logger2 as Logger

class ImageElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    hideTime: TriggerTime?,
    addAtTheBottom: Boolean,
    onClick: OnClick,
    val appearAnimations: List<Animation>,
    val url: String,
    val contentScale: ImageFit,
    val shape: Shape?,
    val placeholder: Placeholder?,
) : AdElement(
    ElementType.Image,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    hideTime,
    addAtTheBottom,
    onClick,
    appearAnimations,
) {
    /**
     * Always assigned in init, so it is set for every constructed element.
     */
    lateinit var imageLoader: ImageLoader

    init {
        // A loader is built from the core component's context and OkHttp client only when none is
        // cached.
        imageLoader = ImageLoaderHolder.instance ?: run {
            val context = CoreComponentHolder.coreComponent.context
            val client = CoreComponentHolder.coreComponent.okHttpClient
            val factory = ImageLoaderFactory2(context, client)
            // Prefer Coil, then Glide, else fall back to the basic loader
            val loader = ImageLoaderFactory2.createIfAvailable("Coil", ImageLoaderFactory(factory))
                ?: ImageLoaderFactory2.createIfAvailable("Glide", GlideImageLoaderProvider)
                ?: BasicImageLoader(client).also {
                    Logger.debug(LogTags.instance.utilsTag, "Start using Basic image loader as fallback")
                }
            // Caching here lets later elements skip the factory entirely.
            loader.also { ImageLoaderHolder.instance = it }
        }
    }

    override fun applyLayout(context: Context, constraintSet: ConstraintSet) {
    }

    override fun createView(context: Context): View {
        val view = ImageView(context)
        // As an exhaustive when, any new ImageFit value must get a branch here to compile.
        view.scaleType = when (contentScale) {
            ImageFit.FIT_XY -> ImageView.ScaleType.FIT_XY
            ImageFit.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
            ImageFit.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        }
        shape?.let {
            view.outlineProvider = ShapeOutlineProvider(it, view)
            // Clips drawing to the shape's outline instead of only casting it.
            view.clipToOutline = true
        }
        placeholder?.let {
            PlaceholderUtils.applyPlaceholder(view, it)
        }
        // The download starts before the view is returned, with callbacks bound to this view and
        // element.
        imageLoader.loadImage(view, url, ClearImageAction(view), ImageLoadFailureAction(this, view))
        return view
    }

    override fun onPause() {
    }

    override fun onAppear(context: Context, onAppeared: AppearAction) {
        // The callback runs before animating, and animation is skipped when no view exists yet.
        onAppeared()
        view?.let {
            ViewAnimations.animate(it, appearAnimations)
        }
    }

    override fun onResume() {
    }

    override fun onHide() {
    }

    public override fun onRelease() {
        // Cancellation is keyed by url alone.
        imageLoader.cancelDownload(url)
        view?.let {
            PlaceholderUtils.removePlaceholder(it)
        }
    }
}
