// The app-events SDK's Graph request method (network.HttpMethod) under its obfuscated name.
package n5

typealias r_2 = network.HttpMethod
