// Stand-in for androidx.collection's mutableScatterMapOf: a hash map.
package androidx.collection

fun <K, V> mutableScatterMapOf(): HashMap<K, V> = HashMap()
