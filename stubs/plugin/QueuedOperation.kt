// Stand-in for a queued operation of the plugin call queue: the task it runs.
package plugin

class QueuedOperation(@JvmField val task: Runnable)
