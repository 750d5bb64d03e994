/*
 * Builds the setup wizard dialog in Compose: kind 0 draws a rounded card whose content is a second
 * instance of this class with kind 1, which lays out a scrolling column holding the step header,
 * an animated step page, a divider and a row of navigation buttons. Both instances carry the same
 * captured state, so the step counter, theme values, toggles and callbacks pass from the card into
 * the body and on to SetupWizardStepContent. The body emits its column and row layout nodes by
 * hand and must close them in the reverse order of opening.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.collection.`ArrayMap$$ExternalSyntheticBUOutline0`
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.window.`AndroidPopup_androidKt$$ExternalSyntheticLambda3`
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import icu.thesauna.modrinthmobile.ui.theme.ThemeStyle
import kotlin.collections.CollectionsKt__IterablesKt
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`
import okhttp3.internal.`LinkedTags$$ExternalSyntheticLambda0`

/**
 * kind selects which of the two composable bodies invoke runs; 0 draws the card and any other
 * value draws the wizard body.
 */
class SetupWizardDialogContent(
    val `$step`: ParcelableSnapshotMutableIntState,
    val `$style`: ThemeStyle,
    val `$mode`: ThemeMode,
    val `$haptics`: Haptics,
    val `$onStyleChange`: (Any?) -> Any?,
    val `$onModeChange`: (Any?) -> Any?,
    val `$analytics`: MutableState<Boolean>,
    val `$crashReports`: MutableState<Boolean>,
    val `$onFinish`: (Any?, Any?) -> Any?,
    val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        when (kind.toInt()) {
            // Card surface that hosts the wizard body
            0 -> {
                val composer = `$composer` as GapComposer
                // The body runs only when shouldExecute accepts the $changed flags, where low bits
                // equal to 2 mark unchanged inputs; a skipped call keeps its earlier output
                // through skipToGroupEnd.
                if (composer.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(28f)
                    // Reading LocalColorScheme ties the card color to the active theme, so a style
                    // or mode change recolors the card when it recomposes.
                    val containerColor =
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceContainerHigh
                    // The card fills the available width with 24 of vertical padding and 28
                    // rounded corners; its content is held by rememberComposableLambda under a
                    // fixed key, and the kind 1 instance it wraps carries the same state as this
                    // one.
                    SurfaceKt.Surface_T9BRK9s(
                        OffsetKt.`padding_VpY3zN4$default`(SizeKt.FillWholeMaxWidth, 0f, 24f, 1),
                        shape,
                        containerColor,
                        0L,
                        0f,
                        Expect_jvmKt.rememberComposableLambda(
                            793841313,
                            SetupWizardDialogContent(
                                `$step`, `$style`, `$mode`, `$haptics`, `$onStyleChange`, `$onModeChange`,
                                `$analytics`, `$crashReports`, `$onFinish`, 1.toByte(),
                            ),
                            composer,
                        ),
                        composer,
                        12582918,
                        120,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Wizard body: step header, animated step content and navigation buttons
            else -> {
                val composer = `$composer` as GapComposer
                if (composer.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                    // The padding is applied after scrolling, so the 24 inset belongs to the
                    // scrolled content; the remembered scroll state keeps the scroll position
                    // across recompositions.
                    val columnModifier = OffsetKt.padding_3ABfNKs(
                        ImageKt.`scroll$default`(Modifier, ImageKt.rememberScrollState(composer), true),
                        24f,
                    )
                    // Children of the column are spaced 16 apart and aligned to the start edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(16f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        Alignment.Companion.Start,
                        composer,
                        6,
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                    val node = ComposeUiNode.Companion
                    // Opens the column node: a new LayoutNode is created while the composer is
                    // inserting, on first composition, and the existing node is reused otherwise;
                    // the last end(true) of this branch closes it.
                    composer.startReusableNode()
                    val constructor = LayoutNode.Constructor
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    CollectionsKt__IterablesKt.m(node, composer, columnPolicy, composer, columnLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The composite key hash and the materialized modifier are written into the
                    // node before any children are emitted, so the node is fully set up when the
                    // header and page attach to it.
                    Updater.set_impl(composer, columnKeyHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, columnMaterialized, setModifier)

                    val step = `$step`
                    // Reading step.intValue here subscribes this body to the step state, so moving
                    // forward or back recomposes the header, the page and the buttons together.
                    StepHeader(step.intValue, composer, 48)
                    val targetStep = step.intValue
                    val empty = Composer.Companion.Empty
                    // The transition spec is created only while the slot still holds
                    // Composer.Empty, which is the case on first composition; after that the same
                    // instance is reused, so AnimatedContent receives a stable spec.
                    var transitionSpec = composer.rememberedValue()
                    if (transitionSpec === empty) {
                        transitionSpec = `LinkedTags$$ExternalSyntheticLambda0`(10.toByte())
                        composer.updateRememberedValue(transitionSpec)
                    }
                    val haptics = `$haptics`
                    val analytics = `$analytics`
                    val crashReports = `$crashReports`
                    // AnimatedContent switches pages whenever targetStep changes, under the label
                    // wizard-step; SetupWizardStepContent receives each target step and chooses
                    // the page, so step 0 shows the appearance page.
                    CrossfadeKt.AnimatedContent(
                        targetStep,
                        null,
                        transitionSpec as Function1<*, *>,
                        null,
                        "wizard-step",
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1491890017,
                            SetupWizardStepContent(
                                `$style`, `$mode`, haptics, `$onStyleChange`, `$onModeChange`,
                                analytics, crashReports,
                            ),
                            composer,
                        ),
                        composer,
                        1597824,
                    )
                    BadgeKt.HorizontalDivider_9IZ8Weo(null, 0f, 0L, composer, 0, 7)

                    // Navigation row
                    val rowModifier = SizeKt.FillWholeMaxWidth
                    // The navigation row fills the width, spaces its buttons 12 apart and aligns
                    // them to the top; it is opened the same way as the column and closed by the
                    // first of the two final end calls.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        Alignment.Companion.Top,
                        composer,
                        6,
                    )
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    CollectionsKt__IterablesKt.m(node, composer, rowPolicy, composer, rowLocals)
                    `ObjectListKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)

                    // Both branches open a replace group, each with its own key, and the single
                    // end(false) after the if closes whichever one was opened, so the groups stay
                    // balanced whether or not a back button is shown.
                    if (step.intValue > 0) {
                        composer.startReplaceGroup(232291875)
                        // The back action is rebuilt only on first composition or when a different
                        // haptics instance arrives; step is a state object, so the cached action
                        // still sees later step values.
                        val hapticsChanged = composer.changedInstance(haptics)
                        var onBack = composer.rememberedValue()
                        if (hapticsChanged || onBack === empty) {
                            onBack = `Recomposer$$ExternalSyntheticLambda6`(haptics, step, 29.toByte())
                            composer.updateRememberedValue(onBack)
                        }
                        val onBackClick = onBack as Function0<*>
                        if (!(1f > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // The back button has a weight of 1 and a height of 44, and its label
                        // comes from backButtonContent.
                        BadgeKt.OutlinedButton(
                            onBackClick,
                            SizeKt.height_3ABfNKs(
                                LayoutWeightElement(if (1f > Float.MAX_VALUE) Float.MAX_VALUE else 1f, true),
                                44f,
                            ),
                            false,
                            null,
                            null,
                            null,
                            null,
                            backButtonContent,
                            composer,
                            805306368,
                            508,
                        )
                    } else {
                        composer.startReplaceGroup(225986971)
                    }
                    composer.end(false)

                    val onFinish = `$onFinish`
                    // The next action is rebuilt when haptics or onFinish changes; it captures
                    // step, both toggle states and onFinish in one handler.
                    val finishChanged = composer.changedInstance(haptics) or composer.changed(onFinish)
                    var onNext = composer.rememberedValue()
                    if (finishChanged || onNext === empty) {
                        onNext = `AndroidPopup_androidKt$$ExternalSyntheticLambda3`(
                            haptics, onFinish, step, analytics, crashReports, 1.toByte(),
                        )
                        composer.updateRememberedValue(onNext)
                    }
                    val onNextClick = onNext as Function0<*>
                    // On step 0 the next button is the only child of the row, so its weight of 1.4
                    // lets it fill the whole row; from step 1 on, back and next both weigh 1 and
                    // split the width left after the 12 gap, so a 312 wide row gives each button
                    // 150.
                    val weight = if (step.intValue > 0) 1f else 1.4f
                    if (!(weight > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    BadgeKt.Button(
                        onNextClick,
                        SizeKt.height_3ABfNKs(
                            LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                            44f,
                        ),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1506784023,
                            `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(step, 7.toByte()),
                            composer,
                        ),
                        composer,
                        805306368,
                        508,
                    )
                    // Closes the row node and then the column node, in the reverse order of
                    // opening.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
