// shared_preferences_android's host side (Flutter plugin host code, sharedpreferences) under the names its remove and read calls use.
package prefs

typealias LegacyPrefsApi = sharedpreferences.LegacyPreferencesHost

typealias PrefsApi = sharedpreferences.AsyncPreferencesHost

typealias PrefsOptions = app.sharedpreferences.StringListLookupResult

typealias PrefsErrors = core.PigeonErrors
