/*
 * Draws a crossfade between the states of a Compose Transition by keeping a list of the states
 * still on screen and stacking one layer per state in a Box. Each layer's alpha is animated by the
 * same transition, so the layer for the target state fades in while the others fade out. When the
 * transition settles, every state but the target is dropped and the cached layers are rebuilt.
 * Crossfade creates the transition from a plain value and hands it to CrossfadeContent.
 */
package app.bridge

import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun <T> Transition<T>.CrossfadeContent(
    modifier: Modifier,
    animationSpec: FiniteAnimationSpec<Float>,
    contentKey: (targetState: T) -> Any? = IdentityFunction,
    content: @Composable (targetState: T) -> Unit
) {
    // Remembered across recompositions and seeded with the state shown first; this list fixes both
    // which layers exist and their drawing order.
    val currentlyVisible = remember { SnapshotStateList<T>().apply { add(currentState) } }
    // Caches one composable layer per visible state; a missing entry for the target is the signal
    // to rebuild the layers.
    val contentMap = remember { mutableScatterMapOf<T, @Composable () -> Unit>() }
    if (currentState == targetState) {
        // Once the transition has settled, only the target state stays visible
        if (currentlyVisible.size == 1 && currentlyVisible[0] == targetState) {
            // Nothing to drop
        } else {
            // Keeps only entries equal to targetState; clearing the map afterwards forces the
            // block below to rebuild the layers for the shorter list.
            currentlyVisible.removeAll { it != targetState }
            contentMap.clear()
        }
    }
    if (!contentMap.contains(targetState)) {
        // Replace the entry that has the same key, or append the new target
        val replacementIndex = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(targetState) }
        if (replacementIndex == -1) {
            currentlyVisible.add(targetState)
        } else {
            currentlyVisible[replacementIndex] = targetState
        }
        // Each rebuilt lambda must capture its own stateForContent, so every layer is recreated
        // rather than only the new one.
        contentMap.clear()
        val size = currentlyVisible.size
        for (index in 0 until size) {
            val stateForContent = currentlyVisible[index]
            // Alpha is 1 while the transition points at this layer's state and 0 otherwise,
            // animated with animationSpec, so an A→B change fades A to 0 and B to 1 together.
            contentMap[stateForContent] = {
                val alpha by animateFloat(transitionSpec = { animationSpec }) {
                    if (it == stateForContent) 1f else 0f
                }
                Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                    content(stateForContent)
                }
            }
        }
    }
    // Children of the Box overlap, and later list entries draw on top, so the newest target covers
    // older layers.
    Box(modifier) {
        val size = currentlyVisible.size
        for (index in 0 until size) {
            val stateForContent = currentlyVisible[index]
            // Keying by contentKey ties each layer's composition and alpha animation to its key
            // rather than its slot, so removing earlier entries does not restart later ones.
            key(contentKey(stateForContent)) {
                contentMap[stateForContent]?.invoke()
            }
        }
    }
}

@Composable
fun <T> Crossfade(
    targetState: T,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    label: String = "Crossfade",
    content: @Composable (T) -> Unit
) {
    // updateTransition supplies the currentState and targetState that CrossfadeContent compares.
    val transition = updateTransition(targetState, label)
    // No contentKey is passed, so IdentityFunction keys each layer by the state itself.
    transition.CrossfadeContent(modifier, animationSpec, content = content)
}
