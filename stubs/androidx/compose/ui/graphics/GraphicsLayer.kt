// Stand-in for Compose ui's graphicsLayer modifier: a layer whose properties its block sets when it is drawn.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

class GraphicsLayerScope {
    @JvmField
    var alpha = 1f
}

class GraphicsLayerElement(private val block: GraphicsLayerScope.() -> Unit) : Modifier {
    /** The alpha the layer's content is drawn with now. */
    val alpha: Float
        get() = GraphicsLayerScope().apply(block).alpha
}

fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier = this then GraphicsLayerElement(block)
