// Stand-in for Material's dropdown-menu end icon delegate (obfuscated com.google.android.material.textfield.k_2).
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView
import android.widget.Checkable

class k_2(@JvmField val h: AutoCompleteTextView, private val endIcon: Checkable) {
    /** Whether the dropdown was showing when last synced. */
    @JvmField
    var m = false

    /** Checks the end icon (the arrow points up) while the dropdown shows. */
    fun t(checked: Boolean) {
        endIcon.isChecked = checked
    }
}
