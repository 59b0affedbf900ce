// Stand-in for Material's clear-text end icon delegate (obfuscated com.google.android.material.textfield.d_2).
package com.google.android.material.textfield

import android.view.View
import android.widget.EditText

class d_2(@JvmField var i: EditText?, private val endIcon: View) {
    /** Shows the clear icon while the field holds text. */
    fun q() {
        endIcon.visibility = if (i?.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
