// Stand-in for Compose state holders and the payments SDK's dropdown state, passed through to the SDK.
package state

class StateCell

class StateSource

class DropdownFieldState
