// Plain stand-in for Compose foundation's MutableInteractionSource: no interactions are emitted here.
package interaction

class InteractionStream
