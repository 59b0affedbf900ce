package app.firebase

import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth

typealias SignInResult = auth.SignInResult

/** An auth-state listener the plugin registers on an app's auth. */
interface AuthListener

/** The OAuth provider a sign-in or link goes through: its id and options, as the extras of the sign-in activity. */
object ProviderFactory {
    /**
     * The extras key the provider id is stored under.
     */
    const val KEY_PROVIDER_ID = "com.google.firebase.auth.KEY_PROVIDER_ID"

    /**
     * auth is not used. The builder holds only the provider id.
     */
    @JvmStatic
    fun newBuilder(providerId: String, auth: FirebaseAuth) = Builder(providerId)

    class Builder(providerId: String) {
        @JvmField val extras = Bundle().apply { putString(KEY_PROVIDER_ID, providerId) }

        // Copying into a HashMap gives putSerializable a Serializable value, and keeps later
        // changes to the caller's map out of the extras.
        fun addCustomParameters(parameters: Map<String, String>) =
            extras.putSerializable("com.google.firebase.auth.KEY_CUSTOM_PARAMETERS", HashMap(parameters))
    }
}
