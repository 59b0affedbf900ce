package app.runtime

/** Kotlin's Result helpers (outcome.Outcomes) under the package some plugins import them from. */
typealias Outcomes = outcome.Outcomes

/** Kotlin's Unit (core.Done) under the package some plugins import it from. */
typealias Unit = core.Done
