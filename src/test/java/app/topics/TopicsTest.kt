package app.topics

import com.google.android.gms.internal.ads.zzfwh
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TopicsTest {
    @Test
    fun resultsCompareTopicsIgnoringOrderButNotSize() {
        // Order is ignored but size is not: [1, 1, 2] differs from [1, 2] although both hold the
        // same topics.
        assertEquals(TopicsResult(zzfwh(listOf(1, 2, 3))), TopicsResult(zzfwh(listOf(3, 1, 2))))
        assertNotEquals(TopicsResult(zzfwh(listOf(1, 1, 2))), TopicsResult(zzfwh(listOf(1, 2))))
        assertNotEquals(TopicsResult(zzfwh(listOf(1, 2))), TopicsResult(zzfwh(listOf(1, 3))))
        assertEquals(TopicsResult(zzfwh(listOf(1, 2))).hashCode(), TopicsResult(zzfwh(listOf(1, 2))).hashCode())
        assertEquals("Topics=[1, 2]", TopicsResult(zzfwh(listOf(1, 2))).toString())
    }

    @Test
    fun requestsAreEqualByBothFields() {
        val request = GetTopicsRequest("sdk", true)
        assertEquals(request, GetTopicsRequest("sdk", true))
        assertEquals(request.hashCode(), GetTopicsRequest("sdk", true).hashCode())
        assertNotEquals(request, GetTopicsRequest("sdk", false))
        // The no-argument request has an empty SDK name and does not record the observation.
        assertEquals(GetTopicsRequest("", false), GetTopicsRequest())
        assertEquals("GetTopicsRequest: adsSdkName=sdk, shouldRecordObservation=true", request.toString())
    }

    @Test
    fun stubManagerFailsEveryRequest() {
        val error = assertThrows(RuntimeException::class.java) {
            // The stub manager throws on any request, with the fixed message "Stub!".
            StubTopicsManager(topics.TopicsDelegate()).getTopics(GetTopicsRequest())
        }
        assertEquals("Stub!", error.message)
    }
}
