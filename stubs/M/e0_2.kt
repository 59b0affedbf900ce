// The pigeon connection-error helper under its obfuscated name (M.e0_2): app.pigeon.ChannelErrors.
package M

typealias e0_2 = app.pigeon.ChannelErrors
