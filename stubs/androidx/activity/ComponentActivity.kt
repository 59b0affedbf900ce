// Stand-in for androidx.activity's ComponentActivity: the plain platform Activity.
package androidx.activity

import android.app.Activity

open class ComponentActivity : Activity()
