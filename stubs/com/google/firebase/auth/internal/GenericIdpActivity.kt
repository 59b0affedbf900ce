// Plain stand-in for Firebase Auth's provider sign-in (a sign-in service): the activity where the provider's page would
// run, which accepts at once, and the flow that waits for it.
package com.google.firebase.auth.internal

import android.app.Activity
import android.os.Bundle
import app.firebase.ProviderFactory
import app.firebaselink.PendingLinkStore
import auth.SignInResult
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import core.AppRegistry

class GenericIdpActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stub shows no provider page: an activity that finds a pending app name links the
        // provider at once, as the file header says.
        val appName = PendingLinkStore.appName(this) ?: return finish()
        FirebaseAuth.getInstance(AppRegistry.appNamed(appName)).activityFlows.signInFlow.finish(intent.getStringExtra(ProviderFactory.KEY_PROVIDER_ID))
        finish()
    }
}

/** An auth's flows that run in an activity: [signInFlow], the one that waits for the provider sign-in. */
class ActivityFlows {
    @JvmField val signInFlow = PendingFlow()
}

class PendingFlow {
    private var source: TaskCompletionSource<SignInResult>? = null
    private var auth: FirebaseAuth? = null
    private var user: FirebaseUser? = null

    /** Registers the flow that waits for the sign-in activity; false while another one waits. */
    @Synchronized
    fun register(activity: Activity, source: TaskCompletionSource<SignInResult>, auth: FirebaseAuth, user: FirebaseUser): Boolean {
        if (this.source != null) return false
        this.source = source
        this.auth = auth
        this.user = user
        return true
    }

    /** The activity's outcome: the provider is linked to the waiting user's account. */
    fun finish(providerId: String?) {
        val source = synchronized(this) { source.also { this.source = null } } ?: return
        val user = user!!
        val account = auth!!.backend.accounts[user.uid]
        if (account == null || providerId == null) return source.setException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record."))
        account.providers.add(providerId)
        source.setResult(SignInResult(user))
    }
}
