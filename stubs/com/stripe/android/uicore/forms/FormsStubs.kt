// Plain stand-in for classes of the payments SDK.
package com.stripe.android.uicore.forms

class FormFieldEntry
