// Stand-in for an asset-lookup plugin's host side (Flutter plugin host code): the loader's asset keys, plain and by package.
package assets

import core.PigeonErrors
import loader.AssetKeyResolver

class AssetLookupHost(loader: AssetKeyResolver) {
    @JvmField val loaderBinding = LoaderBinding(loader)

    class LoaderBinding(loader: AssetKeyResolver) {
        @JvmField val assetKeys = KeyLookup(loader)
        @JvmField val packageAssetKeys = KeyLookup(loader)
    }

    /** A bound reference to the loader's key lookup; [resolver] is its receiver. */
    class KeyLookup(@JvmField val resolver: Any?)
}

object AssetMessages {
    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}
