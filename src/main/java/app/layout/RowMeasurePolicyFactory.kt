/*
 * Supplies the RowMeasurePolicy for a row at the composer's current position. When both arguments
 * equal the defaults, one shared instance is returned and nothing is remembered. Otherwise a
 * policy is remembered in the composer and rebuilt only when an argument is reported changed or no
 * value is stored yet. Every path opens and closes a replace group, so calls stay balanced.
 */
package app.layout

import runtime.Composer
import align.Alignment
import align.Alignments

class RowMeasurePolicyFactory {
    companion object {

        @JvmField
        val defaultRowMeasurePolicy = RowMeasurePolicy(
            Arrangement.DEFAULT_HORIZONTAL,
            Alignments.Defaults.VERTICAL
        )

        @JvmStatic
        fun createRowMeasurePolicy(
            horizontalArrangement: Arrangement.Horizontal,
            verticalAlignment: Alignment.Vertical,
            composer: Composer,
            changedFlags: Int
        ): RowMeasurePolicy {
            val policy: RowMeasurePolicy
            if (horizontalArrangement == Arrangement.DEFAULT_HORIZONTAL && verticalAlignment == Alignments.Defaults.VERTICAL) {
                composer.startReplaceGroup(-849081669)
                composer.endReplaceGroup()
                policy = defaultRowMeasurePolicy
            } else {
                composer.startReplaceGroup(-849030798)
                // Each argument has a slot in changedFlags: if (bits xor the slot's pattern) is
                // above the slot's threshold the composer is asked, and a set change bit counts
                // without asking; e.g. 4 for the first slot means changed. The non-short-circuit
                // or makes both checks run, so the composer also sees verticalAlignment when the
                // first already changed.
                val changed: Boolean =
                    (((changedFlags and 0xe) xor 6) > 4 && composer.changed(horizontalArrangement) || (changedFlags and 6) == 4) or
                        (((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(verticalAlignment) || (changedFlags and 0x30) == 32)
                val remembered = composer.rememberedValue()
                // Composer.Defaults.EMPTY means nothing has been stored at this position yet.
                if (changed || remembered === Composer.Defaults.EMPTY) {
                    val newRowMeasurePolicy = RowMeasurePolicy(horizontalArrangement, verticalAlignment)
                    composer.updateRememberedValue(newRowMeasurePolicy)
                    policy = newRowMeasurePolicy
                } else {
                    policy = remembered as RowMeasurePolicy
                }
                composer.endReplaceGroup()
            }

            return policy
        }
    }
}
