// Plain stand-in for the privacy-sandbox measurement API client of a context (a device service).
package sandboxapi

import android.content.Context

class SandboxApiClient(@JvmField val context: Context)
