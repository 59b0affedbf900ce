// Stand-in for a media analytics event sink (types only).
package eventsink

interface EventSink {
    class Context
}
