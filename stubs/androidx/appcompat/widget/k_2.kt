// Stand-in for appcompat's AppCompatEditText (obfuscated k_2): an EditText.
package androidx.appcompat.widget

import android.content.Context
import android.widget.EditText

open class k_2(context: Context) : EditText(context)
