// Stand-in for Compose runtime's SnapshotStateList: a mutable list (this composer re-runs every pass, so no reads are tracked).
package androidx.compose.runtime.snapshots

class SnapshotStateList<T> : MutableList<T> by ArrayList()
