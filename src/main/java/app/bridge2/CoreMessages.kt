package app.bridge2

/** firebase_core's plugin registry, the Firebase plugins registered by channel name: the one FlutterFirebasePluginRegistry. */
typealias CoreRegistry = io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
