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
    override fun invoke(p: Any?): Any? {
        val cacheDrawScope = p as CachedDrawScope
        // Half the size extent. For an extent of 40 the handle image uses 20.
        val minSize = Sizes.extent(cacheDrawScope.params.size()) / 2f

        val painter = HandleImages.create(cacheDrawScope, minSize)
        val alphaFilter = color
        val mode = 5
        // API 29 and up use the blend filter. Older versions get a PorterDuff filter with the
        // color converted to ARGB.
        val colorFilter: ColorFilter =
            if (Build.VERSION.SDK_INT >= 29)
                BlendFilters.INSTANCE.create(alphaFilter, mode)
            else
                PorterDuffColorFilter(Values.toArgb(alphaFilter), Modes.toPorterDuff(mode))
        val paint = TintFilter(alphaFilter, mode, colorFilter)

        // The same half size also becomes the rightward shift applied before rotation.
        return cacheDrawScope.drawWithContent(RotatedDrawLambda(minSize, painter, paint))
    }
}
