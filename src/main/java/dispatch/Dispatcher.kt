package dispatch

/** Runs actions on targets: an action is handed its target and the dispatcher that runs it. */
class Dispatcher {
    fun interface Target {
        fun fire()
    }

    /**
     * An action receives the dispatcher too, so it can act through it again.
     */
    fun interface Action {
        fun perform(target: Target, dispatcher: Dispatcher, flag: Boolean)
    }
}
