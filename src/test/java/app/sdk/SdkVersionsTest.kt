package app.sdk

import android.os.Build
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SdkVersionsTest {
    private val sdk = Build.VERSION.SDK_INT
    private val codename = Build.VERSION.CODENAME

    /**
     * This overwrites the static Build fields by reflection, and restore puts the real values back
     * afterwards.
     */
    private fun on(level: Int, name: String): Boolean {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "CODENAME", name)
        return SdkVersions.isAtLeastS()
    }

    @After
    fun restore() {
        on(sdk, codename)
    }

    @Test
    fun answersFromTheLevelAndThePreviewCodename() {
        // This holds only while the runner's SDK is S or later.
        assertEquals(true, SdkVersions.isAtLeastS())
        // Level 29 is false whatever the codename. At 30, "REL" and "R" are false, while "T" and
        // "Baklava" are true.
        assertEquals(false, on(29, "T"))
        assertEquals(false, on(30, "REL"))
        assertEquals(true, on(30, "Baklava"))
        assertEquals(true, on(30, "T"))
        assertEquals(false, on(30, "R"))
    }
}
