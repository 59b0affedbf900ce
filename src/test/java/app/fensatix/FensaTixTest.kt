package app.fensatix

import com.facebook.UserSettingsManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FensaTixTest {
    /**
     * Reports are files under filesDir/instrument. orEmpty covers the directory not existing yet.
     */
    private val reports get() = File(RuntimeEnvironment.getApplication().filesDir, "instrument").listFiles().orEmpty()

    @After
    fun reset() {
        FensaTix.enabled = false
        UserSettingsManager.autoLogEnabled = true
    }

    @Test
    fun enabledShieldMarksTheObjectAndSavesAReport() {
        FensaTix.enabled = true
        val crashing = Any()
        // Only the object passed in is marked crashing. Any other object stays unmarked.
        FensaTix.handleThrowable(crashing, IllegalStateException("boom"))
        assertTrue(FensaTix.isObjectCrashing(crashing))
        assertFalse(FensaTix.isObjectCrashing(Any()))
        val report = reports.single().readText()
        assertTrue(report, report.contains("FensaTix") && report.contains("boom"))
    }

    @Test
    fun disabledShieldDoesNothing() {
        val crashing = Any()
        FensaTix.handleThrowable(crashing, RuntimeException())
        assertFalse(FensaTix.isObjectCrashing(crashing))
        assertEquals(0, reports.size)
    }

    @Test
    fun withTheSdkFlagOffTheObjectIsMarkedButNoReportSaved() {
        FensaTix.enabled = true
        UserSettingsManager.autoLogEnabled = false
        val crashing = Any()
        // A null throwable still marks the object. The SDK auto-log flag only decides whether a
        // report is saved.
        FensaTix.handleThrowable(crashing, null)
        assertTrue(FensaTix.isObjectCrashing(crashing))
        assertEquals(0, reports.size)
    }
}
