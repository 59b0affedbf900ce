// Stand-in for the Flutter engine's view utilities: a visitor told each view of a hierarchy.
package viewutil

import android.view.View

interface ViewTraversal {
    fun interface ViewVisitor {
        fun visit(view: View): Boolean
    }
}
