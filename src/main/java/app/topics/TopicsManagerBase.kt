package app.topics

/**
 * A topics manager over its platform delegate; variants override getTopics.
 */
open class TopicsManagerBase(val delegate: b.b_2) {
    open fun getTopics(request: GetTopicsRequest) {}
}
