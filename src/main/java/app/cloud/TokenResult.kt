package app.cloud

import android.content.Intent

/** A cloud message: its payload as the intent it came in. */
class TokenResult(@JvmField val payload: Intent)
