// Plain stand-in for the payments plugin's native card view (a widget).
package F9

import android.content.Context
import android.widget.FrameLayout

class p_2(context: Context) : FrameLayout(context)
