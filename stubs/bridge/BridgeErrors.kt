// The pigeon error-list helper (core.PigeonErrors) under the name the webview plugin's host calls use.
package bridge

typealias BridgeErrors = core.PigeonErrors
