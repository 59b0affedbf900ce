// Stand-in name for a Flutter plugin's call task (plugin host code): callbacks.CallbackTask.
package exec

typealias TaskHook = callbacks.CallbackTask
