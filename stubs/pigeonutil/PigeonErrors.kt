// The pigeon connection-error helper under the name some plugins call it by: app.pigeon.ChannelErrors.
package pigeonutil

typealias PigeonErrors = app.pigeon.ChannelErrors
