// Stand-in names for a Flutter plugin's per-target call queue (plugin host code): plugin.CallDispatcher and its registry.
package background

typealias BackgroundWorker = plugin.CallDispatcher

typealias BackgroundPlugin = plugin.PluginRegistry
