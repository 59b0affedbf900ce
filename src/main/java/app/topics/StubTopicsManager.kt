package app.topics

import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
class StubTopicsManager(delegate: b.b_2) : TopicsManagerBase(delegate) {
    /**
     * Always throws, so every topics request fails with "Stub!".
     */
    override fun getTopics(request: GetTopicsRequest) {
        throw RuntimeException("Stub!")
    }
}
