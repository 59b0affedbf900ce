// Plain stand-in for classes of the payments SDK.
package com.stripe.android.ui.core.elements

class Capitalization { companion object { @JvmStatic fun a(): Any = Capitalization() } }

class TranslationId { companion object { @JvmStatic fun a(): Any = TranslationId() } }

class UpiConfig { companion object { @JvmStatic fun a(): Any = UpiConfig() } }

class KeyboardType { companion object { @JvmStatic fun a(): Any = KeyboardType() } }

class SetAsDefaultPaymentMethodElement {
    companion object {
        @JvmStatic fun a(e: SetAsDefaultPaymentMethodElement?, f: com.stripe.android.uicore.forms.FormFieldEntry?) = listOf(e, f)
    }
}

class CardBillingAddressElement

class CardDetailsElement {
    companion object { @JvmStatic fun f(f: com.stripe.android.uicore.forms.FormFieldEntry?) = listOf(f) }
}
