// Plain stand-in for the app-events SDK's request method and logging behaviour names.
package network

enum class HttpMethod { GET, POST }

enum class LoggingBehavior { APP_EVENTS }
