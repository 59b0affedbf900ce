// Stand-in for shared_preferences_android's async API (Flutter plugin host code) under the names some of its API code uses.
package sharedprefs

typealias PreferencesHost = sharedpreferences.AsyncPreferencesHost

typealias PreferencesOptions = app.sharedpreferences.StringListLookupResult
