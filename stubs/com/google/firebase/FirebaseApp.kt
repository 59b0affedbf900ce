// Plain stand-in for Firebase core's app: a named app that Firebase services are created for.
package com.google.firebase

class FirebaseApp(val name: String)
