/*
 * Streams caption text from a server-sent-events endpoint, parses it into WebVTT cues and plays
 * them back against a media position, passing the text to a display callback and a speech
 * callback. startCaptionFetching opens the event stream. Each message becomes a CaptionMessage, is
 * batched every 500 ms on one worker thread, is split into cues and is added to the shared
 * linkedHashSetCaptions. startCaptionReading polls a position supplier every 500 ms on the main
 * thread, and getAndRemoveVttCue pulls the matching cue, folding in and removing the earlier ones.
 * The cue set, the SSE connection and the disposables are shared by both threads, and
 * @Synchronized guards them through the instance monitor. The companion stores and reads caption
 * and TTS language keys in default shared preferences and holds text helpers.
 */
package com.zalviren.carbon.provider.manager.amazonplayer.caption

import android.content.Context
import androidx.preference.PreferenceManager
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.CaptionMessage
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo
import com.google.android.exoplayer2.text.webvtt.WebvttCueParser
import com.google.android.exoplayer2.util.ParsableByteArray
import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.StringReader
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CaptionManager(
    private var languageKey: String,
    private var path: String
) : CaptionInteractor {

    private var sseToken: String? = null
    private var sse: ServerSentEvent? = null
    /**
     * A single worker thread backs the fetch scheduler, so batching, parsing and set updates from
     * the stream run in order on one thread.
     */
    private val computeMessageExecutorService = Executors.newFixedThreadPool(1)
    /**
     * Parent that holds the write and read composites. Clearing it disposes both, and RxJava then
     * disposes anything later added to them.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the fetching pipeline subscription; stopCaptionFetching clears it.
     */
    private val writeCompositeDisposable = CompositeDisposable()
    /**
     * Holds the reading interval subscription; stopCaptionReading clears it.
     */
    private val readCompositeDisposable = CompositeDisposable()

    /**
     * Set from each fetched batch to the last positive nextIdentifier seen, in message order.
     */
    private var lastFetchedCaptionId: Long? = null
        private set
    /**
     * Id of the cue most recently returned by getAndRemoveVttCue. Others can read it, but only
     * that method writes it.
     */
    var lastReadCaptionId: Long? = null
        private set

    /**
     * Cues waiting to be shown, in arrival order. The fetch thread writes them and the reading
     * tick drains them, and every access goes through synchronized methods.
     */
    private val linkedHashSetCaptions = LinkedHashSet<VttCue>()

    /**
     * While false, getAndRemoveVttCue returns null and leaves pending cues untouched.
     */
    private var startOffsetValid: Boolean = false

    /**
     * Replaced on each startCaptionReading; receives the accumulated caption text.
     */
    var methodUpdateCaption: ((String) -> Unit)? = null
    var methodSpeak: ((String) -> Unit)? = null

    /**
     * Registers the child composites in the parent so that closeCaptionInstance can dispose both
     * with one clear.
     */
    init {
        addDisposable(writeCompositeDisposable)
        addDisposable(readCompositeDisposable)
    }

    /**
     * These add and clear helpers log instead of throwing, so a failing disposable operation never
     * interrupts start, stop or close.
     */
    private fun addDisposable(disposable: Disposable) {
        try {
            compositeDisposable.add(disposable)
        } catch (exp: Exception) {
            Logger.e("CaptionManager", "addDisposable: ", exp)
        }
    }

    private fun addDisposableToReading(disposable: Disposable) {
        try {
            readCompositeDisposable.add(disposable)
        } catch (exp: Exception) {
            Logger.e("CaptionManager", "addDisposableToReading: ", exp)
        }
    }

    private fun addDisposableToWriting(disposable: Disposable) {
        try {
            writeCompositeDisposable.add(disposable)
        } catch (exp: Exception) {
            Logger.e("CaptionManager", "addDisposableToWriting: ", exp)
        }
    }

    private fun clearDisposable() {
        try {
            compositeDisposable.clear()
        } catch (exp: Exception) {
            Logger.e("CaptionManager", "clearDisposable: ", exp)
        }
    }

    private fun clearDisposableFromReading() {
        try {
            readCompositeDisposable.clear()
        } catch (exp: Exception) {
            Logger.e("CaptionManager", "clearDisposableFromReading: ", exp)
        }
    }

    private fun clearDisposableFromWriting() {
        try {
            writeCompositeDisposable.clear()
        } catch (exp: Exception) {
            Logger.e("CaptionManager", "clearDisposableFromWriting: ", exp)
        }
    }

    /**
     * Splits the payload on blank lines into cue blocks. The first line of a block, if numeric,
     * becomes the cue id, and ExoPlayer's parser reads timing and text with no CSS styles. Blocks
     * the parser rejects are dropped. Example: "7\n00:00:01.000 --> 00:00:03.000\nHi" gives
     * VttCue(7, a cue from 1 s to 3 s reading "Hi"). Null input gives an empty set.
     */
    @Synchronized
    private fun convertTextToVttCue(inputVttText: String?): LinkedHashSet<VttCue> {
        val linkedHashSet = LinkedHashSet<VttCue>()
        inputVttText?.split("\n\n")?.forEach { text ->
            val cueId = getCueId(text)
            WebvttCueParser.parseCue(ParsableByteArray(text.toByteArray()), emptyList())
                ?.let { cue ->
                    linkedHashSet.add(VttCue(cueId, cue))
                }
        }
        return linkedHashSet
    }

    /**
     * Single entry point for changing the pending cue set, so every change holds the instance
     * lock. When adding, a single object wins over a set. When removing, clearAll = true wins,
     * then a single object, then a set. Removal matches by VttCue equality, and all-null arguments
     * change nothing.
     */
    @Synchronized
    fun handleHashSetManipulation(
        willAdd: Boolean,
        inputObject: VttCue? = null,
        inputLinkedHashSet: LinkedHashSet<VttCue>? = null,
        clearAll: Boolean? = null
    ) {
        if (willAdd) {
            inputObject?.let {
                linkedHashSetCaptions.add(it)
            } ?: inputLinkedHashSet?.let {
                linkedHashSetCaptions.addAll(it)
            }
        } else {
            clearAll?.takeIf { it }?.let {
                linkedHashSetCaptions.clear()
            } ?: run {
                inputObject?.let {
                    linkedHashSetCaptions.remove(it)
                } ?: inputLinkedHashSet?.let {
                    linkedHashSetCaptions.removeAll(it)
                }
            }
        }
    }

    /**
     * Closes any open stream first so that at most one connection exists. It then builds an
     * event-stream request that carries the current language key and, only when a token was set, a
     * Bearer header. A read timeout of 0 turns off OkHttp's read timeout, so an idle long-lived
     * stream is not cut.
     */
    @Synchronized
    private fun initSse(inputPath: String = path, listener: ServerSentEvent.Listener) {
        sse?.close()
        val request = Request.Builder()
            .url(inputPath)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Connection", "keep-alive")
            .addHeader("X-User-Lang", languageKey)
            .let {
                sseToken?.let { token ->
                    it.addHeader("Authorization", "Bearer $token")
                } ?: it
            }
            .build()
        sse = OkSse(
            OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        ).newServerSentEvent(request, listener)
    }

    /**
     * Decodes one raw SSE payload as CaptionMessage JSON with the app's Gson. If decoding throws,
     * the raw text is pushed as the message data with captionType, which defaults to
     * "final_result". A null message pushes nothing.
     */
    @Synchronized
    private fun pushCaptionMessage(
        messagePublisher: PublishProcessor<CaptionMessage>,
        message: String?,
        captionType: String? = "final_result"
    ) {
        message?.let {
            try {
                messagePublisher.onNext(
                    CarbonApp.getInstance().gsonInstance.fromJson(
                        it,
                        CaptionMessage::class.java
                    )
                )
            } catch (exp: Exception) {
                Logger.e("CaptionManager", "mapCaptionMessage: ", exp)
                messagePublisher.onNext(
                    CaptionMessage(captionType, it)
                )
            }
        }
    }

    /**
     * Stops the stream and the reading ticks first. It then clears the parent composite, which
     * disposes the two child composites themselves, and shuts down the worker thread. After this
     * the instance cannot run new fetching or reading streams.
     */
    @Synchronized
    override fun closeCaptionInstance() {
        stopCaptionFetching()
        stopCaptionReading()
        clearDisposable()
        computeMessageExecutorService.shutdown()
    }

    /**
     * Returns the cue for a playback position and removes it, along with every cue that has an
     * earlier id, from the pending set. The position is multiplied by 1000 before it is compared
     * with the cue's startTimeUs and endTimeUs. Scanning in insertion order, the first cue whose
     * range contains the position wins; otherwise the last cue starting at or before it is taken.
     * Example: with cues 0–2 000 000 and 2 000 000–4 000 000, position 5000 becomes 5 000 000,
     * which is inside neither, so the second cue is chosen.
     */
    @Synchronized
    fun getAndRemoveVttCue(inputPosition: Long): VttCue? {
        return run {
            return@run if (isStartOffsetValid()) {
                var foundVttCue: VttCue? = null
                val position = inputPosition * 1000
                // Iterates a copy because matching cues are removed from the live set inside the
                // loops. Removing them from the set being iterated would throw
                // ConcurrentModificationException.
                val linkedHashSet = LinkedHashSet(linkedHashSetCaptions)

                //fetching the current text
                for (vttCue in linkedHashSet) {
                    val cueInfo = vttCue.webVttCueInfo
                    if (position >= cueInfo.startTimeUs && position <= cueInfo.endTimeUs) {
                        foundVttCue = vttCue
                        break
                    } else if (position >= cueInfo.startTimeUs) {
                        foundVttCue = vttCue
                    }
                }
                foundVttCue?.let { vttCue ->
                    handleHashSetManipulation(
                        willAdd = false,
                        inputObject = vttCue
                    )

                    // Recorded before the earlier cues are folded in, and recorded even when the
                    // chosen cue has no id.
                    lastReadCaptionId = vttCue.id

                    //adding the past text in this item
                    val stringBuilder = StringBuilder()
                    // If the chosen cue has a null id, no earlier cues are merged or removed.
                    // During the scan, the first cue with a null id ends it and leaves the cues
                    // after it in place.
                    vttCue.id?.let { cueId ->
                        for (otherVttCue in linkedHashSet) {
                            otherVttCue.id?.let { innerCueId ->
                                if (innerCueId < cueId) {
                                    // Empty earlier texts are left out of the output, but their
                                    // cues are still removed.
                                    val innerCueText = otherVttCue.webVttCueInfo.cue.text?.toString() ?: ""
                                    if (TextUtilsFrame.isNotEmpty(innerCueText)) {
                                        stringBuilder.append("\n\n").append(innerCueText)
                                    }

                                    handleHashSetManipulation(
                                        willAdd = false,
                                        inputObject = otherVttCue
                                    )
                                }
                            } ?: break
                        }
                    }

                    val newPreviousVttCue = vttCue.webVttCueInfo
                    val currentText = newPreviousVttCue.cue.text?.toString() ?: ""

                    // The result is each earlier text prefixed by "\n\n", then "\n\n" and the
                    // current text. Example: earlier "A" and current "B" give "\n\nA\n\nB", whose
                    // last block is the current cue's text.
                    val newAllText = stringBuilder
                        .append("\n\n")
                        .append(currentText)

                    val finalCue = Cue.Builder()
                        .setText(newAllText)
                        .build()

                    // Returns a new cue that keeps the chosen cue's id and timing but carries the
                    // merged text. The merged cue is not put back into the set.
                    VttCue(
                        vttCue.id,
                        WebvttCueInfo(
                            finalCue,
                            newPreviousVttCue.startTimeUs,
                            newPreviousVttCue.endTimeUs
                        )
                    )
                }
            } else {
                null
            }
        }
    }

    @Synchronized
    override fun isStartOffsetValid(): Boolean = startOffsetValid

    @Synchronized
    override fun setLanguageKey(inputLanguageKey: String) {
        // Takes effect only on the next initSse, because the header is built there.
        languageKey = inputLanguageKey
    }

    @Synchronized
    override fun setSseToken(inputSseToken: String?) {
        // A null token leaves the previous one in place, and a new token is only sent when the
        // stream is reopened.
        inputSseToken?.let {
            sseToken = it
        }
    }

    @Synchronized
    override fun setStartOffsetValid(isValid: Boolean) {
        startOffsetValid = isValid
    }

    /**
     * Restarts fetching. The old pipeline and connection are stopped first, and the new pipeline
     * is built and subscribed before initSse opens the connection.
     */
    @Synchronized
    override fun startCaptionFetching() {
        stopCaptionFetching()

        //whole caption's consumer
        val captionFetchingUtility = Schedulers.from(computeMessageExecutorService)

        //raw messages publisher
        val messagePublisher = PublishProcessor.create<CaptionMessage>()
        // publish shares one upstream subscription between the buffer and its boundary. window
        // starts a new window every 500 ms on the worker scheduler, and each new window closes the
        // current buffer, so messages arrive as 500 ms batches.
        messagePublisher.toObservable()
            .publish {
                //data fetching
                it.buffer(
                    it.window(500L, TimeUnit.MILLISECONDS, captionFetchingUtility)
                )
            }
            .filter {
                //filtering message list with size > 0
                it.isNotEmpty()
            }
            .flatMap { inputList: List<CaptionMessage> ->
                Logger.debug(
                    "CaptionManager",
                    "startCaptionFetching: fetching captionList: $inputList"
                )
                //converting message into vttCue
                val vttCueList = LinkedHashSet<VttCue>()
                // Messages are handled in arrival order, so the id left is the last positive one
                // in the batch, and the cues from all messages go into one set.
                inputList.forEach { inputCaptionMessage ->
                    inputCaptionMessage.nextIdentifier?.toLong()?.let { nextIdentifier ->
                        if (nextIdentifier > 0L) {
                            lastFetchedCaptionId = nextIdentifier
                        }
                    }

                    vttCueList.addAll(convertTextToVttCue(inputCaptionMessage.data))
                }

                //wrapping vttCue as Observable Source
                return@flatMap Observable.just<LinkedHashSet<VttCue>>(vttCueList)
            }
            .concatWith(
                Completable.timer(500L, TimeUnit.MILLISECONDS, captionFetchingUtility)
            )
            .subscribeOn(captionFetchingUtility)
            .observeOn(captionFetchingUtility)
            .subscribeWith(object : DisposableObserver<LinkedHashSet<VttCue>>() {
                override fun onNext(resultLinkedHashSet: LinkedHashSet<VttCue>) {
                    Logger.debug("CaptionManager", "onNext() fetching called with: t = $resultLinkedHashSet")
                    //adding the vttCue to the hashset
                    handleHashSetManipulation(
                        willAdd = true,
                        inputLinkedHashSet = resultLinkedHashSet
                    )
                }

                override fun onError(e: Throwable) {
                    Logger.e("CaptionManager", "onError: fetching", e)
                }

                override fun onComplete() {
                    Logger.debug("CaptionManager", "onComplete() called")
                }

                // Clears pending cues when the new pipeline starts, so cues from a previous
                // connection are not mixed in.
                override fun onStart() {
                    super.onStart()
                    Logger.debug("CaptionManager", "onStart() fetching called")
                    //clear the list to avoid any discrepancy when reconnecting
                    handleHashSetManipulation(
                        willAdd = false,
                        clearAll = true
                    )
                }
            }).run(this::addDisposableToWriting)

        //getting raw message from sse listener
        val listener = object : ServerSentEvent.Listener {
            override fun onOpen(sse: ServerSentEvent?, response: Response?) {
                Logger.debug("CaptionManager", "onOpen() called with: sse = $sse, response = $response")
            }

            // Each payload is decoded and handed to the batching pipeline.
            override fun onMessage(sse: ServerSentEvent?, id: String?, event: String?, message: String?) {
                Logger.debug(
                    "CaptionManager",
                    "onMessage() called with: sse = $sse, id = $id, event = $event, message = $message"
                )
                pushCaptionMessage(
                    messagePublisher = messagePublisher,
                    message = message
                )
            }

            override fun onComment(sse: ServerSentEvent?, comment: String?) {
                Logger.debug("CaptionManager", "onComment() called with: sse = $sse, comment = $comment")
            }

            // This hook and onRetryError both return true, which lets OkSse carry on with its
            // retry handling instead of stopping.
            override fun onRetryTime(sse: ServerSentEvent?, milliseconds: Long): Boolean {
                Logger.debug("CaptionManager", "onRetryTime() called with: sse = $sse, milliseconds = $milliseconds")
                return true
            }

            override fun onRetryError(sse: ServerSentEvent?, throwable: Throwable?, response: Response?): Boolean {
                Logger.debug("CaptionManager", "onRetryError() called with: sse = $sse, throwable = $throwable, response = $response")
                return true
            }

            override fun onClosed(sse: ServerSentEvent?) {
                Logger.debug("CaptionManager", "onClosed() called with: sse = $sse")
            }

            // The retry reuses the original request unchanged, so it sends the same token and
            // language header as the last initSse.
            override fun onPreRetry(sse: ServerSentEvent?, originalRequest: Request): Request {
                Logger.debug("CaptionManager", "onPreRetry() called with: sse = $sse, originalRequest = $originalRequest")

                return originalRequest
            }
        }

        initSse(path, listener)
    }

    /**
     * Stops the previous ticks and stores the callbacks. Then, every 500 ms on the main thread, it
     * asks methodGetPosition for the position and pulls a cue. A tick that finds no cue, or runs
     * while the start offset is invalid, does nothing.
     */
    @Synchronized
    override fun startCaptionReading(
        methodGetPosition: () -> Long,
        inputMethodUpdateCaption: ((String) -> Unit)?,
        inputMethodSpeak: ((String) -> Unit)?
    ) {
        stopCaptionReading()

        this.methodUpdateCaption = inputMethodUpdateCaption
        this.methodSpeak = inputMethodSpeak

        //reading caption observable
        Observable.interval(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<Long>() {
            override fun onNext(tick: Long) {
                Logger.debug("CaptionManager", "onNext() reading called with: tick = $tick")

                getAndRemoveVttCue(methodGetPosition.invoke())?.let { vttCue ->
                    //update the caption to Ui
                    val stringText = "${vttCue.webVttCueInfo.cue.text}"
                    this@CaptionManager.methodUpdateCaption?.invoke(stringText)

                    //telling tts to speak
                    this@CaptionManager.methodSpeak?.invoke(splitAndGetLastCaption(stringText))
                }
            }

            override fun onError(e: Throwable) {
                Logger.e("CaptionManager", "onError: reading", e)
            }

            override fun onComplete() {
                Logger.debug("CaptionManager", "onComplete() reading called")
            }
        }).run(this::addDisposableToReading)
    }

    @Synchronized
    override fun stopCaptionFetching() {
        // Disposes the pipeline before closing the connection, then drops the reference so a later
        // initSse has nothing to close.
        clearDisposableFromWriting()
        sse?.close()
        sse = null
    }

    @Synchronized
    override fun stopCaptionReading() {
        // Only the tick subscription is disposed; pending cues and callbacks are kept.
        clearDisposableFromReading()
    }

    companion object {

        /**
         * Each language is read from default shared preferences under its own key.
         */
        fun getTtsLanguageKey(context: Context): String {
            return getLanguageKeyFromSharedPreferences(
                context,
                "appLanguageTts"
            )
        }

        fun getTtsLanguageVisibleName(context: Context): String {
            return LocaleManager.getLanguageVisibleName(getTtsLanguageKey(context))
        }

        fun getCaptionLanguageKey(context: Context): String {
            return getLanguageKeyFromSharedPreferences(
                context,
                "appLanguageCaption"
            )
        }

        fun getCaptionLanguageVisibleName(context: Context): String {
            return LocaleManager.getLanguageVisibleName(getCaptionLanguageKey(context))
        }

        fun persistCaptionLanguageKey(context: Context, languageKey: String) {
            persistValueToSharedPreferences(
                context,
                "appLanguageCaption",
                languageKey
            )
        }

        fun persistTtsLanguageKey(context: Context, languageKey: String) {
            persistValueToSharedPreferences(
                context,
                "appLanguageTts",
                languageKey
            )
        }

        /**
         * The visible name is converted to a key with LocaleManager before it is stored.
         */
        fun persistCaptionLanguageVisibleName(context: Context, languageVisibleName: String) {
            persistCaptionLanguageKey(
                context,
                LocaleManager.getLanguageKey(languageVisibleName)
            )
        }

        fun persistTtsLanguageVisibleName(context: Context, languageVisibleName: String) {
            persistTtsLanguageKey(
                context,
                LocaleManager.getLanguageKey(languageVisibleName)
            )
        }

        /**
         * commit writes synchronously on the calling thread, and its boolean result is ignored.
         */
        private fun persistValueToSharedPreferences(context: Context, key: String, language: String) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .also {
                    it.putString(key, language)
                    it.commit()
                }
        }

        /**
         * Falls back to LocaleManager's language for the context both when the key is missing and
         * when a null is read.
         */
        private fun getLanguageKeyFromSharedPreferences(context: Context, key: String): String {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, getDefaultLanguageKey(context)) ?: getDefaultLanguageKey(context)
        }

        private fun getDefaultLanguageKey(context: Context): String {
            return LocaleManager.getLanguage(context)
        }

        /**
         * Returns the text after the last blank line, or the whole text if there is no blank line.
         * Example: "\n\nA\n\nB" gives "B".
         */
        fun splitAndGetLastCaption(inputText: String): String {
            inputText.split("\n\n").let {
                return it[it.size - 1]
            }
        }

        /**
         * Splits on blank lines and joins the last block with the one before it by a single
         * newline, adding each block only when its index is above 0. Example: "a\n\nb\n\nc" gives
         * "b\nc", "a\n\nb" gives "b", and "a" gives "".
         */
        fun splitAndGetLastTwoCaption(inputText: String): String {
            inputText.split("\n\n").let {
                val lastIndex = it.size - 1
                val secondLast = lastIndex - 1

                return StringBuilder()
                    .let { stringBuilder ->
                        if (secondLast > 0) {
                            stringBuilder
                                .append(it[secondLast])
                                .append("\n")
                        }

                        if (lastIndex > 0) {
                            stringBuilder
                                .append(it[lastIndex])
                        }

                        return@let stringBuilder.toString()
                    }
            }
        }

        /**
         * Reads the first line of a cue block as its id. Returns null for null input, for a
         * non-numeric first line, or after a read failure, which is logged. Example:
         * "42\n00:00:00.000 --> ..." gives 42.
         */
        fun getCueId(inputVtt: String?): Long? {
            inputVtt?.let {
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(StringReader(it))
                    return reader.readLine().toLongOrNull()
                } catch (e: Exception) {
                    Logger.e("CaptionManager", "getCueId: ", e)
                } finally {
                    reader?.close()
                }
            }

            return null
        }

        /**
         * Shows a headphone warning through the dialog manager and does nothing if the manager is
         * null. onGet runs only from the handler that logs "onPositive".
         */
        @JvmStatic
        fun showHeadphoneWarningDialog(dialogManager: DialogManager?, onAsyncGetter: OnAsyncGetter<Unit, Unit>) {
            dialogManager?.showDialog(
                AlertDialogBuilder()
                    .I(R.string.headphone_warning_title)
                    .v(R.string.headphone_warning_message)
                    .F(R.string.headphone_continue)
                    .E { _, _ ->
                        Logger.debug("CaptionManager", "showHeadphoneWarningDialog: onPositive")
                        onAsyncGetter.onGet()
                    }
                    .B(R.string.close)
                    .A { _, _ ->
                        Logger.debug("CaptionManager", "showHeadphoneWarningDialog: onNegative")
                    }
            )
        }
    }
}
