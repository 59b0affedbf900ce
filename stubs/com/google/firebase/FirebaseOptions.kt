// Plain stand-in for Firebase core's app settings: the project an app talks to, and its data-collection setting.
package com.google.firebase

/**
 * Any ids are accepted here. Firebase's FirebaseOptions rejects an empty or blank application id.
 */
class FirebaseOptions(val apiKey: String, val applicationId: String, val gcmSenderId: String?, val projectId: String?)

class DataCollectionConfig(@JvmField var enabled: Boolean)
