/*
 * Replays a single Scaffold call. The function object keeps every argument of that call, and when
 * invoked with a composer it calls BadgeKt.Scaffold_TvnljyQ again with those arguments.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

/**
 * The changed parameter is not stored. Each replay uses a fixed mask passed through
 * updateChangedFlags instead.
 */
class `ScaffoldKt$$ExternalSyntheticLambda1`(
    modifier: Modifier,
    firstPart: Function2<Any?, Any?, Any?>,
    secondPart: ComposableLambdaImpl,
    thirdPart: Function2<Any?, Any?, Any?>,
    fourthPart: Function2<Any?, Any?, Any?>,
    option: Int,
    firstValue: Long,
    secondValue: Long,
    insets: WindowInsets,
    content: ComposableLambdaImpl,
    changed: Int,
) : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Modifier = modifier
    @JvmField val `f$1`: Function2<Any?, Any?, Any?> = firstPart
    @JvmField val `f$2`: ComposableLambdaImpl = secondPart
    @JvmField val `f$3`: Function2<Any?, Any?, Any?> = thirdPart
    @JvmField val `f$4`: Function2<Any?, Any?, Any?> = fourthPart
    /**
     * The option is stored as a byte and widened back with toInt, so only values from -128 to 127
     * come back unchanged.
     */
    @JvmField val `f$5`: Byte = option.toByte()
    @JvmField val `f$6`: Long = firstValue
    @JvmField val `f$7`: Long = secondValue
    @JvmField val `f$8`: WindowInsets = insets
    @JvmField val `f$9`: ComposableLambdaImpl = content

    /**
     * The changedFlags argument is ignored. The first argument must be a Composer, or the cast
     * fails.
     */
    override fun invoke(composerArg: Any?, changedFlags: Any?): Any? {
        val composer = composerArg as Composer
        val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(805306753)
        BadgeKt.Scaffold_TvnljyQ(
            this.`f$0`,
            this.`f$1`,
            this.`f$2`,
            this.`f$3`,
            this.`f$4`,
            this.`f$5`.toInt(),
            this.`f$6`,
            this.`f$7`,
            this.`f$8`,
            this.`f$9`,
            composer,
            updateChangedFlags,
        )
        return Unit
    }
}
