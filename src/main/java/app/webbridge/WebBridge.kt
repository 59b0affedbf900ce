package app.webbridge

/**
 * Declares nothing; implementing it only marks a class as an owner.
 */
object WebBridge {
    /** The web-view client proxy that a captured event is run against. */
    interface Owner
}
