// Stand-in for Gson's object constructor (obfuscated com.google.gson.h_2): makes an instance of one type.
package com.google.gson

fun interface h_2 {
    fun a(): Any?
}
