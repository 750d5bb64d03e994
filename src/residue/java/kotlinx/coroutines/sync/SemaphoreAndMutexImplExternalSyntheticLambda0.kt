/*
 * Runs one of fourteen unrelated three-argument bodies, chosen by the kind byte fixed at
 * construction and applied to the single captured object in f$0. Two cases release a semaphore or
 * unlock a mutex. Others forward a drag position or a cancellation cause, apply a text-field
 * selection request and return whether it was applied, or build a selection magnifier modifier.
 * The rest are composable content bodies for account, analytics, settings, wizard and
 * project-version screens; these take the composer as the second argument and change flags as the
 * third. Each case casts its captured value and arguments to fixed types, so a kind paired with
 * the wrong objects throws ClassCastException.
 */
package kotlinx.coroutines.sync

import androidx.collection.`ArrayMap$$ExternalSyntheticBUOutline0`
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.`TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.runtime.State
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda1`
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.recyclerview.widget.`OrientationHelper$1`
import androidx.room.`InvalidationTracker$$ExternalSyntheticLambda2`
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda0`
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.network.RateLimitTracker.Budget
import icu.thesauna.modrinthmobile.domain.model.AnalyticsResult
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.ui.account.AccountScreenKt
import icu.thesauna.modrinthmobile.ui.account.AccountViewModel
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsScreenKt
import icu.thesauna.modrinthmobile.ui.home.`HomeScreenKt$$ExternalSyntheticLambda1`
import icu.thesauna.modrinthmobile.ui.settings.SettingsScreenKt
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel
import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import java.time.Instant
import kotlin.collections.CollectionsKt__IterablesKt
import kotlin.math.max
import kotlin.math.min

/**
 * Several merged lambda bodies; [kind] selects which one [invoke] runs,
 * [`f$0`] holds the captured value.
 */
class `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(captured: Any?, kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Read only in invoke: values 0 to 12 each select their own case, and every other value,
     * including the 13 set by the secondary constructor, takes the else branch.
     */
    @JvmField
    val kind: Byte = kind

    /**
     * The type depends on kind, for example a semaphore, mutex, callback, text node, view model,
     * state, Instant, String or version, and the matching case casts it back.
     */
    @JvmField
    val `f$0`: Any? = captured

    /**
     * Builds the kind-13 variant, which reaches the else branch of invoke; only impl is stored,
     * and the owner argument is not kept.
     */
    constructor(impl: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(impl, 13)

    /**
     * Most cases return Unit, case 2 returns a Boolean telling whether the selection was applied,
     * and case 3 returns the built Modifier.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // rememberedValue returns this sentinel for an unfilled slot; cases 3 and 4 compare
        // against it by identity to decide when to create and store a value.
        val empty = Composer.Companion.Empty
        // Only case 2 changes this; it starts true, so an applied selection reports success.
        var handled = true
        val unit = Unit
        val captured = `f$0`
        when (kind.toInt()) {
            0 -> {
                // All three arguments are ignored; the call only forwards to release() on the
                // captured instance.
                val impl = captured as SemaphoreAndMutexImpl
                impl.release()
                return unit
            }
            1 -> {
                // Only the second argument is read, and the handler receives its position, not the
                // whole change.
                val onDrag = captured as Function1<Any?, Any?>
                val change = second as PointerInputChange
                onDrag.invoke(change.position)
                return unit
            }
            2 -> {
                val node = captured as CoreTextFieldSemanticsModifierNode
                var start = first as Int
                var end = second as Int
                // When false, start and end arrive as transformed-text offsets and are mapped back
                // to original offsets first, so the comparison with the current selection and the
                // length check both use original offsets.
                val relativeToOriginal = third as Boolean
                if (!relativeToOriginal) {
                    start = node.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = node.offsetMapping.transformedToOriginal(end)
                }
                // A disabled node applies nothing and returns false without touching the manager.
                if (node.enabled) {
                    val selection = node.value.selection
                    // A request equal to the current selection does nothing and returns false, so
                    // repeating the same range is not reported as handled.
                    if (start != selection.start || end != selection.end) {
                        val lower = min(start, end)
                        val none = HandleState.None
                        // Bounds check on original offsets: with text length 5, (2, 5) passes
                        // because an offset equal to the length is allowed, while (3, 6) or (-1,
                        // 2) fails.
                        if (lower >= 0 && max(start, end) <= node.value.annotatedString.text.length) {
                            // A non-collapsed range given in transformed offsets enters selection
                            // mode; a collapsed range, or one given in original offsets, instead
                            // hides the floating toolbar and clears the handles. Either way the
                            // new range is then pushed through onValueChange.
                            if (!relativeToOriginal && start != end) {
                                node.manager.enterSelectionMode(true)
                            } else {
                                val manager = node.manager
                                manager.updateFloatingToolbar(false)
                                manager.setHandleState(none)
                            }
                            // The text is kept and only the selection is replaced; the composition
                            // argument is passed as null.
                            node.state.onValueChange.invoke(
                                TextFieldValue(node.value.annotatedString, TextRange(start, end), null)
                            )
                        } else {
                            // Out-of-range requests still hide the toolbar and handles, but they
                            // leave the value untouched and return false.
                            val manager = node.manager
                            manager.updateFloatingToolbar(false)
                            manager.setHandleState(none)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }
            3 -> {
                val manager = captured as TextFieldSelectionManager
                val modifier = first as Modifier
                val composer = second as GapComposer
                // Paired with composer.end(false) before the return. The three rememberedValue
                // reads must happen in this same order on every composition, because remembered
                // slots are matched by position.
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize === empty) {
                    // The size state starts at IntSize(0L) and is created only on the first
                    // composition, then reused.
                    rememberedSize = Updater.`mutableStateOf$default`(IntSize(0L))
                    composer.updateRememberedValue(rememberedSize)
                }
                val sizeState = rememberedSize as MutableState<*>
                val managerChanged = composer.changedInstance(manager)
                var rememberedCenter = composer.rememberedValue()
                // Rebuilt whenever a different manager instance is passed, so the center function
                // never reads a stale manager; it shares sizeState with the size callback below.
                if (managerChanged || rememberedCenter === empty) {
                    rememberedCenter = `Recomposer$$ExternalSyntheticLambda6`(manager, sizeState, 11)
                    composer.updateRememberedValue(rememberedCenter)
                }
                val magnifierCenter = rememberedCenter as Function0<*>
                val densityChanged = composer.changed(density)
                var rememberedSizeUpdate = composer.rememberedValue()
                // Rebuilt when density changes; this callback writes into the same sizeState that
                // the center function reads.
                if (densityChanged || rememberedSizeUpdate === empty) {
                    rememberedSizeUpdate = `TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`(density, sizeState, 0)
                    composer.updateRememberedValue(rememberedSizeUpdate)
                }
                val onSizeChanged = rememberedSizeUpdate as Function1<*, *>
                // Read only to initialize SelectionMagnifierKt.
                val unspecifiedVector: AnimationVector2D = SelectionMagnifierKt.UnspecifiedAnimationVector2D
                // Attaches the magnifier through composed, combining the center and size functions
                // with the incoming modifier; the result is this case's return value.
                val magnifierModifier = AbsoluteAlignment.`composed$default`(
                    modifier,
                    `HomeScreenKt$$ExternalSyntheticLambda1`(magnifierCenter, onSizeChanged, 3)
                )
                composer.end(false)
                return magnifierModifier
            }
            4 -> {
                val model = captured as AccountViewModel
                val composer = second as GapComposer
                val changed = third as Int
                // Bit test, for example: changed 16 masks to 16 and yields false, while 0, 1 or 17
                // yield true. Together with bit 0, this decides through shouldExecute whether the
                // body runs or the group is skipped.
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val modelChanged = composer.changedInstance(model)
                    // The click handler is remembered per model instance; a new model replaces it,
                    // and otherwise the same lambda is reused across recompositions.
                    var onClick = composer.rememberedValue()
                    if (modelChanged || onClick === empty) {
                        onClick = `InvalidationTracker$$ExternalSyntheticLambda2`(model, 23)
                        composer.updateRememberedValue(onClick)
                    }
                    BadgeKt.Button(
                        onClick as Function0<*>, SizeKt.FillWholeMaxWidth, false, null, null, null, null, null,
                        AccountScreenKt.`_lambda$_1460113919`, composer, 805306416, 508
                    )
                } else {
                    // Skipping keeps what this group emitted before, without re-running its body.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val derived = captured as AnalyticsResult.Derived
                val composer = second as GapComposer
                val changed = third as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // Only the reason of the derived result is passed on.
                    AnalyticsScreenKt.DerivedNotice(derived.reason, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val instant = captured as Instant
                val composer = second as Composer
                // No skip check here, so the body runs in full on each call. It builds a surface
                // with 12f rounded corners, filled with the colour scheme's tertiaryContainer.
                val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f)
                val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
                SurfaceKt.Surface_T9BRK9s(
                    null, shape,
                    ((composer as GapComposer).consume(local) as ColorScheme).tertiaryContainer, 0L, 0.0f,
                    Expect_jvmKt.rememberComposableLambda(
                        6948350,
                        `Updater$$ExternalSyntheticLambda1`(instant, 29), composer
                    ), composer, 12582912,
                    121
                )
                return unit
            }
            7 -> {
                val step = captured as ParcelableSnapshotMutableIntState
                val composer = second as GapComposer
                val changed = third as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val groupKey: Int
                    val labelRes: Int
                    // Step values below 1, including 0 and negatives, show the next label, while 1
                    // and above show finish. Each label has its own group key, so the two branches
                    // occupy separate groups.
                    if (step.intValue < 1) {
                        groupKey = 1899715047
                        labelRes = R.string.wizard_next
                    } else {
                        groupKey = 1899820261
                        labelRes = R.string.wizard_finish
                    }
                    TextKt.Text_Nvy7gAk(
                        `Breadcrumb$$ExternalSyntheticOutline0`.m(composer, groupKey, labelRes, composer, false),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val text = captured as String
                val composer = second as GapComposer
                val changed = third as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // Shows the captured string with default parameters.
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val version = captured as CreatorVersion
                val composer = second as Composer
                // Column-style policy with 6f spacing and start alignment; the layout node is
                // emitted inline below.
                val measurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                    SpacedAligned(6.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3)),
                    Alignment.Companion.Start, composer, 6
                )
                val gapComposer = composer as GapComposer
                val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                val localMap: PersistentCompositionLocalHashMap = gapComposer.currentCompositionLocalScope()
                val materialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion)
                val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
                // A node is created only while inserting; on recomposition the existing node is
                // reused instead.
                gapComposer.startReusableNode()
                if (gapComposer.inserting) {
                    gapComposer.createNode(LayoutNode.Constructor)
                } else {
                    gapComposer.useNode()
                }
                // Node properties are applied in this order: measure policy and composition
                // locals, composite key hash, reconcile, then the materialized modifier.
                CollectionsKt__IterablesKt.m(nodeCompanion, composer, measurePolicy, composer, localMap)
                Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                val changelog = version.changelog
                // A null, empty or whitespace-only changelog falls through to the no-versions
                // message, so "  " counts as blank. Each branch has its own replace group key, and
                // both use the bodySmall style and the onSurfaceVariant colour.
                if (changelog != null && !changelog.isBlank()) {
                    gapComposer.startReplaceGroup(-225465037)
                    val changelogText = version.changelog
                    val bodySmall: TextStyle = (gapComposer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        changelogText, null,
                        (gapComposer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                        0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
                    )
                    gapComposer.end(false)
                } else {
                    gapComposer.startReplaceGroup(-225786383)
                    val noVersions = `OrientationHelper$1`.stringResource(R.string.project_detail_no_versions, composer)
                    val bodySmall: TextStyle = (gapComposer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        noVersions, null,
                        (gapComposer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                        0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
                    )
                    gapComposer.end(false)
                }
                // Closes the node started by startReusableNode; it must come after whichever
                // branch group ran.
                gapComposer.end(true)
                return unit
            }
            10 -> {
                val budgetState = captured as State<*>
                val composer = second as GapComposer
                val changed = third as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // The value is read inside this content, so the read belongs to its
                    // composition scope; a value that is not a Budget throws ClassCastException.
                    SettingsScreenKt.DiagnosticsCard(budgetState.value as Budget, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val model = captured as SettingsViewModel
                val composer = second as GapComposer
                val changed = third as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // Passes the whole view model rather than individual fields.
                    SettingsScreenKt.AboutCard(model, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val onCancellation = captured as `RoomDatabase$$ExternalSyntheticLambda0`
                // Only the first argument is used; the cause may be null and is forwarded
                // unchanged.
                val cause = first as Throwable?
                onCancellation.invoke(cause)
                return unit
            }
            else -> {
                // Reached by kind 13 from the secondary constructor and by any other unmatched
                // kind.
                val impl = captured as MutexImpl
                // The owner field is cleared through its atomic updater before unlock is called
                // with a null owner, and the two steps run in that order.
                MutexImpl.`owner$volatile$FU`.set(impl, null)
                impl.unlock(null)
                return unit
            }
        }
    }
}
