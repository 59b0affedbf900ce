// The Flutter engine's method-call result (channel.CallResult) under its obfuscated name.
package ua

typealias k_2 = channel.CallResult
