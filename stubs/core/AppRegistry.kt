// Plain stand-in for Firebase core's app registry: the apps by name, each made on first use.
package core

import com.google.firebase.FirebaseApp

object AppRegistry {
    private val apps = HashMap<String, FirebaseApp>()

    /**
     * FirebaseApp.getInstance throws for an unknown name; this stub makes the app instead.
     */
    @JvmStatic
    fun appNamed(name: String): FirebaseApp = synchronized(apps) { apps.getOrPut(name) { FirebaseApp(name) } }
}
