/*
 * Bundles eleven small suspend bodies into one two-argument SuspendLambda, and the kind byte picks
 * the body in create, invoke and invokeSuspend alike. A caller passes an argument and a
 * continuation to invoke, which builds a fresh instance carrying $startState and kind, and most
 * kinds store the argument in L$0. invokeSuspend then reads L$0 and $startState for the chosen
 * body. The bodies run from a version check on two Data values, through preference edits and a
 * cursor job swap, to launching refresh coroutines for view models. None of the bodies returns the
 * suspension marker, so each call runs through in one pass.
 */
package androidx.datastore.core

import androidx.compose.animation.SharedElement
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.work.`CoroutineWorker$startWork$1`
import icu.thesauna.modrinthmobile.data.repository.SettingsRepository
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.DisplayCurrency
import icu.thesauna.modrinthmobile.ui.auth.AuthUiState
import icu.thesauna.modrinthmobile.ui.auth.AuthViewModel
import icu.thesauna.modrinthmobile.ui.earnings.EarningsViewModel
import icu.thesauna.modrinthmobile.ui.earnings.`EarningsViewModel$refresh$1`
import icu.thesauna.modrinthmobile.ui.home.HomeViewModel
import icu.thesauna.modrinthmobile.ui.home.`HomeViewModel$refresh$1`
import icu.thesauna.modrinthmobile.ui.home.`HomeViewModel$refresh$1$1$2`
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailViewModel
import icu.thesauna.modrinthmobile.ui.projects.`ProjectsViewModel$refresh$1`
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.text.StringsKt
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.JobSupportKt
import kotlinx.coroutines.StandaloneCoroutine
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`

// Several merged suspend lambdas; kind selects which body runs.
@Suppress("UNCHECKED_CAST")
class `DataStoreImpl$data$1$3`(
    @JvmField var `L$0`: Any?,
    @JvmField val `$startState`: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Byte
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Leaves L$0 null, so the caller or create must fill it before invokeSuspend casts it.
     */
    constructor(startState: Any?, continuation: Continuation<*>?, kind: Byte) :
        this(null, startState, continuation, kind)

    /**
     * Kinds 1, 7 and 10 copy this instance's own L$0 and ignore value, while every other kind
     * stores value into the new instance's L$0.
     */
    override fun create(`value`: Any?, completion: Continuation<*>?): Continuation<*> {
        when (kind.toInt()) {
            0 -> {
                // Kind 0 keeps the candidate Data here, and $startState holds the Data it is
                // compared against.
                return `DataStoreImpl$data$1$3`(`$startState`, completion, 0.toByte()).apply { `L$0` = value }
            }
            1 -> {
                return `DataStoreImpl$data$1$3`(
                    `L$0`,
                    `$startState`,
                    completion,
                    1.toByte()
                )
            }
            2 -> {
                return `DataStoreImpl$data$1$3`(
                    `$startState`,
                    completion,
                    2.toByte()
                ).also { it.`L$0` = value }
            }
            3 -> {
                return `DataStoreImpl$data$1$3`(
                    `$startState`,
                    completion,
                    3.toByte()
                ).also { it.`L$0` = value }
            }
            4 -> {
                return `DataStoreImpl$data$1$3`(`$startState`, completion, 4.toByte()).also { it.`L$0` = value }
            }
            5 -> {
                return `DataStoreImpl$data$1$3`(`$startState`, completion, 5.toByte()).also { it.`L$0` = value }
            }
            6 -> {
                return `DataStoreImpl$data$1$3`(`$startState`, completion, 6.toByte()).also { it.`L$0` = value }
            }
            7 -> {
                return `DataStoreImpl$data$1$3`(
                    `L$0`,
                    `$startState`,
                    completion,
                    7.toByte()
                )
            }
            8 -> {
                return `DataStoreImpl$data$1$3`(`$startState`, completion, 8.toByte()).also { it.`L$0` = value }
            }
            9 -> {
                return `DataStoreImpl$data$1$3`(`$startState`, completion, 9.toByte()).also { it.`L$0` = value }
            }
            else -> {
                return `DataStoreImpl$data$1$3`(
                    `L$0`,
                    `$startState`,
                    completion,
                    10.toByte()
                )
            }
        }
    }

    /**
     * p1 is the lambda argument and p2 the continuation; kinds 1, 4, 5, 6, 7 and 10 drop the
     * body's result and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind.toInt()) {
            0 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            1 -> { (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit); Unit }
            2 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            3 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            4 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit).let { Unit }
            5 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit).let { Unit }
            6 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit).let { Unit }
            // Kinds 7 and 10 bypass create and reuse this instance's L$0, so p1 is never read for
            // them.
            7 -> { `DataStoreImpl$data$1$3`(`L$0`, `$startState`, p2 as Continuation<*>, 7.toByte()).invokeSuspend(Unit); Unit }
            8 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            9 -> (create(p1, p2 as Continuation<*>) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            else -> { `DataStoreImpl$data$1$3`(`L$0`, `$startState`, p2 as Continuation<*>, 10.toByte()).invokeSuspend(Unit); Unit }
        }
    }

    public override fun invokeSuspend(`result`: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                ResultKt.throwOnFailure(`result`)
                // Returns true only when L$0 is a Data whose version is at most that of
                // $startState. For example, versions 3 and 5 give true, 6 and 5 give false, and a
                // null or non-Data L$0 gives false.
                return (`L$0` as? Data<*>)?.let {
                    val newData = `$startState` as Data<*>
                    it.version <= newData.version
                } ?: false
            }
            1 -> {
                ResultKt.throwOnFailure(`result`)
                val owner = `L$0` as SharedElement
                // The shared element's key leaves its scope's map only once no entries remain for
                // it.
                if (owner.get_allEntries().isEmpty()) {
                    owner.scope.sharedElements.remove(owner.key)
                }
                return Unit
            }
            2 -> {
                ResultKt.throwOnFailure(`result`)
                val scope = `L$0` as CoroutineScope
                val cursorAnimationState = `$startState` as CursorAnimationState
                // Clears the slot before launching, and the old job is passed to the new
                // coroutine.
                val oldJob = cursorAnimationState.animationJob.getAndSet(null) as Job?
                val animationJob = cursorAnimationState.animationJob
                // The new coroutine is launched before it is published, so it may already be
                // running when the store below is tried.
                val newJob = DelayKt.`launch$default`(
                    scope,
                    null,
                    `SimpleActor$offer$2`(oldJob, cursorAnimationState, null, 4.toByte()),
                    3
                )
                var started = false
                // Publish the new job only if no other job has been stored meanwhile
                while (true) {
                    // The store succeeds only if the slot is still null. If another job is there,
                    // the loop returns false and leaves that job in place. If the slot reads null
                    // again after a failed store, the loop retries.
                    if (animationJob.compareAndSet(null, newJob)) {
                        started = true
                    } else if (animationJob.get() == null) {
                        continue
                    }
                    return started
                }
            }
            3 -> {
                ResultKt.throwOnFailure(`result`)
                // A missing ContinuationInterceptor fails at the non-null assertion below, so this
                // body needs a scope that carries a dispatcher.
                val coroutineContext: CoroutineContext = (`L$0` as CoroutineScope).coroutineContext
                val key = ContinuationInterceptor.Key
                val element = coroutineContext[key]
                val dispatcher = element!! as CoroutineDispatcher
                val support: JobSupport = DelayKt.`CompletableDeferred$default`()
                // The update block gets the deferred and the caller's function, so finishing it
                // completes the deferred that is polled below.
                val block = `DataStoreImpl$updateData$2`(support, `$startState` as Function2<*, *, *>, null, 17.toByte())
                val context = CoroutineContextKt.foldCopies(EmptyCoroutineContext, dispatcher, true)
                val scheduler = Dispatchers.Default
                // Dispatchers.Default is added only when the folded context has no interceptor and
                // is not already Default.
                val context1 = if (context != scheduler && context[key] == null) context.plus(scheduler) else context
                val coroutine: AbstractCoroutine<Unit> = StandaloneCoroutine(context1, true)
                // UNDISPATCHED starts the block on this thread at once, so the deferred may
                // already be complete before the loop below.
                coroutine.start(CoroutineStart.UNDISPATCHED, coroutine, block)
                var outcome: Any? = null
                while (support.`getState$kotlinx_coroutines_core`() is Incomplete) {
                    try {
                        // While the deferred is incomplete, this blocks on the dispatcher until
                        // the waiting coroutine finishes and returns its value.
                        outcome = BuildersKt.runBlocking(
                            dispatcher,
                            `CoroutineWorker$startWork$1`(support, null, 12.toByte())
                        )
                    } catch (e: InterruptedException) {
                        // An interrupt only restarts the wait, and the deferred is checked again.
                        continue
                    }
                    return outcome
                }
                // Reached only when the deferred finished during the undispatched start.
                val finalState = support.`getState$kotlinx_coroutines_core`()
                if (finalState !is Incomplete) {
                    // A failed deferred rethrows its own cause instead of returning a value.
                    if (finalState is CompletedExceptionally) {
                        throw finalState.cause
                    }
                    outcome = JobSupportKt.unboxState(finalState)
                } else {
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("This job has not completed yet")
                }
                return outcome
            }
            4 -> {
                val preferences = `L$0` as MutablePreferences
                ResultKt.throwOnFailure(`result`)
                val analyticsProject = `$startState` as String
                // A blank name, such as "   ", removes the stored key instead of saving
                // whitespace.
                if (StringsKt.isBlank(analyticsProject)) {
                    preferences.remove(SettingsRepository.ANALYTICS_PROJECT)
                } else {
                    preferences.set(SettingsRepository.ANALYTICS_PROJECT, analyticsProject)
                }
                return Unit
            }
            5 -> {
                val preferences = `L$0` as MutablePreferences
                ResultKt.throwOnFailure(`result`)
                // Stores the style's persistedValue rather than the enum itself.
                preferences.set(SettingsRepository.COUNT_STYLE, (`$startState` as CountStyle).persistedValue)
                return Unit
            }
            6 -> {
                val preferences = `L$0` as MutablePreferences
                ResultKt.throwOnFailure(`result`)
                // Stores the currency's code under the CURRENCY key.
                preferences.set(SettingsRepository.CURRENCY, (`$startState` as DisplayCurrency).code)
                return Unit
            }
            7 -> {
                ResultKt.throwOnFailure(`result`)
                // The token passed to tokenPasted comes only from the literal checked here, and
                // the call is skipped while the UI state is verifying.
                if (!StringsKt.isBlank("") &&
                    !((`$startState` as androidx.compose.runtime.State<*>).value as AuthUiState).verifying
                ) {
                    (`L$0` as AuthViewModel).tokenPasted("")
                }
                return Unit
            }
            8 -> {
                val scope = `L$0` as CoroutineScope
                ResultKt.throwOnFailure(`result`)
                val model = `$startState` as EarningsViewModel
                // Three refreshes run at once in the scope and do not wait for each other.
                DelayKt.`launch$default`(scope, null, `ProjectsViewModel$refresh$1`(model, null, 1.toByte()), 3)
                DelayKt.`launch$default`(scope, null, `EarningsViewModel$refresh$1`(model, null, 3.toByte()), 3)
                // Only the last launched Job is returned, so the caller cannot wait on the first
                // two through this value.
                return DelayKt.`launch$default`(scope, null, `EarningsViewModel$refresh$1`(model, null, 4.toByte()), 3)
            }
            9 -> {
                val scope = `L$0` as CoroutineScope
                ResultKt.throwOnFailure(`result`)
                val model = `$startState` as HomeViewModel
                // Four independent launches on the home model; they do not run in any fixed order.
                DelayKt.`launch$default`(scope, null, `DataStoreImpl$data$1`(model, null, 5.toByte()), 3)
                DelayKt.`launch$default`(scope, null, `HomeViewModel$refresh$1$1$2`(model, null, 0.toByte()), 3)
                DelayKt.`launch$default`(scope, null, `HomeViewModel$refresh$1$1$2`(model, null, 1.toByte()), 3)
                return DelayKt.`launch$default`(scope, null, `HomeViewModel$refresh$1`(model, null, 2.toByte()), 3)
            }
            else -> {
                // Rethrows a failure from the continuation's result before load runs with the
                // String taken from $startState.
                ResultKt.throwOnFailure(`result`)
                (`L$0` as ProjectDetailViewModel).load(`$startState` as String)
                return Unit
            }
        }
    }
}
