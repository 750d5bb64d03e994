/*
 * Carries many unrelated roles in one class: each constructor stores a kind tag and fills the four
 * generic fields with objects whose meaning depends on that role, and each method casts those
 * fields back to the types it expects. An instance only works with the methods that match the
 * constructor that built it. In the call-dispatch role, ready, running-async and running-sync
 * calls sit in ArrayDeques. Under the instance lock, ready calls are promoted within a total limit
 * and a per-host limit, then handed to a lazily created thread pool outside the lock. Other roles
 * cover animation specs, a scheduled executor, a ViewModel lookup, a run-once DataStore
 * initializer, a socket wrapper, emoji metadata loading and a URL-plus-factories builder whose
 * setters must run before build().
 */
package okhttp3

import android.content.Context
import android.graphics.Typeface
import androidx.compose.animation.AndroidFlingSpline
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.node.`LayoutNode$$ExternalSyntheticLambda2`
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda5`
import androidx.compose.ui.unit.Velocity
import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.`DataStoreImpl$InitDataStore$doRun$initData$1`
import androidx.datastore.core.`DataStoreImpl$writeActor$3`
import androidx.datastore.core.`SimpleActor$$ExternalSyntheticLambda0`
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.lifecycle.LegacySavedStateHandleController
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda0`
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.`WorkTimer$1`
import io.sentry.CancelledFuture
import io.sentry.CombinedScopeView
import io.sentry.ISentryExecutorService
import io.sentry.`Sentry$$ExternalSyntheticLambda5`
import io.sentry.`SentryExecutorService$$ExternalSyntheticLambda0`
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.`ActivityLifecycleIntegration$$ExternalSyntheticLambda1`
import io.sentry.android.core.AnrV2Integration
import io.sentry.util.AutoClosableReentrantLock
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.ClassReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealCall.AsyncCall
import okhttp3.internal.okHttpName
import okio.ByteString
import okio.Sink
import okio.Socket
import okio.Source
import okio.internal.DefaultSocket
import retrofit2.BuiltInConverters
import retrofit2.Platform
import retrofit2.converter.kotlinx.serialization.Factory

/**
 * Implements an animation spec, an executor service and a socket at once. Only the members
 * matching the instance's role are usable, because the others cast fields that hold something
 * else.
 */
class Dispatcher : VectorizedFiniteAnimationSpec<AnimationVector>, ISentryExecutorService, Socket {
    // Selects which of the merged behaviours this instance carries (used by toString()).
    @JvmField
    var kind: Byte = 0
    /**
     * In the call-dispatch role this is the ThreadPoolExecutor, left null until executorService()
     * creates it. Other roles store the scope, store, socket, Animations, DrawResult, Mutex,
     * metadata list, tracker, scheduled executor or OkHttpClient here.
     */
    @JvmField
    var executorServiceOrNull: Any? = null
    /**
     * In the call-dispatch role this is the queue of async calls waiting for a slot. Other roles
     * keep a lock, a deferred, a factory, the cached value vector, the base HttpUrl or the
     * codepoint char array here.
     */
    @JvmField
    var readyAsyncCalls: Any? = null
    /**
     * In the call-dispatch role these are the async calls currently handed to the executor, and
     * the per-host limit counts against them.
     */
    @JvmField
    var runningAsyncCalls: Any? = null
    /**
     * In the call-dispatch role these are the synchronous calls in flight. promoteAndExecute
     * removes a finished one from here.
     */
    @JvmField
    var runningSyncCalls: Any? = null

    /**
     * Stores all four fields exactly as given, with no checks, so the caller decides what each
     * slot means.
     */
    constructor(executorServiceOrNull: Any?, readyAsyncCalls: Any?, runningAsyncCalls: Any?, runningSyncCalls: Any?, kind: Byte) {
        this.kind = kind
        this.executorServiceOrNull = executorServiceOrNull
        this.readyAsyncCalls = readyAsyncCalls
        this.runningAsyncCalls = runningAsyncCalls
        this.runningSyncCalls = runningSyncCalls
    }

    /**
     * Sets up the actor role. The unlimited channel means sends never wait for capacity. A
     * completion handler receiving onComplete, this instance and onUndeliveredElement is
     * registered only if the scope's context holds a Job; without one, no handler is attached.
     */
    constructor(
        scope: CoroutineScope,
        onComplete: `RoomDatabase$$ExternalSyntheticLambda0`,
        onUndeliveredElement: `SaversKt$$ExternalSyntheticLambda5`,
        consumeMessage: `DataStoreImpl$writeActor$3`
    ) {
        kind = 8
        executorServiceOrNull = scope
        readyAsyncCalls = consumeMessage
        runningAsyncCalls = Channel<Any?>(Channel.UNLIMITED)
        runningSyncCalls = androidx.work.Data.Builder(7.toByte())
        val job = scope.coroutineContext[Job]
        job?.invokeOnCompletion(`SimpleActor$$ExternalSyntheticLambda0`(onComplete, this, onUndeliveredElement, 0.toByte()))
    }

    /**
     * Sets up the ViewModel lookup role. The object in runningSyncCalls serves only as the monitor
     * that getViewModel synchronizes on.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: CreationExtras) {
        kind = 10
        executorServiceOrNull = store
        readyAsyncCalls = factory
        runningAsyncCalls = defaultExtras
        runningSyncCalls = ByteString.Companion(16.toByte())
    }

    /**
     * Sets up the scheduled-executor role. The lock guards close() and isClosed(). Options may be
     * null, and then the rejection warnings in prewarm, schedule and submit are not logged.
     */
    constructor(executorServiceOrNull: ScheduledThreadPoolExecutor, sentryOptions: SentryOptions?) {
        kind = 11
        readyAsyncCalls = AutoClosableReentrantLock()
        runningAsyncCalls = `SentryExecutorService$$ExternalSyntheticLambda0`(0.toByte())
        this.executorServiceOrNull = executorServiceOrNull
        runningSyncCalls = sentryOptions
    }

    /**
     * Kind 1 leaves every field null for getInstance to fill. Kind 6 stores a lambda built with
     * this instance. Kind 14 gets two lists for build(). Every other kind not listed gets three
     * empty ArrayDeques for call dispatch, with the executor left null for lazy creation.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {

            1 -> Unit

            6 -> runningAsyncCalls = `LayoutNode$$ExternalSyntheticLambda2`(this, 24.toByte())

            11 -> {
                // Same state as the executor constructor without options.
                readyAsyncCalls = AutoClosableReentrantLock()
                runningAsyncCalls = `SentryExecutorService$$ExternalSyntheticLambda0`(0.toByte())
                // This is a scheduled pool with a core size of one.
                executorServiceOrNull = ScheduledThreadPoolExecutor(1, `WorkTimer$1`(2.toByte()))
                runningSyncCalls = null
            }

            14 -> {
                // Holds converter factories appended by addConverterFactory; build() places them
                // after the built-in converter and before the defaults.
                runningAsyncCalls = ArrayList<Any?>()
                runningSyncCalls = ArrayList<Any?>()
            }

            else -> {
                // Each of the three deques starts empty; promoteAndExecute assumes all three are
                // present.
                readyAsyncCalls = ArrayDeque<Any?>()
                runningAsyncCalls = ArrayDeque<Any?>()
                runningSyncCalls = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Delegates to the executor constructor, supplying a fresh single-thread scheduled pool.
     */
    constructor(sentryOptions: SentryOptions) : this(
        ScheduledThreadPoolExecutor(
            1,
            `WorkTimer$1`(2.toByte())
        ),
        sentryOptions
    )

    /**
     * The two fields not set here stay null. The FloatAnimationSpec constructor uses this with
     * kind 3, and the three vector caches start null and are filled on first use.
     */
    constructor(executorServiceOrNull: Any?, kind: Byte) {
        this.kind = kind
        this.executorServiceOrNull = executorServiceOrNull
    }

    /**
     * Loads emoji metadata. For each list entry it records the entry's codepoint in a char array
     * and inserts the entry into the root node over its whole codepoint sequence.
     */
    constructor(typeface: Typeface, emojiLookup: MetadataList) {
        kind = 9
        runningSyncCalls = typeface
        executorServiceOrNull = emojiLookup
        runningAsyncCalls = MetadataRepo.Node(1024)
        // Flatbuffer field 6 is the entry list. __offset returns 0 when the field is absent; the
        // count then stays 0 and both the array and the loop are empty.
        val offset = emojiLookup.__offset(6)
        var count = 0
        if (offset != 0) {
            val index = offset + emojiLookup.bb_pos
            count = (emojiLookup.bb as ByteBuffer).getInt(index + (emojiLookup.bb as ByteBuffer).getInt(index))
        }
        readyAsyncCalls = CharArray(count * 2)
        // The same list length is read again to bound the loop, from the same buffer, so it equals
        // count.
        val offset1 = emojiLookup.__offset(6)
        var count2 = 0
        if (offset1 != 0) {
            val index = offset1 + emojiLookup.bb_pos
            count2 = (emojiLookup.bb as ByteBuffer).getInt(index + (emojiLookup.bb as ByteBuffer).getInt(index))
        }
        for (cp in 0 until count2) {
            val metadata = TypefaceEmojiRasterizer(this, cp)
            val item = metadata.getMetadataItem()
            // Field 4 of the item is the codepoint written into the array; when it is absent, 0 is
            // written.
            val offsetCp = item.__offset(4)
            Character.toChars(
                if (offsetCp != 0) {
                    (item.bb as ByteBuffer).getInt(offsetCp + item.bb_pos)
                } else {
                    0
                },
                (readyAsyncCalls as CharArray),
                cp * 2
            )
            val item2 = metadata.getMetadataItem()
            // Field 16 is the item's codepoint-sequence vector. Its length is read here for the
            // check.
            val offset2 = item2.__offset(16)
            var countLen = 0
            if (offset2 != 0) {
                val index = offset2 + item2.bb_pos
                countLen = (item2.bb as ByteBuffer).getInt(index + (item2.bb as ByteBuffer).getInt(index))
            }
            // put receives start 0 and end length-1; for example, a 2-codepoint sequence gives
            // 0..1. A zero length would give end -1, so require throws IllegalArgumentException
            // first.
            require(countLen > 0) { "invalid metadata codepoint length" }
            (runningAsyncCalls as MetadataRepo.Node).put(
                metadata,
                0,
                item2.__offset(16).let { if (it != 0) (item2.bb as ByteBuffer).getInt(it + item2.bb_pos + (item2.bb as ByteBuffer).getInt(it + item2.bb_pos)) else 0 } - 1
            )
        }
    }

    /**
     * Wraps a java.net.Socket. The source and sink are built around this instance and are returned
     * by the source and sink properties.
     */
    @Throws(IOException::class)
    constructor(socket: java.net.Socket) {
        kind = 13
        executorServiceOrNull = socket
        readyAsyncCalls = AtomicInteger()
        runningAsyncCalls = DefaultSocket.SocketSource(this)
        runningSyncCalls = DefaultSocket.SocketSink(this)
    }

    /**
     * Records only the parse result type; there is no dump.
     */
    constructor(type: AnrV2Integration.ParseResult.Type) {
        kind = 12
        executorServiceOrNull = type
        readyAsyncCalls = null
        runningAsyncCalls = null
        runningSyncCalls = null
    }

    /**
     * Records the result type with the raw dump bytes, which may be null.
     */
    constructor(type: AnrV2Integration.ParseResult.Type, dump: ByteArray?) {
        kind = 12
        executorServiceOrNull = type
        readyAsyncCalls = dump
        runningAsyncCalls = null
        runningSyncCalls = null
    }

    /**
     * The Mutex and deferred make runIfNeeded execute doRun at most once successfully. toList
     * copies initTasks, so later changes to the caller's list are not seen.
     */
    constructor(dataStore: DataStoreImpl<*>, initTasks: List<*>) {
        kind = 7
        runningSyncCalls = dataStore
        executorServiceOrNull = Mutex()
        readyAsyncCalls = CompletableDeferred<Unit>()
        runningAsyncCalls = initTasks.toList()
    }

    /**
     * Builds four observable states from packed Long values. readyAsyncCalls and runningSyncCalls
     * both start from offset, while runningAsyncCalls starts from offset1.
     */
    constructor(size: Long, offset: Long, offset1: Long) {
        kind = 2
        executorServiceOrNull = mutableStateOf(Size(size))
        readyAsyncCalls = mutableStateOf(Offset(offset))
        runningAsyncCalls = mutableStateOf(Offset(offset1))
        runningSyncCalls = mutableStateOf(Offset(offset))
    }

    /**
     * Builds the fling spec with kind 3. The wrapped DrawResult is read back by
     * getVelocityFromNanos.
     */
    constructor(spec: FloatAnimationSpec) : this(DrawResult(spec, 6.toByte()), 3.toByte())

    // Moves ready calls into the running set and hands them to the executor.
    fun promoteAndExecute(
        enqueuedCall: AsyncCall? = null,
        finishedCall: RealCall? = null,
        finishedAsyncCall: AsyncCall? = null
    ) {
        // Shutdown is sampled once, before the lock is taken. If the pool is already shut down,
        // every ready call is drained and failed rather than run.
        val shutdown = executorService().isShutdown
        val pool = synchronized(this) {
            // A finished synchronous call must still be in the running-sync deque; otherwise this
            // throws IllegalStateException.
            if (finishedCall != null && !(runningSyncCalls as ArrayDeque<RealCall>).remove(finishedCall)) {
                throw IllegalStateException("Call wasn't in-flight!")
            }
            if (finishedAsyncCall != null) {
                // The host counter is decremented before the removal check, so the count drops
                // even when the check then throws.
                finishedAsyncCall.callsPerHost.decrementAndGet()
                if (!(runningAsyncCalls as ArrayDeque<AsyncCall>).remove(finishedAsyncCall)) {
                    throw IllegalStateException("Call wasn't in-flight!")
                }
            }
            // The new call joins the ready queue. It then adopts the AtomicInteger of any running
            // or queued call to the same host, so all calls to one host share a single counter.
            if (enqueuedCall != null) {
                (readyAsyncCalls as ArrayDeque<AsyncCall>).add(enqueuedCall)
                val existingCall = findExistingCallWithHost((enqueuedCall.`this$0`.originalRequest.url as HttpUrl).host)
                if (existingCall != null) {
                    enqueuedCall.callsPerHost = existingCall.callsPerHost
                }
            }
            if ((finishedCall != null || finishedAsyncCall != null) && (shutdown || (runningAsyncCalls as ArrayDeque<*>).isEmpty())) {
                (runningSyncCalls as ArrayDeque<*>).isEmpty()
            }
            if (!shutdown) {
                // Scans ready calls in order and stops once 64 are running. A call whose host
                // already has 5 running stays queued while the scan continues, so a later call to
                // another host can overtake it. For example, with 63 running, one more is promoted
                // and the loop breaks.
                val executableCalls = ArrayList<AsyncCall>()
                val iterator = (readyAsyncCalls as ArrayDeque<AsyncCall>).iterator()
                while (iterator.hasNext()) {
                    val asyncCall = iterator.next()
                    if ((runningAsyncCalls as ArrayDeque<AsyncCall>).size >= 64) {
                        break
                    }
                    if (asyncCall.callsPerHost.get() < 5) {
                        iterator.remove()
                        asyncCall.callsPerHost.incrementAndGet()
                        executableCalls.add(asyncCall)
                        (runningAsyncCalls as ArrayDeque<AsyncCall>).add(asyncCall)
                    }
                }
                // The chosen calls are wrapped and returned out of the synchronized block, then
                // read through delegate after the lock is released.
                ConnectionPool(executableCalls)
            } else {
                val cancelledCalls = (readyAsyncCalls as ArrayDeque<AsyncCall>).toList()
                (readyAsyncCalls as ArrayDeque<AsyncCall>).clear()
                ConnectionPool(cancelledCalls)
            }
        }
        // The calls are started or failed outside the lock, so executor work and failure callbacks
        // never run while this instance's monitor is held.
        val calls = pool.delegate as List<AsyncCall>
        for (i in 0 until calls.size) {
            val asyncCall = calls[i]
            // When shut down, each drained call gets an InterruptedIOException, both in its
            // exchange cleanup and in its callback.
            if (shutdown) {
                val e = InterruptedIOException("executor rejected")
                e.initCause(null)
                asyncCall.`this$0`.`noMoreExchanges$okhttp`(e)
                asyncCall.responseCallback.callFailure(e)
            } else {
                val executor = executorService()
                val realCall = asyncCall.`this$0`
                var success = false
                try {
                    executor.execute(asyncCall)
                    success = true
                } catch (e: RejectedExecutionException) {
                    val ioe = InterruptedIOException("executor rejected")
                    ioe.initCause(e)
                    asyncCall.`this$0`.`noMoreExchanges$okhttp`(ioe)
                    asyncCall.responseCallback.callFailure(ioe)
                } finally {
                    if (!success) {
                        // A call that was not handed off is finished through its client's
                        // dispatcher. That removes it from the running deque, lowers its host
                        // count and triggers another promotion pass.
                        realCall.client.dispatcher.promoteAndExecute(finishedAsyncCall = asyncCall)
                    }
                }
            }
        }
    }

    /**
     * Appends to the kind 14 converter list; the order of calls sets the order of the user
     * factories in build().
     */
    fun addConverterFactory(factory: Factory) {
        (runningAsyncCalls as ArrayList<Any?>).add(factory)
    }

    /**
     * Checks running calls first, then ready ones, matching on exact host string equality. It
     * returns the first match, or null when none is found.
     */
    fun findExistingCallWithHost(host: String): AsyncCall? {
        for (call in (runningAsyncCalls as ArrayDeque<AsyncCall>)) {
            if ((call.`this$0`.originalRequest.url as HttpUrl).host == host) return call
        }
        for (call2 in (readyAsyncCalls as ArrayDeque<AsyncCall>)) {
            if ((call2.`this$0`.originalRequest.url as HttpUrl).host == host) return call2
        }
        return null
    }

    /**
     * runningAsyncCalls holds a function that returns null until a scope is attached; the null
     * case raises IllegalStateException with this message.
     */
    fun getCoroutineScope(): CoroutineScope {
        return (runningAsyncCalls as () -> CoroutineScope?).invoke()
            ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }

    /**
     * With a parent node present, the fling goes to the parent's onPostFling. Without one, it goes
     * to the node in readyAsyncCalls, and Velocity.Zero is returned when that is null too.
     */
    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity {
        val parent = (executorServiceOrNull as NestedScrollNode?)?.`getParentNestedScrollNode$ui`()
        return if (parent == null) {
            (readyAsyncCalls as NestedScrollNode?)?.onPostFling(consumed, available) ?: Velocity.Zero
        } else {
            (executorServiceOrNull as NestedScrollNode?)?.`getParentNestedScrollNode$ui`()
                ?.onPostFling(consumed, available) ?: Velocity.Zero
        }
    }

    /**
     * Only a parent node can consume pre-fling velocity; with no parent, nothing is consumed.
     */
    suspend fun dispatchPreFling(available: Velocity): Velocity {
        val parent = (executorServiceOrNull as NestedScrollNode?)?.`getParentNestedScrollNode$ui`()
        return parent?.onPreFling(available) ?: Velocity.Zero
    }

    /**
     * When init tasks exist, the data is read under the coordinator lock through a block that
     * captures this instance. Otherwise it is read directly with false passed to the corruption
     * handler. Either result is then pushed into the in-memory cache.
     */
    suspend fun doRun() {
        val dataStore = runningSyncCalls as DataStoreImpl<Any?>
        val initTasks = runningAsyncCalls as List<*>?
        val data: Data<Any?> = if (initTasks != null && !initTasks.isEmpty()) {
            dataStore.coordinator.lock(`DataStoreImpl$InitDataStore$doRun$initData$1`(dataStore, this, null))
        } else {
            dataStore.readDataOrHandleCorruption(false)
        }
        dataStore.inMemoryCache.tryUpdate(data)
    }

    /**
     * The completion check before the mutex is the fast path. It is repeated inside because
     * another coroutine may have finished while this one waited. The deferred completes only after
     * doRun returns, so an exception leaves it open and the next call retries.
     */
    suspend fun runIfNeeded() {
        val didRun = readyAsyncCalls as CompletableDeferred<Unit>
        if (didRun.isCompleted) return
        (executorServiceOrNull as Mutex).withLock {
            if (didRun.isCompleted) return@withLock
            doRun()
            didRun.complete(Unit)
        }
    }

    fun baseUrl(baseUrl: String) {
        val httpUrl = HttpUrl.Builder()
            .also { builder ->
                builder.`parse$okhttp`(null, baseUrl)
            }
            .build()
        if ("" == httpUrl.pathSegments[httpUrl.pathSegments.size - 1]) {
            this.readyAsyncCalls = httpUrl
        } else {
            // When rejected, the URL and this message go to a helper, and any previously stored
            // base URL stays as it was.
            `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m(httpUrl, "baseUrl must end in /: ")
        }
    }

    /**
     * Runs under the same lock as isClosed. It shuts down, waits up to timeoutMs, then forces
     * shutdownNow if tasks remain. An interrupt also forces shutdownNow and restores the thread's
     * interrupt flag. An executor that is already shut down is left alone.
     */
    override fun close(timeoutMs: Long) {
        val executor: ScheduledThreadPoolExecutor = executorServiceOrNull as ScheduledThreadPoolExecutor
        (readyAsyncCalls as AutoClosableReentrantLock).acquire().use {
            if (!executor.isShutdown) {
                executor.shutdown()
                try {
                    if (!executor.awaitTermination(timeoutMs, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    executor.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Synchronized so the pool is created once. It has no core threads, an unbounded maximum and a
     * 60-second idle timeout. The SynchronousQueue hands each task straight to an idle or new
     * thread. The created pool is stored and reused on later calls.
     */
    @Synchronized
    fun executorService(): ExecutorService {
        return (executorServiceOrNull as ThreadPoolExecutor?) ?: ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, SynchronousQueue<Runnable>(),
            `_UtilJvmKt$$ExternalSyntheticLambda1`("$okHttpName Dispatcher", false)
        ).also { executorServiceOrNull = it }
    }

    /**
     * Returns the longest per-dimension duration; for example, dimensions of 100 ms and 250 ms
     * give 250 ms in nanoseconds. The number of dimensions comes from initialValue.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        val size = initialValue.`getSize$animation_core`()
        var duration: Long = 0
        for (i in 0 until size) {
            val animationDuration = (executorServiceOrNull as Animations).get(i)
            duration = maxOf(
                duration, animationDuration.getDurationNanos(
                    initialValue.`get$animation_core`(i),
                    targetValue.`get$animation_core`(i),
                    initialVelocity.`get$animation_core`(i)
                )
            )
        }
        return duration
    }

    /**
     * The result vector is created once from initialVelocity's shape, cached in runningSyncCalls
     * and overwritten on every call, so a vector returned earlier changes when this is called
     * again.
     */
    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        var endVelocityVector = runningSyncCalls as AnimationVector?
        if (endVelocityVector == null) {
            endVelocityVector = initialVelocity.`newVector$animation_core`()
            runningSyncCalls = endVelocityVector
        }
        val size = endVelocityVector.`getSize$animation_core`()
        for (i in 0 until size) {
            val v = endVelocityVector ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
            v.`set$animation_core`(
                (executorServiceOrNull as Animations).get(i).getEndVelocity(
                    initialValue.`get$animation_core`(i),
                    targetValue.`get$animation_core`(i),
                    initialVelocity.`get$animation_core`(i)
                ), i
            )
        }
        return endVelocityVector ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
    }

    /**
     * Returns the sink built by the socket constructor.
     */
    override val sink: Sink
        get() = runningSyncCalls as DefaultSocket.SocketSink

    override val source: Source
        get() = runningAsyncCalls as DefaultSocket.SocketSource

    /**
     * Same caching pattern as getEndVelocity, but the value vector lives in readyAsyncCalls and is
     * shaped from initialValue.
     */
    override fun getValueFromNanos(playTime: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        var valueVector = readyAsyncCalls as AnimationVector?
        if (valueVector == null) {
            valueVector = initialValue.`newVector$animation_core`()
            readyAsyncCalls = valueVector
        }
        val size = valueVector.`getSize$animation_core`()
        for (i in 0 until size) {
            val v = valueVector ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            v.`set$animation_core`(
                (executorServiceOrNull as Animations).get(i).getValueFromNanos(
                    playTime,
                    initialValue.`get$animation_core`(i),
                    targetValue.`get$animation_core`(i),
                    initialVelocity.`get$animation_core`(i)
                ), i
            )
        }
        return valueVector ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
    }

    /**
     * The velocity vector is cached in runningAsyncCalls and shared with the three-argument
     * overload below.
     */
    override fun getVelocityFromNanos(playTime: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        var velocityVector = runningAsyncCalls as AnimationVector?
        if (velocityVector == null) {
            velocityVector = initialVelocity.`newVector$animation_core`()
            runningAsyncCalls = velocityVector
        }
        val size = velocityVector.`getSize$animation_core`()
        for (i in 0 until size) {
            val v = velocityVector ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            v.`set$animation_core`(
                (executorServiceOrNull as Animations).get(i).getVelocityFromNanos(
                    playTime,
                    initialValue.`get$animation_core`(i),
                    targetValue.`get$animation_core`(i),
                    initialVelocity.`get$animation_core`(i)
                ), i
            )
        }
        return velocityVector ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    /**
     * Converts the time to milliseconds and takes the fraction of the fling's duration elapsed,
     * using 1.0 for a zero duration. Velocity is sign times coefficient times distance divided by
     * duration, times 1000, giving units per second. For example, distance 500, duration 250 ms
     * and coefficient 0.5 give 1000.
     */
    fun getVelocityFromNanos(timeNanos: Long, initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        var velocityVector = runningAsyncCalls as AnimationVector?
        if (velocityVector == null) {
            velocityVector = initialValue.`newVector$animation_core`()
            runningAsyncCalls = velocityVector
        }
        val size = velocityVector.`getSize$animation_core`()
        for (i in 0 until size) {
            val v = velocityVector ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            val drawResult = executorServiceOrNull as DrawResult
            val v1 = initialVelocity.`get$animation_core`(i)
            val durationMillis = timeNanos / 1000000L
            val flingInfo = (drawResult.block as FlingCalculator).flingInfo(v1)
            val duration = flingInfo.duration
            val velocityCoefficient = AndroidFlingSpline.flingPosition(
                if (duration > 0L) durationMillis.toFloat() / duration else 1.0f
            ).velocityCoefficient
            v.`set$animation_core`(
                Math.signum(flingInfo.initialVelocity) * velocityCoefficient * flingInfo.distance / duration * 1000.0f, i
            )
        }
        return velocityVector ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    /**
     * Under the monitor, a stored model of the requested class is reused; a
     * SavedStateViewModelFactory with a lifecycle also gets its handle attached. Otherwise,
     * including when nothing is stored, a new model is created with the key added to a copy of the
     * default extras. The new model replaces and clears any model previously under that key.
     */
    fun `getViewModel$lifecycle_viewmodel`(reference: ClassReference, key: String): ViewModel {
        var model: ViewModel?
        val mLock = runningSyncCalls as ByteString.Companion
        synchronized(mLock) {
            model = (executorServiceOrNull as ViewModelStore).map[key] as ViewModel?
            if (reference.isInstance(model)) {
                val factoryObj = readyAsyncCalls as ViewModelProvider.Factory
                if (factoryObj is SavedStateViewModelFactory) {
                    val lifecycle = factoryObj.lifecycle
                    if (lifecycle != null) {
                        val registry = factoryObj.savedStateRegistry
                        LegacySavedStateHandleController.attachHandleIfNeeded(model!!, registry, lifecycle)
                    }
                }
            } else {
                val creationExtras = MutableCreationExtras(runningAsyncCalls as CreationExtras)
                creationExtras.extras.put(ViewModelProvider.VIEW_MODEL_KEY, key)
                val factory = readyAsyncCalls as ViewModelProvider.Factory
                // If the factory does not implement an overload, AbstractMethodError moves
                // creation to the class-and-extras overload, then to the class-only overload.
                try {
                    model = factory.create(reference, creationExtras)
                } catch (e: AbstractMethodError) {
                    try {
                        model = factory.create(reference.java, creationExtras)
                    } catch (e2: AbstractMethodError) {
                        model = factory.create(reference.java)
                    }
                }
                (executorServiceOrNull as ViewModelStore).map.put(key, model!!)?.`clear$lifecycle_viewmodel`()
            }
        }
        return model!!
    }

    /**
     * Reads the shutdown state under the lock used by close(), so it cannot interleave with a
     * close in progress.
     */
    override fun isClosed(): Boolean {
        val executor: ScheduledThreadPoolExecutor = executorServiceOrNull as ScheduledThreadPoolExecutor
        (readyAsyncCalls as AutoClosableReentrantLock).acquire().use {
            return executor.isShutdown
        }
    }

    /**
     * Submits one task that captures this instance. A rejection is logged as a warning when
     * options exist and is never rethrown.
     */
    override fun prewarm() {
        val executor: ScheduledThreadPoolExecutor = executorServiceOrNull as ScheduledThreadPoolExecutor
        try {
            executor.submit(`Sentry$$ExternalSyntheticLambda5`(this, 14.toByte()))
            return
        } catch (e: RejectedExecutionException) {
            val sentryOptions = runningSyncCalls as SentryOptions?
            sentryOptions?.logger?.log(SentryLevel.WARNING, "Prewarm task rejected from $executor", e)
        }
    }

    /**
     * Schedules only while fewer than 271 tasks are queued. Otherwise it logs a warning and
     * returns an already-cancelled future instead of throwing.
     */
    override fun schedule(delayMs: Long, runnable: Runnable): Future<*> {
        val executor: ScheduledThreadPoolExecutor = executorServiceOrNull as ScheduledThreadPoolExecutor
        if (executor.queue.size < 271) {
            return executor.schedule(runnable, delayMs, TimeUnit.MILLISECONDS)
        }
        (runningSyncCalls as SentryOptions?)?.logger?.log(SentryLevel.WARNING, "Task $runnable rejected from $executor")
        return CancelledFuture()
    }

    /**
     * Applies the same queue limit and cancelled-future result as schedule.
     */
    override fun submit(runnable: Runnable): Future<*> {
        val executor: ScheduledThreadPoolExecutor = executorServiceOrNull as ScheduledThreadPoolExecutor
        if (executor.queue.size < 271) {
            return executor.submit(runnable)
        }
        (runningSyncCalls as SentryOptions?)?.logger?.log(SentryLevel.WARNING, "Task $runnable rejected from $executor")
        return CancelledFuture()
    }

    /**
     * Only the socket role prints its wrapped socket; every other kind uses the default identity
     * string.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            13 -> (executorServiceOrNull as java.net.Socket).toString()
            else -> super.toString()
        }
    }

    /**
     * Throws IllegalStateException when baseUrl never stored a URL, and falls back to a fresh
     * default client when none is set.
     */
    fun build(): Request {
        val builder = runningAsyncCalls as ArrayList<Any?>

        if (readyAsyncCalls as HttpUrl? == null) {
            error("Base URL required.")
        }
        var client = executorServiceOrNull as OkHttpClient?
        if (client == null) {
            client = OkHttpClient(OkHttpClient.Builder())
        }

        // Fetch the Android platform specific instances.
        val platform = Platform.callbackExecutor
        val retrofitKit = Platform.builtInFactories

        // Make a defensive copy of the adapters and add the default Call adapter and converter factories.
        val kit = ArrayList(runningSyncCalls as ArrayList<Any?>)

        // Add the platform specific call adapter.
        val defaultCallAdapterFactories = retrofitKit.createDefaultCallAdapterFactories(platform)
        // Call adapters end up as the user's list first, followed by the platform defaults.
        kit.addAll(defaultCallAdapterFactories)

        // Make a defensive copy of the converter factories and add the default converters.
        val defaultConverterFactories = retrofitKit.createDefaultConverterFactories()
        // Add the built-in converter factory first.
        val converterFactories = ArrayList<Any?>(1 + builder.size + defaultConverterFactories.size)
        // Converter order is the built-in converter, then the user factories, then the defaults;
        // both resulting lists are unmodifiable.
        converterFactories.add(BuiltInConverters(0.toByte()))
        converterFactories.addAll(builder)
        converterFactories.addAll(defaultConverterFactories)

        return Request(
            client,
            readyAsyncCalls as HttpUrl,
            Collections.unmodifiableList(converterFactories),
            Collections.unmodifiableList(kit),
            platform
        )
    }

    /**
     * Holds the process-wide tracker instance.
     */
    companion object {
        @JvmField
        var sInstance: Dispatcher? = null

        /**
         * Synchronized so that only one instance is ever built. The first call creates kind 1 with
         * four trackers on the application context, and later calls return it while ignoring their
         * arguments.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, pluginId: CombinedScopeView): Dispatcher {
            var instance = sInstance
            if (instance == null) {
                instance = Dispatcher(1.toByte())
                val appContext = context.applicationContext

                instance.executorServiceOrNull = BatteryChargingTracker(appContext, pluginId)
                instance.readyAsyncCalls = BatteryNotLowTracker(appContext, pluginId)
                instance.runningAsyncCalls = NetworkStateTracker(appContext, pluginId)
                instance.runningSyncCalls = StorageNotLowTracker(appContext, pluginId)
                sInstance = instance
            }
            return instance!!
        }
    }
}
