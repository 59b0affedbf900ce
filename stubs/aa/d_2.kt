// Stand-in for a queued operation of the plugin call queue (obfuscated aa.d_2): the task it runs.
package aa

class d_2(@JvmField val a: Runnable)
