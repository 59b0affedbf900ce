package app.results

/** The pigeon error list (core.PigeonErrors) under the name some plugins call. */
typealias ErrorLists = core.PigeonErrors
