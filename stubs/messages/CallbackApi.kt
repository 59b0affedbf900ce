// Stand-in for a pigeon callback API (Flutter plugin host code), type only.
package messages

interface CallbackApi
