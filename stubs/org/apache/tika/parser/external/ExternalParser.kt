// Stand-in for Apache Tika's external-program parser: it feeds the document to the program.
package org.apache.tika.parser.external

import java.io.IOException
import java.io.InputStream

object ExternalParser {
    /** Copies the stream to the process's input and closes it; a program that quit early is ignored. */
    @JvmStatic
    fun sendInput(process: Process?, stream: InputStream?) {
        try {
            process!!.outputStream.use { stream!!.copyTo(it) }
        } catch (e: IOException) {
        }
    }
}
