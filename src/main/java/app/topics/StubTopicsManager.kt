package app.topics

import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
class StubTopicsManager(delegate: topics.TopicsDelegate) : TopicsManagerBase(delegate) {
    /**
     * Always throws, so every topics request fails with "Stub!".
     */
    override fun getTopics(request: GetTopicsRequest) {
        throw RuntimeException("Stub!")
    }
}
