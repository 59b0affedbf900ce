// Stand-in for Tika's SafeContentHandler: a decorator of a SAX content handler whose outputs write text on to it.
package org.apache.tika.sax

import org.xml.sax.ContentHandler
import org.xml.sax.SAXException

class SafeContentHandler(@JvmField val handler: ContentHandler) {
    /** Where a run of valid characters goes. */
    fun interface Output {
        @Throws(SAXException::class)
        fun write(ch: CharArray, start: Int, length: Int)
    }

    companion object {
        /** The characters output's step: the run goes on to the decorated handler's characters. */
        @JvmStatic
        @Throws(SAXException::class)
        fun a(safe: SafeContentHandler, ch: CharArray, start: Int, length: Int) = safe.handler.characters(ch, start, length)
    }
}
