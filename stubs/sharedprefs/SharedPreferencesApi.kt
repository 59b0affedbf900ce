// Stand-in names for shared_preferences_android's async API host side (Flutter plugin host code).
package sharedprefs

typealias SharedPreferencesApi = sharedpreferences.AsyncPreferencesHost

typealias SharedPreferencesPigeonOptions = app.sharedpreferences.StringListLookupResult
