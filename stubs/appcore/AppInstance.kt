// Plain stand-in for Firebase core's app, under the name some plugin code uses.
package appcore

typealias AppInstance = com.google.firebase.FirebaseApp
