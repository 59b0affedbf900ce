package app.prefs

/** shared_preferences' async host and its options, under the names some of its API code uses. */
typealias SharedPrefsApi = sharedpreferences.AsyncPreferencesHost

/**
 * SharedPrefsOptions and PreferencesOptions name the same type, as do SharedPrefsApi and
 * SharedPreferencesHandler.
 */
typealias SharedPrefsOptions = app.sharedpreferences.StringListLookupResult

typealias SharedPreferencesHandler = sharedpreferences.AsyncPreferencesHost

typealias PreferencesOptions = app.sharedpreferences.StringListLookupResult
