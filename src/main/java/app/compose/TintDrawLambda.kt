/*
 * Cached draw block that builds a handle image sized from the draw area, tints it with color, and
 * draws it over the content through RotatedDrawLambda.
 */
package app.compose

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import drawcache.CachedDrawScope
import geometry.Sizes
import graphics.BlendFilters
import graphics.Modes
import graphics.TintFilter
import kotlin.jvm.internal.Lambda
import selection.HandleImages
import values.Values

class TintDrawLambda(val color: Long) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val cacheDrawScope = scope as CachedDrawScope
        // The radius is half the extent of the draw size, so an extent of 48 gives 24, which is
        // also RotatedDrawLambda's horizontal shift.
        val radius = Sizes.extent(cacheDrawScope.params.size()) / 2f

        val image = HandleImages.create(cacheDrawScope, radius)
        val mode = 5
        val colorFilter: ColorFilter =
            if (Build.VERSION.SDK_INT >= 29)
                BlendFilters.INSTANCE.create(color, mode)
            else
                PorterDuffColorFilter(Values.toArgb(color), Modes.toPorterDuff(mode))
        val tintFilter = TintFilter(color, mode, colorFilter)

        return cacheDrawScope.drawWithContent(RotatedDrawLambda(radius, image, tintFilter))
    }
}
