// The plugin call queue (plugin.CallDispatcher) under its obfuscated name.
package Z9

typealias d_2 = plugin.CallDispatcher
