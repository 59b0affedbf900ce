// Stand-in for Material's dropdown-menu end icon delegate.
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView
import android.widget.Checkable

class DropdownMenuEndIconDelegate(@JvmField val autoCompleteTextView: AutoCompleteTextView, private val endIcon: Checkable) {
    /** Whether the dropdown was showing when last synced. */
    @JvmField
    var dropdownPopupDirty = false

    /** Checks the end icon (the arrow points up) while the dropdown shows. */
    fun setEndIconChecked(checked: Boolean) {
        endIcon.isChecked = checked
    }
}
