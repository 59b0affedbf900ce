// Stand-in for androidx.webkit's WebResourceErrorCompat: a resource load error in androidx.webkit's form.
package androidx.webkit

abstract class WebResourceErrorCompat {
    abstract val errorCode: Int

    abstract val description: CharSequence
}
