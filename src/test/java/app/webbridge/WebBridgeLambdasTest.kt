package app.webbridge

import channel.Resumable
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetNativeComponent
import com.stripe.android.uicore.elements.CheckboxFieldController
import com.stripe.android.uicore.image.DrawablePainterKt
import core.Outcome
import extras.CreationArgs
import layout.Placement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import results.Failures
import state.StateCell
import support.DefaultConfig

class WebBridgeLambdasTest {
    @Test
    fun lambdaDispatcherResumesWithTheBooleanOrTheFailure() {
        val resumed = ArrayList<Any?>()
        // Kind 0 resumes with the bare value on success but with the Outcome.Failure itself on
        // failure, and invoke returns Unit.
        val callback = LambdaDispatcher(Resumable { resumed.add(it) }, 0)
        assertSame(Unit, callback.invoke(Outcome(true)))
        val error = IllegalStateException("denied")
        callback.invoke(Outcome(Failures.of(error)))
        assertEquals(true, resumed[0])
        assertSame(error, (resumed[1] as Outcome.Failure).exception)
    }

    @Test
    fun lambdaDispatcherAndStateMapperHandTheirArgumentsToTheSdk() {
        val cell = StateCell()
        val placement = Placement()
        val component = FinancialConnectionsSheetNativeComponent()
        val args = CreationArgs()
        val controller = CheckboxFieldController()
        // Each kind returns its receiver and argument as given; a kind that expects another
        // argument type throws ClassCastException.
        assertEquals(listOf(cell, placement), LambdaDispatcher(cell, 5).invoke(placement))
        assertEquals(listOf(component, args), LambdaDispatcher(component, 2).invoke(args))
        assertEquals(listOf(controller, true), LambdaDispatcher(controller, 12).invoke(true))
        assertThrows(ClassCastException::class.java) { LambdaDispatcher(cell, 6).invoke(placement) }

        val outcome = Outcome(1)
        // Kind 1 consumes the outcome and returns Unit; kinds 8 and 18 wrap their argument in a
        // list.
        assertSame(Unit, StateMapper(1).invoke(outcome))
        assertEquals(listOf(outcome), StateMapper(8).invoke(outcome))
        assertEquals(listOf("+1"), StateMapper(18).invoke("+1"))
        assertThrows(ClassCastException::class.java) { StateMapper(0).invoke("+1") }
    }

    @Test
    fun factorySupplierBuildsANewCodecAndConfigOnEachCall() {
        // Each call builds a new instance, so no result is shared between calls.
        val codec = FactorySupplier(0).invoke()
        val config = FactorySupplier(1).invoke()
        assertTrue(codec is BridgeCodec && config is DefaultConfig && FactorySupplier(7).invoke() is DrawablePainterKt)
        assertNotSame(codec, FactorySupplier(0).invoke())
        assertNotSame(config, FactorySupplier(1).invoke())
    }
}
