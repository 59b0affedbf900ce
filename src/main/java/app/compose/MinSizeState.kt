package app.compose

/** The text field's minimum size, packed as width shl 32 or height. */
class MinSizeState(@JvmField var minSize: Long)
