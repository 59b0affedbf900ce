package app.runtime

/** Kotlin's Result helpers (outcome.Outcomes) under the package some plugins import them from. */
typealias Outcomes = outcome.Outcomes
