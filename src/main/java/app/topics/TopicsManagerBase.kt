package app.topics

/**
 * A topics manager over its platform delegate; variants override getTopics.
 */
open class TopicsManagerBase(val delegate: topics.TopicsDelegate) {
    /**
     * Does nothing here, so a variant that doesn't override it ignores every request.
     */
    open fun getTopics(request: GetTopicsRequest) {}
}
