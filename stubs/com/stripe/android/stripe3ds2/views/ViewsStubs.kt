// Plain stand-in for classes of the payments SDK.
package com.stripe.android.stripe3ds2.views

class ChallengeActivity {
    companion object {
        @JvmStatic fun A(a: ChallengeActivity?) = listOf(a)
        @JvmStatic fun v(a: ChallengeActivity?) = listOf(a)
        @JvmStatic fun t(a: ChallengeActivity?) = listOf(a)
        @JvmStatic fun p(a: ChallengeActivity?) = listOf(a)
    }
}

class ChallengeFragment {
    companion object {
        @JvmStatic fun o(f: ChallengeFragment?) = listOf(f)
        @JvmStatic fun s(f: ChallengeFragment?) = listOf(f)
        @JvmStatic fun l(f: ChallengeFragment?) = listOf(f)
    }
}

class InformationZoneView {
    var expanded = false
    companion object {
        /** Shows or hides the zone's detail text. */
        @JvmStatic fun b(zone: InformationZoneView, view: android.view.View?) { zone.expanded = !zone.expanded }
    }
}
