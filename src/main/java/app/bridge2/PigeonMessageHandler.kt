/*
 * Dispatches many unrelated callbacks through one class: each instance pairs a `target` object
 * with an integer `type`, and each callback method casts `target` to the kind that `type` selects.
 * `onMessage` unpacks positional channel arguments, runs the action and replies with a list that
 * holds the result at index 0, or with an error list. `onComplete` turns finished `Task`s into
 * such replies. The provider sign-in branch of `onMessage` creates a type-16 instance to send its
 * reply later. `reply` turns channel responses into results for Kotlin callbacks.
 */
package app.bridge2

import authplugin.AuthMessages
import app.auth.AuthPlugin
import app.auth.ExceptionConverter
import app.auth.Parsers
import app.auth.StringResultReply
import app.auth.UserCredentialReply
import app.auth.UserHandler
import app.auth.VoidReply

import billing.BillingMessages
import app.billing.BillingMethodHandler
import app.billing.BillingResultCallback
import app.billing.ConnectionStateListener
import app.billing.PurchasesListener
import app.billing.ReplyResult
import app.billing.Translator
import app.billing.UserChoiceListener

import app.channel.ResultDelivery

import app.collections.ListUtils

import app.credentials.CredentialErrors

import app.editing.ExtendedPlayClient
import app.editing.PendingPurchaseOptions
import app.editing.PlayClient
import app.editing.PlayClientImpl

import app.firebase.ProviderFactory
import app.firebase.SignInResult

import app.firebaselink.PendingLinkStore

import listeners.ListenerSet as ListenerGroup

import app.media.MediaInfo
import app.media.PlayerEvents

import app.messaging.ChannelReply
import messaging.MessageChannel

import app.pigeon.ChannelErrors

import app.playback.PlaybackInfo

import app.player.PlayerMessages
import app.player.PlayerPlugin

import app.prefs.PreferencesOptions
import app.prefs.SharedPreferencesHandler

import app.results.ErrorLists

import core.Outcome
import app.runtime.Outcomes

import app.util.CallbackHolder

import app.webbridge.DelegateAdapterB
import app.webbridge.PermissionRequestProxy
import app.webbridge.PigeonResult
import app.webbridge.SslErrorKind
import app.webbridge.SslErrorProxy
import app.webbridge.WebBridgeException

import app.webutil.WebErrors

import billingapi.BillingResultListener

import android.content.Intent
import android.net.http.SslError
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.WebSettings

import androidx.credentials.playservices.HiddenActivity

import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzaei
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.GenericIdpActivity

import dispatch.DispatchHost
import dispatch.DispatchMessages

import org.apache.tika.sax.SafeContentHandler
import org.xml.sax.SAXException

/**
 * A `target` that does not match the cast for its `type` fails with ClassCastException when the
 * callback fires. Type codes read here are 0, 15 and 16 in `onComplete`; 1, 2, 5, 6, 7, 8 and 10
 * in `onMessage`; 13 in `invoke`; and 9 in `reply`, each method having an else branch for all
 * other values. `onBillingResult`, `onFailure` and `write` ignore `type`.
 */
class PigeonMessageHandler(val target: Any?, val type: Int) : OnCompleteListener<Any?>, MessageChannel.MessageHandler<Any?>, OnFailureListener, MessageChannel.ReplyHandler<Any?>, SafeContentHandler.Output, ListenerGroup.Event<Any?>, BillingResultListener {

    /**
     * `type` is ignored here. The translated billing result goes to `target`, which must be a
     * `BillingResultCallback`, with the token field set to an empty string.
     */
    override fun onBillingResult(billingResult: com.android.billingclient.api.a_2) {
        val platformResult = Translator.fromBillingResult(billingResult)
        val response = BillingMessages.PlatformTokenResponse()
        response.billingResult = platformResult
        response.token = ""
        (target as BillingResultCallback).success(response)
    }

    /**
     * `isSuccessful` is read once, and every branch below uses it to choose between the success
     * reply and the error reply.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        when (type) {
            0 -> {
                // The registry is read and its value discarded; only the access itself takes
                // place.
                CoreRegistry.registry
                val result = target as CoreMessages.VoidResult
                if (successful) {
                    result.success()
                } else {
                    // With the Play services Tasks API, a cancelled task is unsuccessful and has a
                    // null exception, so the error call can receive null.
                    result.error(task.exception)
                }
            }
            15 -> {
                AuthPlugin.registeredListeners

                val stringReply = target as StringResultReply
                if (successful) {
                    // A null task result is allowed through the cast and is sent as a null value.
                    val str = task.result as kotlin.String?
                    val wrapped = stringReply.wrapped
                    // Inserting at index 0 puts the value first in the reply list, the position
                    // that callers read a success value from.
                    wrapped.add(0, str)
                    stringReply.reply.send(wrapped)
                    // Returning here keeps the error reply below from also being sent.
                    return
                }
                val exception = task.exception
                val error = ExceptionConverter.parse(exception)

                val errorList = AuthMessages.wrapError(error)
                stringReply.reply.send(errorList)
            }

            16 -> {
                val credentialReply = target as UserCredentialReply
                if (successful) {
                    // The sign-in result is converted before it is inserted, so the reply carries
                    // the parsed credential rather than the raw task result.
                    val credential = Parsers.parseAuthResult(task.result as SignInResult?)
                    val wrapped = credentialReply.wrapped
                    wrapped.add(0, credential)
                    credentialReply.reply.send(wrapped)
                } else {
                    val exception = task.exception
                    val error = ExceptionConverter.parse(exception)

                    val errorList = AuthMessages.wrapError(error)
                    credentialReply.reply.send(errorList)
                }
            }

            else -> {
                // Every `type` other than 0, 15 and 16 arrives here, so `target` must be a
                // `VoidReply`.
                val voidReply = target as VoidReply
                if (successful) {
                    voidReply.success()
                    return
                }
                val exception = task.exception
                voidReply.error(ExceptionConverter.parse(exception))
            }
        }
    }

    /**
     * An `ApiException` whose status code is in `interruptedCodes` is reported as GET_INTERRUPTED.
     * Any other exception, including a non-`ApiException`, is reported as GET_NO_CREDENTIALS.
     */
    override fun onFailure(exception: Exception) {
        val activity = target as HiddenActivity
        val error = if (exception is com.google.android.gms.common.api.ApiException && CredentialErrors.interruptedCodes.contains(exception.getStatusCode())) {
            "GET_INTERRUPTED"
        } else {
            "GET_NO_CREDENTIALS"
        }
        // `!!` throws before any failure is reported if the activity has no result receiver.
        val resultReceiver = activity.resultReceiver!!
        activity.reportFailure(
            resultReceiver,
            error,
            "During begin sign in, failure response from one tap: ${exception.message}"
        )
    }

    override fun onMessage(message: Any?, reply: ChannelReply<Any?>) {
        when (type) {
            1 -> {
                val api = target as DispatchHost.Api
                // The list is declared with `var` because the catch below replaces it with the
                // error list.
                var argList: ArrayList<Any?> = ArrayList()

                val args = message as ArrayList<Any?>
                val request = args[0] as DispatchMessages.DispatchRequest?
                try {
                    api.handle(request)
                    // A successful dispatch replies `[null]`.
                    argList.add(0, null)
                } catch (error: kotlin.Throwable) {
                    // `Throwable` is caught, so Errors as well as Exceptions become an error reply
                    // instead of escaping the channel.
                    argList = DispatchMessages.wrapError(error)
                }

                reply.send(argList)
            }
            2 -> {
                val handler = target as BillingMethodHandler
                val argList = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                // The handle is not used while building the client; it is only passed to
                // `ConnectionStateListener` at the connection step.
                val handle = args[0] as Long?
                val choiceMode = args[1] as BillingMessages.PlatformBillingChoiceMode?
                val pendingParams = args[2] as BillingMessages.PlatformPendingPurchasesParams?
                val result = ReplyResult(argList, reply)
                // The client is built only on the first message. Later messages reuse the one
                // stored on the handler and ignore their choice-mode and pending-purchase
                // arguments.
                if (handler.billingClient == null) {
                    val factory = handler.clientFactory
                    val context = handler.context
                    val callbackApi = handler.callbackApi
                    val builder = PlayClient.Builder(context)
                    // Prepaid support is on only when the params are present and enabled. A null
                    // params value gives `PendingPurchaseOptions(false)`.
                    val prepaidEnabled = pendingParams != null && pendingParams.enabled
                    builder.pendingOptions = PendingPurchaseOptions(prepaidEnabled)
                    // `choiceMode!!`, the context check and the builder checks below all sit
                    // outside the try. Their exceptions leave `onMessage` rather than becoming an
                    // error reply.
                    when (choiceMode!!.ordinal) {
                        // Ordinal 0 changes nothing, 1 sets alternative billing only and 2 adds a
                        // user-choice listener. Any other ordinal is logged and then handled like
                        // 0.
                        0 -> {}
                        1 -> builder.alternativeBillingOnly = true
                        2 -> builder.userChoiceListener = UserChoiceListener(factory, callbackApi)
                        else -> Log.e(
                            "BillingClientFactoryImpl",
                            "Unknown BillingChoiceMode $choiceMode, Defaulting to PLAY_BILLING_ONLY"
                        )
                    }
                    builder.purchasesListener = PurchasesListener(callbackApi)
                    if (context == null) {
                        throw IllegalArgumentException("Please provide a valid Context.")
                    }
                    val client: PlayClientImpl
                    if (builder.purchasesListener == null) {
                        if (builder.userChoiceListener != null) {
                            throw IllegalArgumentException("Please provide a valid listener for Google Play Billing purchases updates when enabling User Choice Billing.")
                        }
                        if (!builder.alternativeBillingOnly) {
                            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                        }
                        client = if (builder.useAlternateClient()) ExtendedPlayClient(context) else PlayClientImpl(context)
                    } else {
                        if (builder.pendingOptions == null) {
                            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                        }
                        if (builder.purchasesListener != null) {
                            // Without a user-choice listener the three-argument constructor is
                            // used; with one, the four-argument constructor also receives that
                            // listener.
                            if (builder.userChoiceListener == null) {
                                val options = builder.pendingOptions
                                val listener = builder.purchasesListener
                                // `useAlternateClient()` decides between `ExtendedPlayClient` and
                                // `PlayClientImpl` with the same arguments.
                                client = if (builder.useAlternateClient()) ExtendedPlayClient(options, context, listener) else PlayClientImpl(options, context, listener)
                            } else {
                                val options = builder.pendingOptions
                                val listener = builder.purchasesListener
                                val choiceListener = builder.userChoiceListener
                                client = if (builder.useAlternateClient()) ExtendedPlayClient(options, context, listener, choiceListener) else PlayClientImpl(options, context, listener, choiceListener)
                            }
                        } else {
                            val options = builder.pendingOptions
                            client = if (builder.useAlternateClient()) ExtendedPlayClient(options, context) else PlayClientImpl(options, context)
                        }
                    }
                    // Storing the client here is what lets later messages skip the construction
                    // block.
                    handler.billingClient = client
                }
                try {
                    // The reply comes later through `ConnectionStateListener`. Only a
                    // `RuntimeException` thrown synchronously by `startConnection` is answered at
                    // once, with code "error", the message and the stack trace.
                    handler.billingClient!!.startConnection(ConnectionStateListener(handler, result, handle))
                } catch (e: RuntimeException) {
                    val error = BillingMessages.wrapError(
                        BillingMessages.BillingError("error", e.message, Log.getStackTraceString(e))
                    )
                    result.reply.send(error)
                }
            }
            // Reads a preference for the given key and options; any throwable becomes an
            // error reply.
            5 -> {
                // This bare cast lets the code below use `target` as a `SharedPreferencesHandler`,
                // and it throws at once if the type is wrong.
                target as SharedPreferencesHandler
                val list = message as List<Any?>
                val key = list[0] as kotlin.String
                val options = list[1] as PreferencesOptions
                val wrapped = try {
                    // A successful read replies with a one-element list that holds the value,
                    // which may be null.
                    ListUtils.listOfOne(target.read(key, options))
                } catch (e: kotlin.Throwable) {
                    ErrorLists.wrapError(e)
                }
                reply.send(wrapped)
            }
            6 -> {
                // Player disposal: every player is disposed before the map is cleared.
                target as PlayerPlugin
                var wrapped: ArrayList<Any?> = ArrayList()
                var i = 0
                try {
                    // dispose every registered player, then forget them all
                    while (i < target.players.size()) {
                        // If one `dispose()` throws, the loop stops. Players before it stay
                        // disposed, `clear()` is skipped and an error reply is sent.
                        target.players.valueAt(i).dispose()
                        i++
                    }
                    target.players.clear()
                    wrapped.add(0, null)
                } catch (error: kotlin.Throwable) {
                    wrapped = PlayerMessages.wrapError(error)
                }

                reply.send(wrapped)
            }
            7 -> {
                // Permission requests: the request in the first argument is always denied and the
                // reply is `[null]`.
                target as PermissionRequestProxy

                val list = message as List<Any?>
                val request = list[0] as PermissionRequest
                val wrapped = try {
                    request.deny()
                    ListUtils.listOfOne(null)
                } catch (e: kotlin.Throwable) {
                    WebErrors.wrapError(e)
                }
                reply.send(wrapped)
            }
            8 -> {
                // SSL error query: the reply says whether the `SslError` holds the native code
                // that matches the requested kind.
                target as SslErrorProxy
                val list = message as List<Any?>
                // Ordinal 4 has an empty branch below, so it keeps this initial 0 as the code.
                var errorCode = 0
                val error = list[0] as SslError
                val kind = list[1] as SslErrorKind
                val wrapped = try {
                    // maps the error kind to SslError's native constant
                    when (kind.ordinal) {
                        0 -> errorCode = SslError.SSL_DATE_INVALID
                        1 -> errorCode = SslError.SSL_EXPIRED
                        2 -> errorCode = SslError.SSL_IDMISMATCH
                        3 -> errorCode = SslError.SSL_INVALID
                        4 -> {}
                        5 -> errorCode = SslError.SSL_UNTRUSTED
                        // Ordinal 6 throws inside the try, so the caller gets an error reply; any
                        // ordinal above 6 checks for -1.
                        6 -> throw IllegalArgumentException("$kind doesn't represent a native value.")
                        else -> errorCode = -1
                    }
                    // The reply is `[true]` or `[false]` from `hasError`.
                    ListUtils.listOfOne(error.hasError(errorCode))
                } catch (e: kotlin.Throwable) {
                    WebErrors.wrapError(e)
                }
                reply.send(wrapped)
            }
            10 -> {
                // Geolocation toggle: the flag from the second argument is applied to the
                // `WebSettings` in the first, and the reply is `[null]`.
                target as DelegateAdapterB
                val list = message as List<Any?>
                val settings = list[0] as WebSettings
                val enabled = list[1] as kotlin.Boolean
                val wrapped = try {
                    settings.setGeolocationEnabled(enabled)
                    ListUtils.listOfOne(null)
                } catch (e: kotlin.Throwable) {
                    WebErrors.wrapError(e)
                }
                reply.send(wrapped)
            }
            else -> {
                // Provider sign-in for the current user. The reply list is handed to a type-16
                // handler and sent only when the sign-in task finishes, never from this method.
                val argList = ArrayList<Any?>()

                val args = message as ArrayList<Any?>
                val appArg = args[0] as AuthMessages.AppReference?
                val providerArg = args[1] as AuthMessages.SignInProviderData

                val wrapped = UserCredentialReply(argList, reply)
                val handler = target as UserHandler
                // The user is looked up from the app reference alone; `handler` is used only for
                // its activity.
                val user = UserHandler.getCurrentUser(appArg)
                val builder = ProviderFactory.newBuilder(providerArg.providerId, FirebaseAuth.getInstance())
                val scopes = providerArg.scopes
                val extras = builder.extras
                if (scopes != null) {
                    // Scopes are copied into a new `ArrayList` and stored in the builder's extras
                    // under the provider-scopes key; null scopes add nothing.
                    extras.putStringArrayList("com.google.firebase.auth.KEY_PROVIDER_SCOPES", ArrayList(scopes))
                }
                val customParameters = providerArg.customParameters
                if (customParameters != null) {
                    builder.addCustomParameters(customParameters)
                }
                val activity = handler.activity
                // A null activity throws here, before any flow is registered or started.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(activity)
                val auth = FirebaseAuth.getInstance(user.getFirebaseApp())
                val source = TaskCompletionSource<SignInResult>()
                val task: Task<*>
                // If registration is refused, no activity is started. The task is already failed
                // with an exception built from a `Status`, so the type-16 handler sends an error
                // reply at once.
                if (!auth.activityFlows.signInFlow.register(activity, source, auth, user)) {
                    task = Tasks.forException<Any?>(zzaei.zza(Status(17057, null, null, null)))
                } else {
                    // The pending link state is saved before the activity starts, so it is already
                    // stored when the started flow runs.
                    PendingLinkStore.save(activity.applicationContext, auth, user)
                    val intent = Intent("com.google.firebase.auth.internal.NONGMSCORE_LINK")
                    // Setting both the class and the package keeps the intent inside this app.
                    intent.setClass(activity, GenericIdpActivity::class.java)
                    intent.setPackage(activity.packageName)
                    intent.putExtras(extras)
                    activity.startActivity(intent)
                    // This task completes through the `source` registered above, not through
                    // anything in this method.
                    task = source.task
                }
                @Suppress("UNCHECKED_CAST")
                (task as Task<Any?>).addOnCompleteListener(PigeonMessageHandler(wrapped, 16))
            }
        }
    }

    @kotlin.Throws(SAXException::class)
    override fun write(chars: CharArray, start: Int, length: Int) {
        // The character range is passed unchanged to `a` with `target`, which must be a
        // `SafeContentHandler`; a `SAXException` from it propagates to the caller.
        SafeContentHandler.a(target as SafeContentHandler, chars, start, length)
    }

    /**
     * Type 13 passes `target` to the listener as `MediaInfo`. Every other type passes the `state`
     * of `target` read as `PlaybackInfo`.
     */
    override fun invoke(event: Any?) {
        val listener = event as PlayerEvents.Listener
        when (type) {
            13 -> listener.onMediaInfoChanged(target as MediaInfo)
            else -> listener.onStateChanged((target as PlaybackInfo).state)
        }
    }

    /**
     * A list with more than one element is an error triple of code, message and details. A list
     * with zero or one element is a success. A non-list response means the channel could not be
     * reached.
     */
    override fun reply(response: Any?) {
        // Type 9 wraps every outcome in `PigeonResult` and calls the callback held by a
        // `CallbackHolder`.
        if (type == 9) {
            @Suppress("UNCHECKED_CAST")
            val callback = (target as CallbackHolder).callback as (Any?) -> Any?
            if (response is List<*>) {
                if (response.size > 1) {
                    val code = response[0] as kotlin.String
                    val message = response[1] as kotlin.String
                    val details = response[2] as kotlin.String?
                    callback(PigeonResult(Outcomes.failure(WebBridgeException(code, message, details))))
                } else {
                    callback(PigeonResult(Unit))
                }
            } else {
                // The channel-error message names the onJsAlert channel for every type-9 instance.
                val error = ChannelErrors.create("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsAlert'.", "")
                callback(PigeonResult(error))
            }
        } else {
            // For any other type, `target` is itself the callback.
            @Suppress("UNCHECKED_CAST")
            val callback = target as (Any?) -> Any?
            val failure: Outcome.Failure
            if (response is List<*>) {
                // An empty or one-element list is a success. The return keeps the failure delivery
                // below from running.
                if (response.size <= 1) {
                    callback(Outcome(Unit))
                    return
                }
                val code = response[0] as kotlin.String
                val message = response[1] as kotlin.String
                val details = response[2] as kotlin.String?
                failure = Outcomes.failure(WebBridgeException(code, message, details))
            } else {
                // The channel-error message names the onReceivedClientCertRequest channel for
                // every instance that is not type 9.
                failure = ChannelErrors.create("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest'.", "")
            }
            // Both failure cases meet here and are handed to `ResultDelivery` with the callback
            // rather than passed to it directly.
            ResultDelivery.deliver(failure, callback)
        }
    }

}
