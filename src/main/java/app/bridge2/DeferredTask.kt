/*
 * Runs one of several deferred jobs chosen by switchId, and each job casts owner, first and second
 * to its own types, so those values must be built to match the id. The jobs build a Firebase app
 * init response into a task source, apply an RTSP response, forward a WebView URL-loading event
 * over a message channel, load emoji metadata on a given executor, submit a background invocation,
 * wrap a runnable for a delegate executor and, for any other id, fetch an access token. Two of the
 * jobs block on Tasks.await, which throws on the main thread, so they must run on a background
 * thread.
 */
package app.bridge2

import android.webkit.WebView

import androidx.emoji2.text.EmojiCompatInitializer

import app.webbridge.ApiRegistrar
import app.webbridge.ProxyRegistrar
import app.webbridge.ReplyAdapter
import app.webbridge.ResultCallback
import app.webbridge.WebViewClientHost

import appcore.AppInstance


import background.BackgroundPlugin
import background.BackgroundWorker

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.concurrent.DelegatingScheduledFuture

import dispatch.InvocationTask

import exec.TaskHook

import firebaseauth.AuthErrors
import firebaseauth.AuthMessages
import firebaseauth.Parsers
import firebaseauth.TokenReply
import firebaseauth.UserHandler

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import messaging.Invocation
import messaging.InvocationResult
import messaging.MessageChannel

import runnables.DelegatingRunnable

import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable whose [switchId] selects which deferred job runs with [owner], [first] and [second].
 */
class DeferredTask(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val switchId: Int
) : Runnable {

    override fun run() {
        when (switchId) {
            0 -> {
                val app = first as AppInstance
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                CorePlugin.appCache

                try {
                    // A checkNotDeleted call comes before each read of app state, so a deleted app
                    // fails the task source with an exception rather than producing a partial
                    // response.
                    app.checkNotDeleted()
                    val name = app.name
                    app.checkNotDeleted()
                    val appOptions = CorePlugin.toOptionsMessage(app.options)
                    app.checkNotDeleted()
                    val config = app.dataCollection.get()
                    val isAutomaticDataCollectionEnabled = synchronized(config) { config.enabled }
                    // Blocks until the plugin constants are gathered. A failure here falls into
                    // the catch and is set as the task source's exception.
                    val pluginConstants =
                        Tasks.await(
                            FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app)
                        )

                    val response = CoreMessages.AppInitResponse()
                    // Required fields are checked before setResult, so the source receives either
                    // a complete response or an exception.
                    if (name == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    response.name = name
                    response.options = appOptions
                    response.dataCollectionEnabled = isAutomaticDataCollectionEnabled
                    if (pluginConstants == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    response.pluginConstants = pluginConstants

                    taskCompletionSource.setResult(response)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            1 -> {
                val callbackHolder = (owner as androidx.media3.exoplayer.rtsp.ListenerHolder).slot
                val sessionId = first as String
                val listener = callbackHolder.value as androidx.media3.exoplayer.rtsp.RtspSession.MessageListener
                // The session ID is stored on the listener before the response is applied to the
                // session.
                listener.sessionId = sessionId
                val response = second as androidx.media3.exoplayer.rtsp.RtspResponse

                val texture = response.texture()
                val session = listener.`this$0`

                // The texture is stored and the flag set only when the response carries one.
                // session.nextStep() runs in both cases.
                if (texture != null) {
                    val tracks = session.tracks
                    val key = response.key()
                    tracks.store.entries.put(key, texture)
                    session.textureReceived = true
                }

                session.nextStep()
            }

            // Forwards a URL-loading event on the urlLoading channel with the arguments [client,
            // view, url]. The channel's reply is handed to a ResultCallback created here.
            2 -> {
                val callback = ResultCallback(3)
                val args = arrayOfNulls<Any>(3)

                val client = owner as WebViewClientHost.ProxyClient
                val api = client.api
                args[0] = client
                val view = first as WebView
                args[1] = view
                val url = second as String
                args[2] = url

                val registrar: ApiRegistrar = api.registrar as ProxyRegistrar
                val messenger = registrar.messenger
                val codec = registrar.codec()

                MessageChannel<Any?>(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.urlLoading",
                    codec,
                    null
                )
                    .send(listOf(*args), ReplyAdapter(0, callback))
            }

            3 -> {
                val loaderOwner = owner as EmojiCompatInitializer.BackgroundDefaultLoader
                val loadCallback = first as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val threadPoolExecutor = second as ThreadPoolExecutor

                // Creates the default emoji config, pins its metadata loader to the given executor
                // under the loader's lock, then starts loading with a callback wrapper that also
                // holds the executor.
                try {
                    val config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(loaderOwner.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                    synchronized(metadataLoader.lock) { metadataLoader.executor = threadPoolExecutor }
                    config.metadataLoader.load(androidx.emoji2.text.ExecutorShutdownCallback(loadCallback, threadPoolExecutor))
                } catch (t: Throwable) {
                    // On any failure, including a missing font provider, the callback is told the
                    // load failed and the executor is shut down.
                    loadCallback.onFailed(t)
                    threadPoolExecutor.shutdown()
                }
            }

            4 -> {
                BackgroundPlugin.channels
                val result = first as InvocationResult
                val invocation = owner as Invocation
                // Pairs the invocation with its result in an InvocationTask and submits it to the
                // worker, together with a TaskHook that references the same worker and task.
                val invocationTask = InvocationTask(invocation, result)
                val worker = second as BackgroundWorker

                worker.submit(invocationTask, TaskHook(1, worker, invocationTask))
            }

            5 -> {
                val executorService = owner as com.google.firebase.concurrent.DelegatingScheduledExecutorService
                val completer = second as DelegatingScheduledFuture.Completer
                val runnable = first as Runnable
                // Wraps the runnable with the future's completer and runs the wrapper on the
                // underlying delegate executor.
                val wrapped = DelegatingRunnable(3, runnable, completer)

                executorService.delegate.execute(wrapped)
            }

            else -> {
                // Fetches an access token for the app's user while blocking on the task, then
                // replies with the parsed result at index 0 of the reply's list. A missing user,
                // or any exception, is reported through tokenReply.error. A null second throws at
                // forceRefresh!! inside the try, so it is reported as an error too.
                val forceRefresh = second as Boolean?

                val user = UserHandler.getUser(owner as AuthMessages.AppRef)

                val tokenReply = first as TokenReply

                if (user == null) {
                    tokenReply.error(AuthErrors.noUser())
                } else {
                    try {
                        val tokenTask =
                            FirebaseAuth.getInstance(user.getApp()).getAccessToken(user, forceRefresh!!)
                        val tokenResult = Parsers.parseTokenResult(Tasks.await(tokenTask))
                        val output = tokenReply.values
                        output.add(0, tokenResult)
                        tokenReply.replyTarget.reply(output)
                    } catch (
                        exception: Exception
                    ) {
                        tokenReply.error(AuthErrors.fromException(exception))
                    }
                }
            }
        }
    }
}
