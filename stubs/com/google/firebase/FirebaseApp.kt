// Plain stand-in for Firebase core's app: a named app that Firebase services are created for.
package com.google.firebase

import java.util.function.Supplier

class FirebaseApp(val name: String) {
    /** The project settings the app was initialised with. */
    @JvmField var options = FirebaseOptions("", "", null, null)

    /** Whether automatic data collection is on (read under its own lock). */
    val dataCollection = DataCollectionConfig(true).let { Supplier { it } }

    private var deleted = false

    fun delete() {
        deleted = true
    }

    fun checkNotDeleted() = check(!deleted) { "FirebaseApp was deleted" }
}
