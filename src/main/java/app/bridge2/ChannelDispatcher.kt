/*
 * Routes many unrelated platform and plugin callbacks through one class: each interface method
 * casts the stored target to the type it expects, so an instance must be built with a target
 * matching the interface it will be called through. Only onMessage and onComplete read switchId to
 * choose between behaviours; the other methods ignore it. Most onMessage branches decode a list
 * message, call an API and reply with a one-element list on success or a wrapped error list on
 * failure. The reply method unpacks such lists back into a PigeonResult for a stored callback.
 */
package app.bridge2

import android.content.ClipData
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.webkit.ClientCertRequest
import android.webkit.WebSettings

import androidx.appcompat.widget.AppCompatEditText

import app.webbridge.ApiError
import app.webbridge.PigeonResult

import appcore.ErrorWrapping

import codec.CodecInfo
import codec.CodecSelector

import com.baseflow.geolocator.GeolocatorLocationService
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.internal.PendingResultTaskListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.payments.PaymentIntentFlowResultProcessor

import content.ContentDispatch
import content.Payload

import core.Failures

import deps.InstanceSource

import firebaseauth.AuthErrors
import authplugin.AuthMessages
import firebaseauth.AuthPlugin
import firebaseauth.CredentialReply
import firebaseauth.Parsers
import firebaseauth.UserHandler
import firebaseauth.VoidResult

import googlesignin.ListReply
import googlesignin.SignInPlugin
import googlesignin.TaskListener

import holder.CallbackBox

import inject.InstanceSupplier

import inputcontent.CommitContentListener
import inputcontent.ContentInfo


import location.LocationMaps
import location.LocationUpdateListener

import lookup.LookupApi
import lookup.LookupErrors

import media.TrackFormat

import messaging.EventStream
import messaging.MessageChannel
import messaging.ReplyTarget

import org.apache.tika.sax.SafeContentHandler
import org.xml.sax.SAXException

import pigeonutil.PigeonErrors

import prefs.LegacyPrefsApi
import prefs.PrefsApi
import prefs.PrefsErrors
import prefs.PrefsOptions

import requests.RequestApi
import requests.RequestMessages

import scheduling.WorkRestorer

import service.ServiceApi
import service.ServiceErrors

import signinimpl.SignInHelper
import signinimpl.SignInStore
import signinimpl.SilentSignInCall

import sync.SyncGuard

import util.Converters

/**
 * Shared callback object; [switchId] selects which behaviour the interface methods perform on [target].
 */
class ChannelDispatcher(
    val target: Any?,
    val switchId: Int
) : OnCompleteListener<Any?>,
    CodecSelector.ScoreProvider,
    LocationUpdateListener,
    MessageChannel.MessageHandler<Any?>,
    MessageChannel.Reply<Any?>,
    InstanceSource,
    SafeContentHandler.Output,
    SyncGuard.CriticalBlock, CommitContentListener {

    /**
     * Turns content committed by an input method into a Payload and offers it to the
     * AppCompatEditText target. It returns true only when performReceiveContent returns null, and
     * returns false early if the permission request throws.
     */
    override fun commitContent(
        info: ContentInfo,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The local copy lets the bundle be replaced by a new Bundle, so the extra is never
        // written into the caller's own Bundle.
        var opts: Bundle? = opts
        // Flag 1 asks for read permission on the content URI before it is handed on.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                info.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            // The unwrapped platform object goes into the extras under a fixed key, in an empty
            // Bundle when none was passed.
            val parcelable = info.impl.unwrap() as Parcelable
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val inputContentInfoCompat = info.impl
        val data = ClipData(
            inputContentInfoCompat.getDescription(),
            ClipData.Item(inputContentInfoCompat.getContentUri())
        )
        // The builder is chosen by SDK level; both paths get the same clip and the same source
        // value 2.
        val builder: Payload.Builder = when {
            Build.VERSION.SDK_INT >= 31 -> Payload.PlatformBuilder(data, 2)
            else -> Payload.CompatBuilder().apply {
                clip = data
                source = 2
            }
        }
        builder.setLinkUri(inputContentInfoCompat.getLinkUri())
        builder.setExtras(opts)
        return ContentDispatch.performReceiveContent(target as AppCompatEditText, builder.build()) == null
    }

    /**
     * Scores a codec candidate against the TrackFormat target. It returns 1 only when the codec's
     * MIME type equals either the sample MIME type or the selector's alternative MIME type, and
     * the codec supports the format. For example, a codec whose MIME type matches but whose
     * isFormatSupported returns false scores 0.
     */
    override fun getScore(candidate: Any?): Int {
        val codecInfo = candidate as CodecInfo
        val format = target as TrackFormat
        val sampleMimeType = format.sampleMimeType
        val mimeType = codecInfo.mimeType
        return if ((mimeType.equals(sampleMimeType) ||
                    mimeType.equals(CodecSelector.getAlternativeMimeType(format))) &&
            codecInfo.isFormatSupported(format, false)
        ) 1 else 0
    }

    /**
     * Dispatches incoming channel messages by switchId. The else branch handles every id not
     * listed, so any unexpected id is treated as a re-authentication request.
     */
    override fun onMessage(message: Any?, replyTarget: ReplyTarget<Any?>) {
        when (switchId) {
            // Silent sign-in registers the pending operation with a reply that writes into list,
            // then builds a pending result from one of three sources: a saved result that still
            // qualifies, an immediate failed result when the client's implementation value is 3,
            // or an enqueued silent sign-in call.
            3 -> {
                val delegate = target as SignInPlugin.Delegate
                val list = ArrayList<Any?>()
                delegate.setPendingOperation("signInSilently", ListReply(list, replyTarget), null, null, null, null)
                val client = delegate.signInClient
                val apiClient = client.asGoogleApiClient()
                val applicationContext = client.getApplicationContext()
                val apiOptions = client.getApiOptions()
                val silentOnly = client.getImplementation() == 3
                val logger = SignInHelper.logger
                logger.debug("silentSignIn()")
                logger.debug("getEligibleSavedSignInResult()")
                com.google.android.gms.common.internal.Preconditions.checkNotNull(apiOptions)
                val store = SignInStore.getInstance(applicationContext)
                val savedOptions = synchronized(store) { store.savedOptions }
                // A saved result is reused only when the stored options cover the requested ones.
                val outcome: signinapi.SignInOutcome?
                if (savedOptions != null) {
                    val savedAccount = savedOptions.account
                    val requestedAccount = apiOptions.account
                    // All conditions must hold: the same account (both null counts as equal), no
                    // server auth code requested, an ID token either not requested or already
                    // saved with the same server client ID, and saved scopes forming a superset of
                    // the requested ones. For example, saved {email, profile} covers requested
                    // {email} but not {email, drive}.
                    if ((if (savedAccount == null) requestedAccount == null else savedAccount.equals(requestedAccount)) &&
                        !apiOptions.serverAuthCodeRequested &&
                        ((!apiOptions.idTokenRequested || savedOptions.idTokenRequested &&
                                com.google.android.gms.common.internal.Objects.equal(apiOptions.serverClientId, savedOptions.serverClientId)) &&
                                HashSet(savedOptions.getScopes()).containsAll(HashSet(apiOptions.getScopes())))
                    ) {
                        val accountStore = SignInStore.getInstance(applicationContext)
                        val account = synchronized(accountStore) { accountStore.savedAccount }
                        // A cached account is accepted only while at least 300 seconds remain
                        // before its expiry value, read as seconds. For example, expirationTimeSecs = 10000 is
                        // accepted up to a current time of 9699 seconds.
                        outcome = if (account != null && System.currentTimeMillis() / 1000L < account.expirationTimeSecs + -300L) {
                            signinapi.SignInOutcome(account, Status.RESULT_SUCCESS)
                        } else {
                            null
                        }
                    } else {
                        outcome = null
                    }
                } else {
                    outcome = null
                }
                val pendingResult: com.google.android.gms.common.api.internal.OptionalPendingResultImpl<*>
                if (outcome != null) {
                    logger.debug("Eligible saved sign in result found")
                    val result: BasePendingResult<signinapi.SignInOutcome> =
                        com.google.android.gms.common.api.ImmediatePendingResult<signinapi.SignInOutcome>(apiClient)
                    result.setResult(outcome)
                    pendingResult = com.google.android.gms.common.api.internal.OptionalPendingResultImpl(result)
                } else if (silentOnly) {
                    // When silentOnly is set and there is no usable saved result, the result fails
                    // at once with status code 4 and the service is not contacted.
                    val failed = signinapi.SignInOutcome(null, Status(4, null, null, null))
                    val result: BasePendingResult<signinapi.SignInOutcome> =
                        com.google.android.gms.common.api.ImmediatePendingResult<signinapi.SignInOutcome>(apiClient)
                    result.setResult(failed)
                    pendingResult = com.google.android.gms.common.api.internal.OptionalPendingResultImpl(result)
                } else {
                    logger.debug("trySilentSignIn()")
                    val call = apiClient.enqueue(SilentSignInCall(apiClient, applicationContext, apiOptions))
                    pendingResult = com.google.android.gms.common.api.internal.OptionalPendingResultImpl(call)
                }
                val converter = signinapi.SignInClient.resultConverter
                val source = TaskCompletionSource<Any?>()
                // The status listener converts the pending result through resultConverter into the
                // task source, which bridges the pending-result API to a Task.
                pendingResult.addStatusListener(PendingResultTaskListener(pendingResult, source, converter))
                val task = source.task
                // A task that is already complete is handed to the delegate synchronously;
                // otherwise TaskListener delivers it when it completes.
                if (task.isComplete) {
                    delegate.onSignInResult(task)
                } else {
                    task.addOnCompleteListener(TaskListener(delegate, 0))
                }
            }

            // Disposes any open session and clears the field, so a later call finds no session to
            // dispose. Replies [null] on success or the ServiceErrors-wrapped list on failure.
            5 -> {
                val api = target as ServiceApi
                var wrapped: MutableList<Any?> = ArrayList()

                try {
                    val session = api.session
                    if (session != null) {
                        session.dispose()
                        api.session = null
                    }
                    wrapped.add(0, null)
                } catch (e: Throwable) {
                    wrapped = ServiceErrors.wrap(e)
                }
                replyTarget.reply(wrapped)
            }

            // Removes the key given as the first list element using commit(), so the reply carries
            // the boolean result of the write.
            6 -> {
                val api = target as LegacyPrefsApi
                var wrapped: MutableList<Any?> = ArrayList()
                val key = (message as ArrayList<*>).get(0) as String

                try {
                    wrapped.add(0, api.preferences.edit().remove(key).commit())
                } catch (e: Throwable) {
                    wrapped = PrefsErrors.wrap(e)
                }
                replyTarget.reply(wrapped)
            }

            // Reads a value by key with the given options. Failures are formatted by ErrorWrapping
            // rather than by a per-API wrapper.
            7 -> {
                val api = target as PrefsApi
                val args = message as List<*>

                val key = args.get(0) as String
                val options = args.get(1) as PrefsOptions

                val result = try {
                    listOf(api.read(key, options))
                } catch (e: Throwable) {
                    ErrorWrapping.wrap(e)
                }
                replyTarget.reply(result)
            }

            // Looks up the first list element as a key; the result, or the LookupErrors list, is
            // sent back.
            8 -> {
                val api = target as LookupApi
                var wrapped: MutableList<Any?> = ArrayList()
                val key = (message as ArrayList<*>).get(0) as String

                try {
                    wrapped.add(0, api.lookup(key))
                } catch (e: Throwable) {
                    wrapped = LookupErrors.wrap(e)
                }
                replyTarget.reply(wrapped)
            }

            // Passes the decoded request to the API and replies with its return value, or with the
            // RequestMessages error list.
            9 -> {
                val api = target as RequestApi
                var wrapped: MutableList<Any?> = ArrayList()
                val request = (message as ArrayList<*>).get(0) as RequestMessages.Request

                try {
                    wrapped.add(0, api.handle(request))
                } catch (e: Throwable) {
                    wrapped = RequestMessages.wrapError(e)
                }
                replyTarget.reply(wrapped)
            }

            // Cancels a WebView client-certificate request. The value of the try expression,
            // either [null] or the wrapped error, is what gets passed to reply.
            10 -> {
                val request = (message as List<*>).get(0) as ClientCertRequest

                try {
                    request.cancel()
                    listOf(null)
                } catch (t: Throwable) {
                    Converters.wrapError(t)
                }.let(replyTarget::reply)
            }

            // Text zoom arrives as a Long and is narrowed with toInt(): 150 stays 150, while
            // values outside the Int range keep only their low 32 bits.
            12 -> {
                val args = message as List<*>
                val settings = args.get(0) as WebSettings
                val textZoom = args.get(1) as Long

                try {
                    settings.setTextZoom(textZoom.toInt())
                    listOf(null)
                } catch (t: Throwable) {
                    Converters.wrapError(t)
                }.let(replyTarget::reply)
            }

            else -> {
                val list = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val appRef = args.get(0) as AuthMessages.AppRef
                val credentialMap = args.get(1) as Map<Any?, Any?>
                val credentialReply = CredentialReply(list, replyTarget)
                val user = UserHandler.getUser(appRef)
                val credential = Parsers.parseCredential(credentialMap)

                if (user == null) {
                    credentialReply.error(AuthErrors.noUser())
                } else if (credential == null) {
                    credentialReply.error(AuthErrors.invalidCredential())
                } else {
                    FirebaseAuth.getInstance(user.getApp()).reauthenticateWithCredential(user, credential)
                        .addOnCompleteListener(CompletionRelay(credentialReply, 24))
                }
            }
        }
    }

    /**
     * Decodes a reply for the file-chooser call into a PigeonResult for the stored callback. A
     * list longer than one is an error triple, so ["bad", "msg", null] becomes ApiError("bad",
     * "msg", null). A list whose first element is null becomes null-error. Otherwise the first
     * element is taken as the list of strings. Any reply that is not a list becomes channel-error.
     */
    override fun reply(result: Any?) {
        val callback = (target as CallbackBox).callback as (Any?) -> Any?
        if (result is List<*>) {
            if (result.size > 1) {
                val code = result.get(0) as String
                val errorMessage = result.get(1) as String
                val details = result.get(2) as String?
                callback.invoke(PigeonResult(Failures.create(ApiError(code, errorMessage, details))))
            } else if (result.get(0) == null) {
                callback.invoke(
                    PigeonResult(
                        PigeonErrors.failure(
                            "null-error",
                            "Flutter api returned null value for non-null return value.",
                            ""
                        )
                    )
                )
            } else {
                val values = result.get(0) as List<String>
                callback.invoke(PigeonResult(values))
            }
        } else {
            callback.invoke(
                PigeonResult(
                    PigeonErrors.failure(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onShowFileChooser'.",
                        ""
                    )
                )
            )
        }
    }

    /**
     * As the critical block, reschedules every active context loaded from the event store, each
     * with the value 1, and always returns null.
     */
    override fun execute(): Any? {
        val restorer = target as WorkRestorer
        for (context in restorer.eventStore.loadActiveContexts()) {
            restorer.scheduler.schedule(context, 1)
        }
        return null
    }

    /**
     * Converts each location update to a map and emits it to the target's event stream.
     */
    override fun onLocationUpdate(location: Location) {
        GeolocatorLocationService.TAG
        val map = LocationMaps.toMap(location)
        (target as EventStream.Listener.Emitter).emit(map)
    }

    /**
     * Builds a new result processor from the target supplier on every call.
     */
    override fun get(): Any? {
        val supplier = target as InstanceSupplier
        return PaymentIntentFlowResultProcessor.newInstance(supplier)
    }

    /**
     * With switchId 0, passes the task's result or exception to the core callback. Any other id
     * treats the target as a VoidResult and maps the exception through AuthErrors. task.result is
     * read only on success, because reading it from a failed task throws.
     */
    override fun onComplete(task: Task<Any?>) {
        when (switchId) {
            0 -> {
                CorePlugin.appCache
                val successful = task.isSuccessful
                val callback = target as CoreMessages.Callback

                if (successful) {
                    callback.success(task.result)
                } else {
                    callback.error(task.exception)
                }
            }

            else -> {
                AuthPlugin.credentials
                val successful = task.isSuccessful
                val voidResult = target as VoidResult

                if (successful) {
                    voidResult.success()
                } else {
                    voidResult.error(AuthErrors.fromException(task.exception))
                }
            }
        }
    }

    /**
     * Forwards the character range unchanged to SafeContentHandler.b, with the target as the
     * handler; SAXException is declared so that it can propagate to the caller.
     */
    @Throws(SAXException::class)
    override fun write(ch: CharArray, start: Int, length: Int) {
        SafeContentHandler.b(target as SafeContentHandler, ch, start, length)
    }
}
