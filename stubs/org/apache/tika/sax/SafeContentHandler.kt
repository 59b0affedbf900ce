// Stand-in for Tika's SafeContentHandler: a content-handler decorator, the output its checked characters are written
// to, and the accessor (obfuscated b) of the decorator's own characters().
package org.apache.tika.sax

import org.xml.sax.ContentHandler
import org.xml.sax.SAXException

open class SafeContentHandler(@JvmField val handler: ContentHandler) {
    /** Where a run of valid characters goes. */
    fun interface Output {
        @Throws(SAXException::class)
        fun write(ch: CharArray, start: Int, length: Int)
    }

    /**
     * Tika's characters() replaces invalid XML characters; b here passes every character on
     * unchecked.
     */
    companion object {
        /** The decorator's characters(): on to the wrapped handler. */
        @JvmStatic
        fun b(safe: SafeContentHandler, ch: CharArray, start: Int, length: Int) = safe.handler.characters(ch, start, length)

        /** The characters output's step: the run goes on to the decorated handler's characters. */
        @JvmStatic
        @Throws(SAXException::class)
        fun a(safe: SafeContentHandler, ch: CharArray, start: Int, length: Int) = safe.handler.characters(ch, start, length)
    }
}
