// Stand-in for Material's clear-text end icon delegate.
package com.google.android.material.textfield

import android.view.View
import android.widget.EditText

class ClearTextEndIconDelegate(@JvmField var editText: EditText?, private val endIcon: View) {
    /** Shows the clear icon while the field holds text. */
    fun refreshIconState() {
        endIcon.visibility = if (editText?.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
