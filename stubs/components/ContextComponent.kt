// Stand-in for a component library's context factory: a component built for a context and its options.
package components

import android.content.Context

class ComponentOptions

interface Component

class ContextComponent(@JvmField val context: Context, @JvmField val options: ComponentOptions) : Component

fun interface ContextComponentFactory {
    @Throws(Exception::class)
    fun create(context: Context, options: ComponentOptions): Component
}
