// Stand-in for Firebase's delegating scheduled executor (obfuscated g_2): [a] is the executor it hands the work to.
package com.google.firebase.concurrent

import java.util.concurrent.Executor

class g_2(@JvmField val a: Executor)
