// Stand-in for the Flutter engine's loader under the name asset lookups use: the engine's Initializer.
package loader

typealias AssetKeyResolver = startup.Initializer
