// Stand-in for a Compose foundation lambda (obfuscated I.Q_2): the check of the middle selectables, which clears the
// flag when one has text.
package I

import kotlin.jvm.internal.Ref

class Q_2(@JvmField val allEmpty: Ref.BooleanRef, @JvmField val kind: Int)
