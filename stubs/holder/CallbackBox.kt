// Stand-in name for a Flutter plugin's callback holder (plugin host code): app.util.CallbackHolder.
package holder

typealias CallbackBox = app.util.CallbackHolder
