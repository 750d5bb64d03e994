/*
 * Combines two three-argument suspend bodies in one SuspendLambda, and kind picks between them.
 * Each body is a two-step state machine driven by the boolean label. invoke builds a fresh
 * instance and runs invokeSuspend. The first pass sets label and calls a suspending helper, and if
 * that helper suspends, the later resume takes the label-is-true branch. Kind 0 hands itself to
 * DataStoreImpl.decrementCollector, and kind 1 reads a FileReadScope's file through
 * runFileDiagnosticsIfNotCorruption unless the scope is closed.
 */
package androidx.datastore.core

import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`

// Two merged suspend lambdas; kind selects which body runs.
@Suppress("UNCHECKED_CAST")
class `DataStoreImpl$data$1$5` : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * False before the first pass and true once the helper has been called, so a resume skips the
     * call.
     */
    @JvmField
    public var label: kotlin.Boolean = false

    @JvmField
    public val kind: Byte

    /**
     * Kind 0 holds the DataStoreImpl here, and kind 1 holds the FileReadScope that invoke stores
     * from p1.
     */
    @JvmField
    public var `this$0`: Any? = null

    constructor(impl: DataStoreImpl<*>, continuation: Continuation<*>?) :
        super(3, continuation as Continuation<Any?>?) {
        kind = 0
        `this$0` = impl
    }

    constructor(arity: Int, continuation: Continuation<*>?) :
        super(arity, continuation as Continuation<Any?>?) {
        kind = 1
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind.toInt()) {
            // Kind 0 ignores p1 and p2 and only takes the continuation from p3.
            0 -> `DataStoreImpl$data$1$5`(`this$0` as DataStoreImpl<*>, p3 as Continuation<*>).invokeSuspend(Unit)
            else -> `DataStoreImpl$data$1$5`(3, p3 as Continuation<*>).also { it.`this$0` = p1 }.invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(`result`: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val started = this.label
                if (started) {
                    if (!started) {
                        `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(`result`)
                } else {
                    ResultKt.throwOnFailure(`result`)
                    val impl = `this$0` as DataStoreImpl<*>
                    this.label = true
                    // Passes this lambda as the continuation, so a suspended decrement resumes
                    // here with label already true.
                    if (impl.decrementCollector(this) == suspended) {
                        return suspended
                    }
                }
                // Both the finished first pass and a resume give Unit.
                return Unit
            }
            else -> {
                val started = this.label
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(`result`)
                        // On resume, the helper's result is returned as the body's value.
                        return `result`
                    }
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultKt.throwOnFailure(`result`)
                    val scope = `this$0` as FileReadScope<*>
                    this.label = true
                    // Reads only while the scope is open. A closed scope reaches the message call
                    // and then returns null.
                    if (!scope.closed.get()) {
                        var outcome = FileStorageKt.runFileDiagnosticsIfNotCorruption(
                            scope.file,
                            `FileReadScope$readData$2`(scope, null, 0.toByte()),
                            this
                        )
                        if (outcome == suspended) {
                            outcome = suspended
                        }
                        // Either the read's value or the suspension marker, which makes the caller
                        // wait for the resume.
                        return outcome
                    }
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("This scope has already been closed.")
                }
                return null
            }
        }
    }
}
