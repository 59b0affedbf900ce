// Stand-in for the Flutter engine's pending key event (plain, engine): the callback its framework reply goes to.
package routing

class KeyEventRequest(@JvmField val callback: Any?)
