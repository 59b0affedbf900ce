package app.prefs

/** shared_preferences' async host and its options, under the names some of its API code uses. */
typealias SharedPrefsApi = sharedpreferences.AsyncPreferencesHost

typealias SharedPrefsOptions = sharedpreferences.SharedPreferencesPigeonOptions

typealias SharedPreferencesHandler = sharedpreferences.AsyncPreferencesHost

typealias PreferencesOptions = sharedpreferences.SharedPreferencesPigeonOptions
