package app.editing

import com.google.android.gms.tasks.TaskCompletionSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import result.FetchResult
import text.StyledText
import textinput.CommitText
import textinput.DeleteSurroundingText
import textinput.EditBuffer
import textinput.TextValue
import unnamed.RangeUtils.packRange

class EditBatchTaskListenerTest {
    private fun listener(text: String, start: Int, end: Int) = EditBatchTaskListener().apply {
        owner = EditBuffer(text, start, end)
        payload = TextValue(StyledText(text), packRange(start, end), null)
    }

    @Test
    fun appliesTheBatchAndKeepsAReversedSelection() {
        val edits = listener("hello", 1, 1)
        // With the cursor at 1 in "hello", committing "XY" gives "hXYello" with the cursor at 3.
        // Deleting one character before it removes the "Y", leaving "hXello" with the cursor at 2.
        val value = edits.applyEdits(listOf(CommitText("XY", 1), DeleteSurroundingText(1, 0)))
        assertEquals(TextValue(StyledText("hXello"), packRange(2, 2), null), value)
        assertSame(value, edits.payload)
        // An empty batch keeps a reversed selection (4, 1) as it is.
        assertEquals(packRange(4, 1), listener("hello", 4, 1).applyEdits(emptyList<Any>()).selection)
    }

    @Test
    fun aFailingCommandIsReportedWithTheBatch() {
        try {
            listener("abc", 3, 3).applyEdits(listOf(CommitText("d", 1), DeleteSurroundingText(-1, 0)))
            throw AssertionError("no failure")
        } catch (e: RuntimeException) {
            // The message lists the whole batch and marks the failing command with ">". The buffer
            // shown already holds the "d", so its length is 4 and the cursor is at 4.
            assertEquals(
                "Error while applying EditCommand batch to buffer (length=4, composition=null, selection=TextRange(4, 4)):\n" +
                    "   CommitText(text=d, newCursorPosition=1)\n > DeleteSurroundingText(before=-1, after=0)", e.message
            )
            assertTrue(e.cause is IllegalArgumentException)
        }
    }

    @Test
    fun successCompletesTheTask() {
        val task = TaskCompletionSource<FetchResult?>()
        val result = FetchResult()
        // onSuccess completes the task held in payload with that same result.
        EditBatchTaskListener().apply { payload = task }.onSuccess(result)
        assertSame(result, task.task.result)
    }
}
