// Plain stand-in for the payments plugin's native card view (a widget).
package stripebridge

import android.content.Context
import android.widget.FrameLayout

class NativeCardView(context: Context) : FrameLayout(context)
