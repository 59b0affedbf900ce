package app.firebaselink

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/** A provider link in progress, kept in the app's preferences so that the sign-in activity finds it when it returns. */
object PendingLinkStore {
    /**
     * Every call opens the same private preferences file, so save and appName see one record.
     */
    private fun preferences(context: Context) = context.getSharedPreferences("com.google.firebase.auth.PendingLink", Context.MODE_PRIVATE)

    /**
     * A second save overwrites app and uid. apply writes to disk later, but reads in this process
     * see the values at once.
     */
    @JvmStatic
    fun save(context: Context, auth: FirebaseAuth, user: FirebaseUser) =
        preferences(context).edit().putString("app", auth.app.name).putString("uid", user.uid).apply()

    /** The name of the app whose auth waits for the link. */
    @JvmStatic
    fun appName(context: Context) = preferences(context).getString("app", null)
}
