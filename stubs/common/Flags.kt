// Stand-in for Compose runtime's updateChangedFlags: this composer keeps no static-parameter bits, so flags pass as they are.
package common

object Flags {
    @JvmStatic
    fun updateChanged(flags: Int): Int = flags
}
