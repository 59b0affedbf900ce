// Stand-in names for the media player's load info and load data (media3).
package loading

typealias LoadInfo = callbacks.LoadInfo

typealias LoadData = callbacks.LoadData
