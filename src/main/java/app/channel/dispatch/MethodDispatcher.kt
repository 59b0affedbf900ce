/*
 * Routes many unrelated callback interfaces through one class, where each instance pairs a target
 * object with an integer kind and most methods cast target to the type that kind expects. Platform
 * channel calls arrive in onMessage, which unpacks the argument list, calls a plugin host or SDK
 * client, and in most branches answers with a list holding the value or a list built by an error
 * wrapper. Asynchronous auth work is chained by creating new dispatchers of kind 21 or 27, whose
 * onComplete later turns the finished task into a reply. The other single-method interfaces mostly
 * forward to the target, so a target of the wrong type fails with a ClassCastException only when
 * the method is called.
 */
package app.channel.dispatch

import compat.SdkExtensionCheck

import webview.AssetManagerApi
import webview.FlutterAssetManager
import webview.SslCertificateApi
import webview.WebViewError

import android.content.Intent
import android.net.http.SslCertificate
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.stripe.android.core.networking.NetworkTypeDetector

import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

import analytics.PlaybackListener
import assets.AssetLookupHost
import assets.AssetMessages
import auth.ActionCodeEmailDetails
import auth.ActionCodeOutcome
import auth.FactorResolver
import auth.SignInContinuation
import auth.SignInResult
import auth.UserReloadCallback
import authinternal.FactorResolverImpl
import authplugin.ActionCodeReply
import authplugin.AuthErrors
import authplugin.AuthMessages
import authplugin.AuthPluginHost
import authplugin.CredentialMapper
import authplugin.CredentialReply
import authplugin.FactorSignInReply
import authplugin.MultiFactorApiHost
import authplugin.MultiFactorRegistry
import authplugin.UserApiHost
import authplugin.UserReloadReply
import billing.BillingApiHost
import billing.BillingMessages
import billing.ConsumeReply
import billingapi.ConsumeParams
import callbacks.FailureDelivery
import captions.CaptionSupport
import channelsupport.ChannelErrors
import colorspace.ScalarTransform
import colorspace.TransferCurve
import completion.TaskRouter
import components.ComponentCreator
import components.ComponentLookup
import components.QualifiedKey
import core.AppRegistry
import core.PigeonErrors
import customtabs.TabsClientLookup
import deferred.Deferred
import extractor.UserDataSeiReader
import googlesignin.SignInApi
import googlesignin.VoidReply
import imagepicker.MediaResultReply
import imagepicker.PickLimits
import imagepicker.PickerDelegate
import imagepicker.PickerMessages
import imagepicker.PickerPlugin
import inject.InstanceProvider
import lazysource.DeferredSource
import listeners.ListenerRegistry
import loader.AssetKeyResolver
import mediarequest.VisualMediaRequest
import mediautil.ByteReader
import mediautil.SeiQueue
import messaging.ChannelReply
import messaging.MessageChannel
import com.google.gson.internal.ObjectConstructor
import core.Outcome
import outcome.Outcomes
import pathprovider.PathMessages
import pathprovider.PathProviderHost
import pending.PendingTask
import routing.KeyEventRequest
import sharedpreferences.AsyncPreferencesHost
import sharedpreferences.LegacyMessages
import sharedpreferences.LegacyPreferencesHost
import sharedpreferences.SharedPreferencesPigeonOptions
import signin.SignInTaskRouter
import systemchannels.KeyEventChannel
import urllauncher.LauncherMessages
import urllauncher.UrlLauncherHost
import viewutil.ViewTraversal
import webviewsupport.WebViewPigeonUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves several callback interfaces at once; [kind] selects the behaviour and
 * [target] holds the object that the selected behaviour works on.
 */
@Suppress("UNCHECKED_CAST")
class MethodDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ComponentCreator, OnCompleteListener<Any?>, MessageChannel.MessageHandler<Any?>, ObjectConstructor<Any?>,
    MessageChannel.ReplyHandler<Any?>, ViewTraversal.ViewVisitor, InstanceProvider, Deferred.Producer,
    ScalarTransform, SeiQueue.SeiConsumer, ListenerRegistry.Event {

    /**
     * Keeps only the constructor source as target with kind 6, so construct() delegates to it; the
     * type argument is not stored.
     */
    constructor(constructorSource: ObjectConstructor<*>, type: Type) : this(constructorSource, 6)

    /**
     * Keeps only the payload as target with kind 19; the event info and timestamp are dropped.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, payload: Any?, timestampMs: Long) : this(payload, 19)

    /**
     * Reports whether the view is an instance of any class in the target array, scanning in order
     * and stopping at the first match; an empty array yields false.
     */
    override fun visit(view: View): Boolean {
        var i = 0
        while (i < (target as Array<Class<*>>).size) {
            if ((target as Array<Class<*>>)[i].isInstance(view)) {
                return true
            }
            i++
        }
        return false
    }

    override fun create(container: ComponentLookup): Any? {
        // Forwards the qualified key held in target, with the container, to the registrar's
        // factory and returns whatever it builds.
        return FirebaseMessagingRegistrar.a(target as QualifiedKey, container)
    }

    /**
     * Delegates to the wrapped constructor, so each call yields whatever that constructor yields.
     */
    override fun construct(): Any? {
        return (target as ObjectConstructor<*>).construct()
    }

    /**
     * Handles an incoming channel call by kind; call is the decoded argument list and result
     * receives the encoded answer.
     */
    override fun onMessage(
        call: Any?,
        result: ChannelReply<Any?>
    ) {
        when (kind) {
            2 -> {
                val wrapped = ArrayList<Any?>()
                val channelReply = VoidReply(wrapped, result)
                val delegate = target as SignInApi.Delegate
                // Registers the pending reply under the operation name before signOut starts, so
                // the completion routed to SignInTaskRouter has a call to finish.
                delegate.startOperation("signOut",
                    null,
                    channelReply,
                    null,
                    null,
                    null)
                delegate.client.signOut().addOnCompleteListener(SignInTaskRouter(delegate, 1))
            }

            3 -> {
                val wrapped = ArrayList<Any?>()
                val args = call as ArrayList<*>
                val source = args[0] as PickerMessages.SourceSpec
                val options = args[1] as PickerMessages.MediaOptions
                val mediaReply = MediaResultReply(wrapped, result)
                val activityState = (target as PickerPlugin).activityState
                val delegate: PickerDelegate?
                if (activityState != null && activityState.activity != null) {
                    delegate = activityState.delegate
                } else {
                    delegate = null
                }
                if (delegate == null) {
                    mediaReply.error(PickerMessages.PickerError(
                        "no_activity",
                        "image_picker plugin requires a foreground activity."))
                } else if (!delegate.setPendingCall(source.type, null, mediaReply)) {
                    PickerDelegate.finishWithAlreadyActive(mediaReply)
                } else {
                    val usePhotoPicker = options.usePhotoPicker
                    val activity: ComponentActivity = delegate.activity
                    val intent: Intent
                    if (usePhotoPicker) {
                        val allowMultiple = options.allowMultiple
                        val mediaType = PickVisualMedia.ImageAndVideo.INSTANCE
                        val defaultMaxItems = Int.MAX_VALUE
                        if (allowMultiple) {
                            // The multiple-pick contract gets the caller's item limit, while the
                            // request itself carries the platform limit computed next.
                            val limit = PickLimits.maxItems(options)
                            val contract = PickMultipleVisualMedia(limit)
                            val sdkInt = Build.VERSION.SDK_INT
                            // The platform limit is queried only on API 33 or later, or on API 30
                            // or later with SDK extension version 2 or higher; for example, API 31
                            // with extension version 1 falls back to Int.MAX_VALUE.
                            val maxItems = if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensionCheck.extensionVersion() >= 2)
                                MediaStore.getPickImagesMaxLimit() else defaultMaxItems
                            val request = VisualMediaRequest()
                            request.mediaType = mediaType
                            request.maxItems = maxItems
                            request.defaultTab = PickVisualMedia.DefaultTab.PhotosTab.INSTANCE
                            intent = contract.createIntent(activity, request)
                        } else {
                            val contract = PickVisualMedia()
                            val sdkInt = Build.VERSION.SDK_INT
                            val maxItems = if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensionCheck.extensionVersion() >= 2)
                                MediaStore.getPickImagesMaxLimit() else defaultMaxItems
                            val request = VisualMediaRequest()
                            request.mediaType = mediaType
                            request.maxItems = maxItems
                            request.defaultTab = PickVisualMedia.DefaultTab.PhotosTab.INSTANCE
                            intent = contract.createIntent(activity, request)
                        }
                    } else {
                        // Without the photo picker, a generic content chooser accepting any type
                        // is built, listing image and video as content types and letting
                        // multi-select follow the caller's option.
                        intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.putExtra(
                            "CONTENT_TYPE", arrayOf<String?>("video/*",
                            "image/*"
                        )
                        )
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.allowMultiple)
                    }
                    // No reply is sent in this branch once the activity starts.
                    activity.startActivityForResult(intent, 2347)
                }
            }

            4 -> {
                val arrayList2 = ArrayList<Any?>()
                val arg0 = (call as ArrayList<*>)[0] as String?
                val listener = ConsumeReply(arrayList2, result)
                val billingClient = (target as BillingApiHost).client
                // With no billing client, an error reply is sent at once and no consume request is
                // made.
                if (billingClient == null) {
                    result.reply(BillingMessages.wrapError(BillingApiHost.clientUnavailableError()))
                } else {
                    try {
                        if (arg0 == null) {
                            // Thrown inside the try, so the RuntimeException handler below turns a
                            // missing token into an error reply carrying the message and stack
                            // trace.
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val consumeParams = ConsumeParams()
                        consumeParams.purchaseToken = arg0
                        // The consume result arrives asynchronously through a ResponseDispatcher
                        // of kind 3 wrapping the reply listener.
                        billingClient.consume(consumeParams, ResponseDispatcher(listener, 3))
                    } catch (e: RuntimeException) {
                        val errorList = BillingMessages.wrapError(
                            BillingMessages.BillingError("error", e.message, Log.getStackTraceString(e)))
                        listener.reply.reply(errorList)
                    }
                }
            }

            5 -> {
                val pathHost = target as PathProviderHost
                var list: ArrayList<Any?> = ArrayList()
                try {
                    // Adding at index 0 of an empty list yields a one-element reply; any failure
                    // replaces the list with the wrapped error.
                    list.add(0, pathHost.context.cacheDir.path)
                } catch (throwable: Throwable) {
                    list = PathMessages.wrapError(throwable)
                }
                result.reply(list)
            }

            7 -> {
                val host = target as LegacyPreferencesHost
                var list: ArrayList<Any?> = ArrayList()
                val args = call as ArrayList<*>
                val key = args[0] as String?
                val value = args[1] as Long?
                try {
                    // A null value makes value!! throw, which the catch turns into an error reply;
                    // otherwise the reply holds the boolean returned by commit.
                    list.add(0, host.preferences.edit().putLong(key, value!!).commit())
                } catch (throwable: Throwable) {
                    list = LegacyMessages.wrapError(throwable)
                }
                result.reply(list)
            }

            8 -> {
                val host = target as AsyncPreferencesHost
                val args = call as List<Any?>
                val key = args[0] as String
                val options = args[1] as SharedPreferencesPigeonOptions
                var wrapped: List<Any?>
                try {
                    // Reads through the host with the given options; any throwable is wrapped by
                    // the shared pigeon error helper instead of escaping.
                    wrapped = listOf(host.readValue(key, options))
                } catch (throwable: Throwable) {
                    wrapped = PigeonErrors.wrapError(throwable)
                }
                result.reply(wrapped)
            }

            9 -> {
                val host = target as UrlLauncherHost
                var list: ArrayList<Any?> = ArrayList()
                try {
                    val packages: List<String> = Collections.emptyList()
                    // Searches with an empty package list and the flag false; the reply is true
                    // only when a package is found.
                    list.add(0, TabsClientLookup.packageFor(host.applicationContext, packages, false) != null)
                } catch (throwable: Throwable) {
                    list = LauncherMessages.wrapError(throwable)
                }
                result.reply(list)
            }

            10 -> {
                var wrapped: ArrayList<Any?> = ArrayList()
                val args = call as ArrayList<*>
                val asset = args[0] as String?
                val packageName = args[1] as String?
                val host = target as AssetLookupHost
                try {
                    val lookupKey: String?
                    if (packageName == null) {
                        lookupKey = (host.loaderBinding.assetKeys.resolver as AssetKeyResolver).lookupKey(asset)
                    } else {
                        val resolver = host.loaderBinding.packageAssetKeys.resolver as AssetKeyResolver
                        val separator = File.separator
                        lookupKey = resolver.lookupKey("packages" + separator + packageName + separator + asset)
                    }
                    wrapped.add(0, lookupKey)
                } catch (throwable: Throwable) {
                    wrapped = AssetMessages.wrapError(throwable)
                }
                result.reply(wrapped)
            }

            11 -> {
                // The cast only checks the target type; the listing uses the asset manager passed
                // as the first argument.
                target as AssetManagerApi
                val args = call as List<Any?>
                val assetManager = args[0] as FlutterAssetManager
                val path = args[1] as String
                var wrapped: List<Any?>
                try {
                    wrapped = listOf(assetManager.list(path))
                } catch (throwable: Throwable) {
                    wrapped = WebViewPigeonUtils.wrapError(throwable)
                }
                result.reply(wrapped)
            }

            12 -> {
                // Only the certificate argument is used; the reply carries its issued-to name or a
                // wrapped error.
                target as SslCertificateApi
                val certificate = (call as List<Any?>)[0] as SslCertificate
                var wrapped: List<Any?>
                try {
                    wrapped = listOf(certificate.issuedTo)
                } catch (throwable: Throwable) {
                    wrapped = WebViewPigeonUtils.wrapError(throwable)
                }
                result.reply(wrapped)
            }

            23 -> {
                val wrapped = ArrayList<Any?>()
                val args = call as ArrayList<*>
                val app = args[0] as AuthMessages.AppRef
                val code = args[1] as String?
                val codeReply = ActionCodeReply(wrapped, result)
                target as AuthPluginHost
                val auth = AuthPluginHost.authFor(app)
                // A null or empty code throws here, before any backend call and outside any catch
                // in this branch.
                Preconditions.checkNotEmpty(code)
                val tenant = auth.tenantId
                // The backend task completes into a new dispatcher of kind 21 holding the reply,
                // whose onComplete builds the action-code info.
                auth.backend.zzb(auth.app, code, tenant).addOnCompleteListener(MethodDispatcher(codeReply, 21))
            }

            24 -> {
                val wrapped = ArrayList<Any?>()
                val app = (call as ArrayList<*>)[0] as AuthMessages.AppRef
                val reloadReply = UserReloadReply(wrapped, result)
                target as UserApiHost
                val user = UserApiHost.currentUser(app)
                // Without a signed-in user for that app, the reply gets a no-current-user error
                // and no reload starts.
                if (user == null) {
                    reloadReply.error(AuthErrors.noCurrentUser())
                } else {
                    val auth = FirebaseAuth.getInstance(user.app())
                    val reloadCallback = UserReloadCallback(auth, user)
                    // The reload task's result goes to a TaskRouter of kind 21, which answers
                    // through the reload reply from here on.
                    auth.backend.zza(user, reloadCallback).addOnCompleteListener(TaskRouter(reloadReply, 21))
                }
            }

            else -> {
                // Every kind not matched above lands here and is handled as a multi-factor
                // resolver sign-in.
                val wrapped = ArrayList<Any?>()
                val resolverId = (call as ArrayList<*>)[0] as String?
                val signInReply = FactorSignInReply(wrapped, result)
                target as MultiFactorApiHost
                // The resolver is found by the id sent over the channel; an unknown id gives null
                // and checkNotNull throws.
                val resolver = MultiFactorRegistry.resolvers.get(resolverId) as FactorResolver?
                Preconditions.checkNotNull(resolver)
                val resolverImpl = resolver as FactorResolverImpl
                val auth = FirebaseAuth.getInstance(AppRegistry.appNamed(resolverImpl.session.appName))
                // The backend result is continued into a sign-in task, and its completion reaches
                // a dispatcher of kind 27, which the default branch of onComplete handles.
                auth.backend.zza(resolverImpl, auth.tenantId).continueWithTask(SignInContinuation(auth))
                    .addOnCompleteListener(MethodDispatcher(signInReply, 27))
            }
        }
    }

    /**
     * Receives the answer to a message this side sent; kind 13 maps it to a result callback, and
     * every other kind treats it as a key event response.
     */
    override fun reply(message: Any?) {
        when (kind) {
            13 -> {
                val callback = target as (Any?) -> Any?
                val failure: Outcome.Failure
                if (message is List<*>) {
                    // A list of zero or one item means success, so the callback gets a Unit
                    // outcome; longer lists carry code, message and details in that order.
                    if (message.size <= 1) {
                        callback.invoke(Outcome(Unit))
                        return
                    }
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    failure = Outcomes.failure(WebViewError(code, errorMessage, details))
                } else {
                    // A non-list answer, including null, is reported as a connection error for the
                    // page-commit callback channel.
                    failure = ChannelErrors.connectionError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible'.",
                        "")
                }
                FailureDelivery.deliver(failure, callback)
            }

            else -> {
                // Handled stays false when the message is null or its JSON cannot be read, so the
                // event is still reported, as unhandled.
                var handled = false
                if (message != null) {
                    try {
                        handled = (message as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
                    }
                }
                ((target as KeyEventRequest).callback as KeyEventChannel.EventResponseHandler.Callback)
                    .onKeyEventHandled(handled)
            }
        }
    }

    override fun produce(): Any? {
        // Computes the value from the deferred source each time this producer is asked.
        return (target as DeferredSource).compute()
    }

    override fun consume(presentationTimeUs: Long, buffer: ByteReader) {
        // Passes each SEI payload, with its presentation time, to the caption helper, which writes
        // into the reader's outputs.
        CaptionSupport.consume(presentationTimeUs, buffer, (target as UserDataSeiReader).outputs)
    }

    override fun get(): Any? {
        // Each call asks the detector afresh for its value.
        return (target as NetworkTypeDetector).invoke()
    }

    override fun invoke(listener: Any?) {
        listener as PlaybackListener
    }

    /**
     * Maps x through a two-piece curve: at or above threshold times linear slope the power segment
     * is used, below it the linear one; with threshold 0.5, slope 2 and linear offset 0, x of 0.5
     * is below 1.0 and gives 0.25.
     */
    override fun transform(x: Double): Double {
        val curve = target as TransferCurve
        val scale = curve.scale
        val threshold = curve.threshold
        val linearSlope = curve.linearSlope
        return if (x >= threshold * linearSlope)
            (Math.pow(x - curve.powerOffset, 1.0 / curve.gamma) - curve.offset) / scale
        else
            (x - curve.linearOffset) / linearSlope
    }

    /**
     * Turns a finished task into a channel reply: kind 1 only completes a pending task, kind 21
     * builds action-code info, and other kinds build a credential reply.
     */
    override fun onComplete(
        task: Task<Any?>
    ) {
        var email: String? = null
        when (kind) {
            // The pending completion gets a null result whether or not the task succeeded.
            1 -> (target as PendingTask).completion.trySetResult(null)

            21 -> {
                AuthPluginHost.credentials
                val successful = task.isSuccessful
                val codeReply = target as ActionCodeReply
                if (successful) {
                    val actionCodeResult = task.result as ActionCodeOutcome
                    val operation = actionCodeResult.operation()
                    // Operation code of the reply message; 0 stands for an operation it has no code for.
                    val operationCode = when (operation) {
                        // For example, operation 1 becomes code 3, and operation 3, which has no
                        // entry, becomes 0.
                        0 -> 2
                        1 -> 3
                        2 -> 4
                        4 -> 5
                        5 -> 6
                        6 -> 7
                        else -> 0
                    }
                    val details = actionCodeResult.details()
                    val previousEmail: String?
                    if (details != null && operation == 1 || operation == 0) {
                        // Operation 1 with details, or operation 0, takes only the email;
                        // operations 2 and 5 read both addresses from the email details, and the
                        // rest carry no email.
                        email = details!!.email()
                        previousEmail = null
                    } else if (operation != 2 && operation != 5) {
                        previousEmail = null
                    } else {
                        Objects.requireNonNull(details)
                        val emailDetails = details as ActionCodeEmailDetails
                        email = emailDetails.emailAddress
                        previousEmail = emailDetails.previousEmail()
                    }
                    val data = AuthMessages.ActionCodeData()
                    data.email = email
                    data.previousEmail = previousEmail
                    val info = AuthMessages.ActionCodeInfoMessage()
                    // An operation without a code throws here instead of replying.
                    if (operationCode == 0) {
                        throw IllegalStateException("Nonnull field \"operation\" is null.")
                    }
                    info.operation = operationCode
                    info.data = data
                    val wrapped = codeReply.wrapped
                    // The info becomes the single value of the reply list held by the reply
                    // object.
                    wrapped.add(0, info)
                    codeReply.reply.reply(wrapped)
                } else {
                    // A failed task is converted to the auth error form and sent as a wrapped
                    // error list.
                    val error = AuthErrors.fromException(task.exception)
                    val wrapped = AuthMessages.wrapError(error)
                    codeReply.reply.reply(wrapped)
                }
            }

            else -> {
                val successful = task.isSuccessful
                val credentialReply = target as CredentialReply
                if (successful) {
                    // A successful result is mapped to a credential message and sent as the single
                    // value of the reply list.
                    val credential = CredentialMapper.toMessage(task.result as SignInResult)
                    val wrapped = credentialReply.wrapped
                    wrapped.add(0, credential)
                    credentialReply.reply.reply(wrapped)
                } else {
                    val error = AuthErrors.fromException(task.exception)
                    val wrapped = AuthMessages.wrapError(error)
                    credentialReply.reply.reply(wrapped)
                }
            }
        }
    }
}
