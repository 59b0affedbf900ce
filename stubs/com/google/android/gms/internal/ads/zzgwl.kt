// Stand-in for the ads SDK's protobuf output stream (obfuscated zzgwl): the varint size of a value.
package com.google.android.gms.internal.ads

object zzgwl {
    @JvmStatic
    fun zzD(value: Int) = when {
        value and -0x80 == 0 -> 1
        value and -0x4000 == 0 -> 2
        value and -0x200000 == 0 -> 3
        value and -0x10000000 == 0 -> 4
        else -> 5
    }
}
