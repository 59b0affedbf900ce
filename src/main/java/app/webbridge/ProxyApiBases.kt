package app.webbridge

/** The proxy API registrar that each generated API base holds. */
open class DelegateParent

/**
 * Each base holds only its parent; the three differ in type alone.
 */
open class BaseDelegateA(@JvmField val parent: DelegateParent)

open class BaseDelegateB(@JvmField val parent: DelegateParent)

open class BaseDelegateC(@JvmField val parent: DelegateParent)
