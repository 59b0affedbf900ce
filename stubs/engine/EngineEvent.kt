// Stand-in for an event that the Flutter engine reports to its listeners (a plain stand-in for the host).
package engine

class EngineEvent(@JvmField val name: String)
