package app.sharedpreferences

/** How a stored string list was found: JSON-encoded, in the platform's old encoding, or as a plain string. */
enum class StringListLookupResultType(val raw: Int) {
    JSON_ENCODED(0),
    PLATFORM_ENCODED(1),
    UNEXPECTED_STRING(2)
}

data class StringListLookupResult(val value: String?, val flag: Boolean)

data class StringListLookupResultWithValue(val value: String?, val type: StringListLookupResultType)
