// Stand-in for shared_preferences_android's error wrapping (Flutter plugin host code) under another name.
package prefs

typealias PrefsErrors = sharedpreferences.LegacyMessages
