// Stand-in for the privacy-sandbox topics delegate that a topics manager wraps.
package topics

open class TopicsDelegate
