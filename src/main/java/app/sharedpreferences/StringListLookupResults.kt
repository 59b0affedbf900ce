package app.sharedpreferences

/** How a stored string list was found: JSON-encoded, in the platform's old encoding, or as a plain string. */
enum class StringListLookupResultType(val raw: Int) {
    /**
     * Each entry's [raw] is written out by hand, so reordering the entries leaves the numbers
     * unchanged.
     */
    JSON_ENCODED(0),
    PLATFORM_ENCODED(1),
    UNEXPECTED_STRING(2)
}

/**
 * The async API's options, as the codec reads them under tag 130: the preferences file's name ([fileName], null for the
 * app's default file) and whether DataStore keeps the values ([useDataStore]).
 */
data class StringListLookupResult(val fileName: String?, val useDataStore: Boolean)

data class StringListLookupResultWithValue(val value: String?, val type: StringListLookupResultType)
