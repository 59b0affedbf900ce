// Plain stand-in for Firebase Cloud Messaging (a messaging service).
package com.google.firebase.messaging

class FirebaseMessaging
