// Plain stand-in (renderer) for Compose material's Text: the text is drawn by the host, nothing here.
package texts

import androidx.compose.ui.Modifier
import runtime.GroupComposer

object TextComposables {
    @JvmStatic
    fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, onTextLayout: Any?, style: Any?, composer: GroupComposer, changed: Int, changed1: Int, defaults: Int
    ) {
    }
}
