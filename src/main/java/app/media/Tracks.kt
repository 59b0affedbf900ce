package app.media

import com.google.common.collect.ImmutableList

/** A group of tracks of one kind, of which a player picks one or adapts between several. */
class TrackGroupArray(@JvmField val length: Int)

/** The selection parameters a track is made under. */
class TrackGroup

/** One track of a group, as a selection hands it on. */
class AdaptiveTrack(
    @JvmField val groupIndex: Int, @JvmField val group: TrackGroupArray, @JvmField val trackIndex: Int,
    @JvmField val parameters: TrackGroup, @JvmField val support: Int
)

object TrackSelection {
    fun interface Factory {
        /**
         * The returned list is immutable.
         */
        fun createTracks(groupIndex: Int, group: TrackGroupArray, tracks: IntArray): ImmutableList<AdaptiveTrack>
    }
}

object Responses {
    /** Told the cues of an event. */
    fun interface Listener {
        /**
         * cues may contain nulls.
         */
        fun reply(cues: List<Any?>)
    }
}
