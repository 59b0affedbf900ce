// Stand-in for a Flutter plugin's callback holder (plugin host code): the callback a Flutter API call's reply goes to.
package holder

class CallbackBox(@JvmField val callback: Any?)
