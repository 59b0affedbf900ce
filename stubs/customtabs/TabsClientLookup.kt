// Stand-in for androidx.browser's Custom Tabs client lookup: the browser package that offers the Custom Tabs service.
package customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri

object TabsClientLookup {
    /** The default browser, unless [ignoreDefault], then [packages] in turn: the first one with the service, or null. */
    @JvmStatic
    fun packageFor(context: Context, packages: List<String>, ignoreDefault: Boolean): String? {
        val pm = context.packageManager
        val browser = if (ignoreDefault) null
            else pm.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)?.activityInfo?.packageName
        val service = Intent("android.support.customtabs.action.CustomTabsService")
        return (listOfNotNull(browser) + packages).firstOrNull { pm.resolveService(service.setPackage(it), 0) != null }
    }
}
