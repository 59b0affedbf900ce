package app.stripe.dispatch

import com.stripe.android.paymentelement.embedded.form.FormActivity
import com.stripe.android.stripe3ds2.views.ChallengeFragment
import com.stripe.android.view.CardNumberEditText
import com.stripe.attestation.IntegrityStandardRequestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import share.ContextHolder

@RunWith(RobolectricTestRunner::class)
class SwitchDispatchersTest {
    private val held = ValueHolder { 42 }

    /**
     * The !! fails on a null result instead of reporting a type for null.
     */
    private fun types(vararg values: Any?) = values.map { it!!::class.simpleName }

    private fun wrongType(supplier: () -> Any?) = assertThrows(ClassCastException::class.java) { supplier() }

    @Test
    fun oneRunsTheSelectedCallOnItsArgument() {
        val form = FormActivity()
        val field = CardNumberEditText()
        // Selector 0 reads the holder's supplier. The other selectors return their argument inside
        // a one-element list.
        assertEquals(listOf(42, listOf("pk_test"), listOf(form), listOf(field)), listOf(
            SwitchDispatcherOne(held, 0).invoke(), SwitchDispatcherOne("pk_test", 1).invoke(),
            SwitchDispatcherOne(form, 6).invoke(), SwitchDispatcherOne(field, 11).invoke()))
        // Each branch casts its argument to the type it expects, so a mismatched one throws
        // ClassCastException.
        wrongType { SwitchDispatcherOne(form, 7).invoke() }
    }

    @Test
    fun suppliersWithoutArgumentBuildANewValueFromTheSelectedCall() {
        // Every call builds a new instance.
        assertNotSame(SwitchDispatcherTwo(0).invoke(), SwitchDispatcherTwo(0).invoke())
        // A negative selector is accepted and still returns a value.
        assertEquals(listOf("FactoryStubOne", "StripeThemeKt", "HCaptchaHtmlKt"),
            types(SwitchDispatcherTwo(0).invoke(), SwitchDispatcherTwo(12).invoke(), SwitchDispatcherTwo(-1).invoke()))
        assertEquals(listOf("FactoryStubTwo", "UpiConfig", "SingleChoiceDropdownUIKt"),
            types(SwitchDispatcherThree(0).invoke(), SwitchDispatcherThree(9).invoke(), SwitchDispatcherThree(11).invoke()))
        assertEquals(listOf("FactoryStubThree", "CvcRecollection", "PaymentAuthWebView"),
            types(SwitchDispatcherFour(0).invoke(), SwitchDispatcherFour(10).invoke(), SwitchDispatcherFour(16).invoke()))
        assertEquals(listOf("FactoryStubFour", "Default", "StripeThemeKt"),
            types(SwitchDispatcherFive(0).invoke(), SwitchDispatcherFive(1).invoke(), SwitchDispatcherFive(9).invoke()))
    }

    @Test
    fun sixBuildsTheShareProviderAuthorityByDefault() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(42, SwitchDispatcherSix(held, 0).invoke())
        assertEquals(listOf(context), SwitchDispatcherSix(context, 6).invoke())
        // The authority is the holder's package name followed by ".flutter.share_provider".
        assertEquals(context.packageName + ".flutter.share_provider", SwitchDispatcherSix(ContextHolder(context), 10).invoke())
        wrongType { SwitchDispatcherSix(context, 5).invoke() }
    }

    @Test
    fun sevenCallsThroughTheNullCompanion() {
        val fragment = ChallengeFragment()
        val context = RuntimeEnvironment.getApplication()
        // These branches return their argument wrapped in a list as well.
        assertEquals(listOf(listOf("pk_test"), listOf(fragment), listOf(context)), listOf(
            SwitchDispatcherSeven("pk_test", 1).invoke(), SwitchDispatcherSeven(fragment, 6).invoke(),
            SwitchDispatcherSeven(context, 7).invoke()))
        wrongType { SwitchDispatcherSeven(fragment, 7).invoke() }
    }

    @Test
    fun eightHandsASupplierOnWithoutInvokingIt() {
        val supplier = SwitchDispatcherTwo(0)
        val manager = IntegrityStandardRequestManager()
        // The supplier comes back inside the list unchanged, never invoked.
        assertEquals(listOf(listOf("pk_test"), listOf(supplier), listOf(manager)), listOf(
            SwitchDispatcherEight("pk_test", 1).invoke(), SwitchDispatcherEight(supplier, 9).invoke(),
            SwitchDispatcherEight(manager, 14).invoke()))
        wrongType { SwitchDispatcherEight(manager, 13).invoke() }
    }
}
