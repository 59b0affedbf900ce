/*
 * Applies a list of edit commands to an edit buffer in order and builds the resulting text value,
 * keeping it as the previous value for the next batch; a failing command is rethrown with a
 * description of the buffer and the whole batch. The same two fields also serve a task success
 * listener, where payload holds a completion source and owner a context to update once the result
 * is set.
 */
package app.editing

import android.content.Context

import com.android.billingclient.api.a_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import result.FetchResult
import status.StatusUpdater
import text.SelectionRange
import text.StyledText
import textinput.EditBuffer
import textinput.EditCommand
import textinput.EditCommandFormatter
import textinput.TextValue
import unnamed.RangeUtils

import java.util.ArrayList

class EditBatchTaskListener : OnSuccessListener<FetchResult?> {
    /**
     * Holds the previous TextValue for applyEdits, which replaces it with each result, or the
     * TaskCompletionSource for onSuccess.
     */
    @JvmField
    var payload: Any? = null
    @JvmField
    var owner: Any? = null

    constructor(owner: a_2?, payload: ArrayList<*>?) {
        this.payload = payload
        this.owner = owner
    }

    constructor()

    /**
     * A null list fails inside the try and is reported with an empty command listing; an empty
     * list returns a value read from the unchanged buffer.
     */
    fun applyEdits(list: List<*>?): TextValue {
        var selection: SelectionRange? = null
        var command: EditCommand? = null
        try {
            command = null
            for (i in 0 until list!!.size) {
                // command keeps the last one tried, so the formatter can single out the failing
                // entry.
                command = list[i] as EditCommand?
                command!!.applyTo(owner as EditBuffer?)
            }
        } catch (e: Exception) {
            // On failure the message records buffer length, composition and selection, then lists
            // the commands one a line with the failing one passed to the formatter, and rethrows
            // with the original cause.
            val builder = StringBuilder()
            val length = (owner as EditBuffer).text.length()
            val composition = (owner as EditBuffer).composition()
            val buffer = owner as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer " +
                        "(length=$length, " +
                        "composition=$composition, " +
                        "selection=${SelectionRange.format(RangeUtils.packRange(buffer.selectionStart, buffer.selectionEnd))}):"
            )
            builder.append('\n')
            list?.joinTo(builder, "\n", transform = EditCommandFormatter(command, this))
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = owner as EditBuffer
        val text = StyledText(6, buffer.text.toString(), null)
        val range = RangeUtils.packRange(buffer.selectionStart, buffer.selectionEnd)
        val rangeValue = SelectionRange(range)
        // The raw range is kept unless the previous selection was reversed; then it is reversed to max/min.
        if (!SelectionRange.isReversed((payload as TextValue).selection)) {
            selection = rangeValue
        }
        // With selection start 2 and end 5 and a reversed previous selection, the packed range
        // becomes (5, 2).
        val packed = selection?.packedValue
            ?: RangeUtils.packRange(SelectionRange.max(range), SelectionRange.min(range))
        val composition = (owner as EditBuffer).composition()
        val value = TextValue(text, packed, composition)
        payload = value
        return value
    }

    /**
     * setResult throws if the task is already complete, and in that case the status update below
     * is skipped.
     */
    override fun onSuccess(result: FetchResult?) {
        (payload as TaskCompletionSource<FetchResult?>).setResult(result)
        StatusUpdater.update(owner as Context?)
    }
}
