// Stand-in for Compose semantics' property receiver.
package semantics

class PropertyReceiver
