// Plain stand-in for classes of the payments SDK.
package com.stripe.android.uicore.elements

class SingleChoiceDropdownUIKt { companion object { @JvmStatic fun a(): Any = SingleChoiceDropdownUIKt() } }

class DropdownFieldUIKt { companion object { @JvmStatic fun i(s: state.DropdownFieldState?) = listOf(s) } }

class CheckboxFieldController {
    companion object { @JvmStatic fun a(c: CheckboxFieldController?, b: Boolean) = listOf(c, b) }
}

class AddressTextFieldController { companion object { @JvmStatic fun e(s: String?) = listOf(s) } }

class PhoneNumberController { companion object { @JvmStatic fun h(f: PhoneNumberFormatter?) = listOf(f) } }

class PhoneNumberFormatter

class TextFieldUIKt {
    companion object {
        @JvmStatic fun s(i: focus.FocusInfo?) = listOf(i)
        @JvmStatic fun b(s: String?) = listOf(s)
    }
}
