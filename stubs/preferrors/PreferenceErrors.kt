// Stand-in name for shared_preferences_android's error lists (Flutter plugin host code): sharedpreferences.LegacyMessages.
package preferrors

typealias PreferenceErrors = sharedpreferences.LegacyMessages
