// Stand-in for Firebase's delegating scheduled executor: [delegate] is the executor it hands the work to.
package com.google.firebase.concurrent

import java.util.concurrent.Executor

class DelegatingScheduledExecutorService(@JvmField val delegate: Executor)
