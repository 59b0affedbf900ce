// Stand-in for Play services' Status: the status code and message of a call.
package com.google.android.gms.common.api

import android.app.PendingIntent

class Status(val statusCode: Int, val statusMessage: String?, val pendingIntent: PendingIntent?, val connectionResult: Any?)
