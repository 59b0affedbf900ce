// The pigeon connection-error helper under the name some plugins call it by: app.pigeon.ChannelErrors.
package unnamed

typealias ChannelErrors = app.pigeon.ChannelErrors
