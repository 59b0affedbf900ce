package app.bridge

/** The enter/exit effects that a TransitionData holds. */
class Fade

/**
 * These classes have no state; only their type tells one effect from another.
 */
class Slide

class ChangeSize

class Scale
