/*
 * Lets one class serve as many different single-method callbacks: each instance holds a `target`
 * and a numeric `tag`, and whichever interface method a caller invokes casts `target` to the type
 * that method needs. Where one method serves several uses (`onComplete`, `onMessage`, `transform`,
 * `invoke`), `tag` picks the branch. Both fields are fixed at construction, so no state is shared
 * between calls. The caller must pair the tag with a matching target type, because a mismatch
 * fails at the cast with a ClassCastException.
 */
package dispatch

import android.graphics.ColorSpace
import android.util.Log
import androidx.credentials.playservices.HiddenActivity
import autherrors.AuthLookupException
import authmodel.AuthResult
import app.channel.dispatch.MessageDispatcher
import colorspace.DoubleTransform
import colorspace.RgbSpace
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper
import com.stripe.android.view.CardNumberEditText
import credentials.RetryableStatusCodes
import delivery.ResultDelivery
import dialogs.DialogHost
import dialogs.DialogMessages
import dialogs.DialogReply
import errors.ErrorLists
import firebaseauth.AuthConverters
import firebaseauth.AuthExceptions
import firebaseauth.AuthHost
import firebaseauth.AuthMessages
import firebaseauth.AuthTaskReply
import firebaseauth.BackgroundReply
import firebaseauth.TaskResultReply
import firebaseauth.UserTaskReply
import imagepicker.ImagePickerDelegate
import inject.ValueProvider
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.functions.Function1
import mediautil.ListenerGroup
import mediautil.ValueConsumer
import messaging.ChannelReply
import messaging.MessageChannel
import playback.PlaybackSession
import player.ClickTarget
import player.PlayerInfo
import preferrors.PreferenceErrors
import replies.ReplyLists
import core.Outcome as Result
import result.ResultFailures
import sharedprefs.SharedPreferencesApi
import sharedprefs.SharedPreferencesPigeonOptions
import subtitles.CueEncoder
import subtitles.TimedCues
import subtitles.ValueHolder
import app.bridge2.DeferredTask
import unnamed.ChannelErrors
import webbridge.InstanceProxyApi
import webbridge.WebChromeClientProxyApi
import webbridge.WebViewError
import app.webbridge.WebViewHost

// Shared callback object; [tag] selects which behaviour applies to [target].
class TaggedDispatcher(
  @JvmField val target: Any?,
  @JvmField val tag: Int,
) :
  OnCompleteListener<Any?>,
  ImagePickerDelegate.PathReadyListener,
  MessageChannel.MessageHandler<Any?>,
  OnFailureListener,
  ObjectConstructor<Any?>,
  MessageChannel.Reply<Any?>,
  ValueProvider<Any?>,
  ValueConsumer<Any?>,
  DoubleTransform,
  ListenerGroup.Event<Any?> {

  /**
   * Reads the pending call's image options, resizes the file only when options exist, and always
   * finishes the delegate with exactly one path.
   */
  override fun onPathReady(filePath: String) {
    val delegate = this.target as ImagePickerDelegate
    // The options are read under `pendingCallLock` so the pending call is seen consistently. The
    // slow resize then runs outside the lock.
    val options = synchronized(delegate.pendingCallLock) {
      val pendingCall = delegate.pendingCall
      if (pendingCall != null) pendingCall.imageOptions else null
    }
    if (options != null) {
      val maxWidth = options.maxWidth
      val maxHeight = options.maxHeight
      val quality = options.quality.toInt()
      val resizedPath = delegate.imageResizer.resizeIfNeeded(filePath, maxWidth, maxHeight, quality)
      // The original file is dropped once a different resized file exists.
      if (resizedPath != null && resizedPath != filePath) {
        File(filePath).delete()
      }
      // `resizedPath` may be null and is passed on unchanged.
      delegate.finishWithPath(resizedPath)
    } else {
      delegate.finishWithPath(filePath)
    }
  }

  /**
   * Every branch sends exactly one reply. Tag 0 hands the whole task to the handler, and the other
   * branches build an auth reply from the task's outcome.
   */
  override fun onComplete(task: Task<Any?>) {
    when (tag) {
      0 -> (target as TaskCallbacks.Handler).onTaskComplete(task)

      // Tags 19 and 20 differ only in the reply type they cast to. On success the converted
      // credential goes in at index 0 of `results`. On failure the parsed exception is wrapped
      // into an error list and sent through the same reply.
      19 -> {
        val successful = task.isSuccessful
        val taskReply = target as TaskResultReply
        if (successful) {
          val credential = AuthConverters.credentialResult(task.result as AuthResult)
          val results = taskReply.results
          results.add(0, credential)
          taskReply.reply.reply(results)
        } else {
          val error = AuthExceptions.parse(task.exception)
          val errorList = AuthMessages.wrapError(error)
          taskReply.reply.reply(errorList)
        }
      }

      20 -> {
        val successful = task.isSuccessful
        val taskReply = target as UserTaskReply
        if (successful) {
          val credential = AuthConverters.credentialResult(task.result as AuthResult)
          val results = taskReply.results
          results.add(0, credential)
          taskReply.reply.reply(results)
        } else {
          val error = AuthExceptions.parse(task.exception)
          val errorList = AuthMessages.wrapError(error)
          taskReply.reply.reply(errorList)
        }
      }

      else -> {
        val successful = task.isSuccessful
        val taskReply = target as AuthTaskReply
        if (successful) {
          val credential = AuthConverters.credentialResult(task.result as AuthResult)
          val results = taskReply.results
          results.add(0, credential)
          taskReply.reply.reply(results)
        } else {
          taskReply.fail(AuthExceptions.parse(task.exception))
        }
      }
    }
  }

  /**
   * Every sample is stored in `samples`, but only samples at or after the start limit are emitted.
   * For example, with a limit of 5000000, a cue starting at 4000000 is stored but not emitted,
   * while one starting at 5000000 is both stored and emitted.
   */
  override fun accept(value: Any?) {
    val timedCues = value as TimedCues
    val target = this.target as ValueHolder
    val sample = ValueHolder.Sample(timedCues.startTimeUs, CueEncoder.encode(timedCues.cues, timedCues.durationUs))
    target.samples.add(sample)
    val startLimitUs = target.startLimitUs
    // -9223372036854775807 marks an unset limit, so every sample is emitted.
    if (startLimitUs == -9223372036854775807L || timedCues.startTimeUs >= startLimitUs) {
      target.emit(sample)
    }
  }

  /**
   * An ApiException whose status code is in the retryable set becomes GET_INTERRUPTED. Every other
   * exception, including any that is not an ApiException, becomes GET_NO_CREDENTIALS.
   */
  override fun onFailure(e: Exception) {
    val target = this.target as HiddenActivity
    val errorType = if (e is com.google.android.gms.common.api.ApiException && RetryableStatusCodes.codes.contains(e.statusCode)) {
      "GET_INTERRUPTED"
    } else {
      "GET_NO_CREDENTIALS"
    }
    // `resultReceiver` must be set before a failure arrives, or the `!!` throws.
    val resultReceiver = target.resultReceiver!!
    target.reportFailure(
        resultReceiver,
        errorType,
        "During get sign-in intent, failure response from one tap: " + e.message,
    )
  }

  /**
   * A list with at most one element counts as success, and the callback gets `Result(Unit)`. A
   * longer list is read as code, message and details for a WebViewError. A non-list response means
   * the channel could not be reached.
   */
  override fun reply(response: Any?) {
    val callback = this.target as Function1<Any?, Any?>
    val wrapped: Result.Failure
    if (response is List<*>) {
      if (response.size <= 1) {
        callback.invoke(Result(Unit))
        return
      }
      val code = response[0] as String
      val message = response[1] as String
      val details = response[2] as String?
      wrapped = ResultFailures.create(WebViewError(code, message, details))
    } else {
      wrapped = ChannelErrors.create(
          "channel-error",
          "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest'.",
          "",
      )
    }
    // Both kinds of failure reach the callback through the same delivery path.
    ResultDelivery.deliver(wrapped, callback)
  }

  /**
   * Casts `target` to a no-argument function and returns whatever `CardNumberEditText.i` yields
   * for it.
   */
  override fun get(): Any? {
    val target = this.target as () -> Any?
    return CardNumberEditText.i(target)
  }

  /**
   * Tag 15 applies the platform ColorSpace.Rgb OETF and returns the result unclamped. Other tags
   * apply the RgbSpace transfer function and then clamp the result to the space's range, so with a
   * range of 0 to 1 a transfer result of 1.2 comes out as 1.0.
   */
  override fun transform(value: Double): Double {
    if (tag != 15) {
      val space = target as RgbSpace
      val transferFunction = space.transferFunction
      val out = transferFunction.transform(value)
      return out.coerceIn(space.minValue, space.maxValue)
    }
    val space = target as ColorSpace.Rgb
    val oetf = space.oetf
    return oetf.applyAsDouble(value)
  }

  /**
   * Messages arrive as positional argument lists. Most branches reply synchronously, but tag 22
   * and a successfully shown dialog (tag 2) reply later through a wrapping callback.
   */
  override fun onMessage(message: Any?, reply: ChannelReply<Any?>) {
    when (tag) {
      // Any Throwable from `setStringList` is caught and sent back as an error reply instead of
      // escaping the handler.
      6 -> {
        val prefsApi = target as SharedPreferencesApi
        val args = message as List<*>
        val key = args[0] as String
        val values = args[1] as List<String>
        val options = args[2] as SharedPreferencesPigeonOptions
        val resultHolder = try {
          prefsApi.setStringList(key, values, options)
          ReplyLists.wrapResult(null)
        } catch (t: Throwable) {
          PreferenceErrors.wrapError(t)
        }
        reply.reply(resultHolder)
      }

      // The registrar cast happens inside the `try`, so a wrong registrar type is also returned as
      // an error reply. The new instance is stored under the caller-supplied identifier.
      10 -> {
        val proxyApi = target as InstanceProxyApi
        val args = message as List<*>
        val identifier = args[0] as Long
        val wrapped = try {
          val host = proxyApi.registrar as WebViewHost
          host.instanceManager.addInstance(identifier, proxyApi.createInstance())
          ReplyLists.wrapResult(null)
        } catch (t: Throwable) {
          ErrorLists.wrap(t)
        }
        reply.reply(wrapped)
      }

      // Replies with an error if either the dialog or the activity is missing. Otherwise it shows
      // the dialog, and the result comes back later through a dispatcher with tag 3 that forwards
      // to `resultCallback`.
      2 -> {
        val resultArray = ArrayList<Any?>()
        val resultCallback = DialogReply(resultArray, reply)
        val dialogHost = target as DialogHost
        val dialog = dialogHost.dialog
        if (dialog == null) {
          // Returning here keeps the activity check from running when there is no dialog to show.
          reply.reply(DialogMessages.wrapError(DialogHost.dialogUnavailableError()))
          return
        }
        val activity = dialogHost.activity
        if (activity == null) {
          reply.reply(
              DialogMessages.wrapError(
                  DialogMessages.ChannelError(
                      "ACTIVITY_UNAVAILABLE",
                      "Not attempting to show dialog",
                      null,
                  ),
              ),
          )
        } else {
          try {
            dialog.show(activity, MessageDispatcher(resultCallback, 3)::forwardBillingResult)
          } catch (runtime: RuntimeException) {
            val errorList = DialogMessages.wrapError(
                DialogMessages.ChannelError(
                    "error",
                    runtime.message,
                    Log.getStackTraceString(runtime),
                ),
            )
            // `resultCallback.reply` is the same channel reply, so this sends the error directly.
            resultCallback.reply.reply(errorList)
          }
        }
      }

      // Tag 8 stores the flag on the chrome client object passed in the arguments, not on
      // `target`.
      8 -> {
        val args = message as List<*>
        val chromeClientArg = args[0] as WebChromeClientProxyApi.WebChromeClientImpl
        val enabled = args[1] as Boolean
        val resultHolder = try {
          chromeClientArg.returnValueForOnShowFileChooser = enabled
          ReplyLists.wrapResult(null)
        } catch (t: Throwable) {
          ErrorLists.wrap(t)
        }
        reply.reply(resultHolder)
      }

      // Tag 9 changes file access on the WebSettings passed in the arguments and does not touch
      // `target`.
      9 -> {
        val args = message as List<*>
        val settingsArg = args[0] as android.webkit.WebSettings
        val value = args[1] as Boolean
        val resultHolder = try {
          settingsArg.setAllowFileAccess(value)
          ReplyLists.wrapResult(null)
        } catch (t: Throwable) {
          ErrorLists.wrap(t)
        }
        reply.reply(resultHolder)
      }

      // The work moves to the plugin's cached thread pool, and BackgroundReply sends the reply
      // after the task runs. `returnPublicKeyCredential` may be null.
      22 -> {
        val resultArray = ArrayList<Any?>()
        val argsArray = message as ArrayList<*>
        val request = argsArray[0] as AuthMessages.AppRequest
        val returnPublicKeyCredential = argsArray[1] as Boolean?
        val resultCallback = BackgroundReply(resultArray, reply)
        // The DeferredTask is constructed with selector 6.
        FlutterFirebasePlugin.cachedThreadPool.execute(
            DeferredTask(request, resultCallback, returnPublicKeyCredential, 6),
        )
      }

      else -> {
        // When auth lookup fails, the error list is the only reply. Otherwise the current user's
        // details go in at index 0 and the list is sent.
        val resultArray = ArrayList<Any?>()
        val argsArray = message as ArrayList<*>
        val request = argsArray[0] as AuthMessages.AppRequest
        val auth = try {
          AuthHost.authFor(request)
        } catch (e: AuthLookupException) {
          val errorList = AuthMessages.wrapError(e)
          reply.reply(errorList)
          return
        }
        resultArray.add(0, AuthConverters.userDetails(auth.currentUser()))
        reply.reply(resultArray)
      }
    }
  }

  /**
   * Builds an object through a no-argument reflective constructor. For InvocationTargetException,
   * the wrapper's cause (the exception the constructor itself threw) becomes the cause of the
   * RuntimeException. The other two exceptions are wrapped directly.
   */
  override fun construct(): Any? {
    val constructor = target as Constructor<*>
    try {
      return constructor.newInstance()
    } catch (e: InstantiationException) {
      throw RuntimeException(
          "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
          e,
      )
    } catch (e: InvocationTargetException) {
      throw RuntimeException(
          "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
          e.cause,
      )
    } catch (e: IllegalAccessException) {
      throw RuntimeException(
          "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
          e,
      )
    }
  }

  /**
   * Tag 17 sends the listener the session's current state. Any other tag treats `target` itself as
   * the PlayerInfo to report.
   */
  override fun invoke(listenerArg: Any?) {
    val listener = listenerArg as ClickTarget.Listener
    if (tag == 17) {
      val session = target as PlaybackSession
      val state = session.state
      listener.onStateChanged(state)
    } else {
      listener.onInfoChanged(target as PlayerInfo)
    }
  }
}
