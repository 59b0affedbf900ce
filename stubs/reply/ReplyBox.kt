// Stand-in for the maps plugin's void result of a map event (type only): Dart's answer to it needs no action.
package reply

class ReplyBox
