// Stand-in for a Compose foundation lambda: the check of the middle selectables, which clears the flag when one has
// text.
package selection

import kotlin.jvm.internal.Ref

class MiddleTextsCheck(@JvmField val allEmpty: Ref.BooleanRef, @JvmField val kind: Int)
