/*
 * Supplies the bodies of several composable lambdas, one per variant byte: RefreshAction calls for
 * the home, earnings and projects view models, a titled list of labelled pairs, a theme option
 * label, the balance card, a version row, the refresh-interval and clear-cache settings rows, and
 * an about section. invoke receives the composer and change flags from the Compose runtime, casts
 * the two captured values for the chosen variant, and either emits UI or skips the whole group.
 * Each layout node is opened with startReusableNode and closed by a matching end(true), while
 * replace groups close with end(false), so starts and ends must pair up in strict nesting order.
 * Callbacks are cached in the composer's slot table and rebuilt only when the captured view model
 * or handler instance changes.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.collection.`ArrayMap$$ExternalSyntheticBUOutline0`
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material.icons.outlined.Brightness6Kt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.core.os.BundleKt
import androidx.recyclerview.widget.`OrientationHelper$1`
import androidx.room.`InvalidationTracker$$ExternalSyntheticLambda2`
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.core.util.Money
import icu.thesauna.modrinthmobile.data.repository.Settings
import icu.thesauna.modrinthmobile.domain.model.CountStyle
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.domain.model.PayoutBalance
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.LocalCountStyleKt
import icu.thesauna.modrinthmobile.ui.components.StatCardKt
import icu.thesauna.modrinthmobile.ui.earnings.EarningsScreenKt
import icu.thesauna.modrinthmobile.ui.earnings.EarningsScreenActionLambda
import icu.thesauna.modrinthmobile.ui.earnings.EarningsViewModel
import icu.thesauna.modrinthmobile.ui.projects.ProjectsScreenActionLambda
import icu.thesauna.modrinthmobile.ui.projects.ProjectsViewModel
import icu.thesauna.modrinthmobile.ui.settings.SettingsScreenKt
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel
import icu.thesauna.modrinthmobile.ui.theme.ThemeMode
import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import io.sentry.android.core.`ActivityLifecycleIntegration$$ExternalSyntheticLambda1`
import java.text.NumberFormat
import java.util.Locale
import kotlin.collections.CollectionsKt
import kotlin.collections.CollectionsKt__IterablesKt
import kotlin.jvm.functions.Function2

// Composable content bodies of several screens; variant selects which one runs.
class HomeScreenComposeLambda(
    val value0: Any?,
    val value1: Any?,
    val variant: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * The two captured values are cast to the types their variant expects; a mismatch throws
     * ClassCastException when the body runs. This returns Unit on every path except an
     * out-of-range ThemeMode ordinal in case 2, which returns null.
     */
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        // These locals are fetched once before the switch so the branches can share them. The
        // ComposeUiNode setters and the LayoutNode constructor serve the branches that emit layout
        // nodes. Composer.Empty is the value rememberedValue returns for a slot that has never
        // been written.
        val modifier = Modifier
        val empty: Any = Composer.Empty
        val setModifier: Function2<ComposeUiNode, Modifier, Unit> = ComposeUiNode.SetModifier
        val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.SetCompositeKeyHash
        val constructor: () -> LayoutNode = LayoutNode.Constructor
        val unit: Unit = Unit
        // variant is widened to Int. Bytes 0 through 7 have their own branch, and every other byte
        // value, negative ones included, falls to the final else branch.
        when (variant.toInt()) {
            0 -> {
                // The captured values must be a HomeViewModel and a MutableState whose value is a
                // Boolean.
                val model = value0 as HomeViewModel
                val state = value1 as MutableState<*>
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                // z is false only when the two low bits of the change flags equal 2. For example,
                // changedValue 2 gives 2 and 3 = 2, so z is false, while 0, 1 or 3 give true. z
                // and bit 0 are passed to shouldExecute, which decides whether the body runs.
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                // When shouldExecute returns false, the else branch calls skipToGroupEnd, so the
                // composer keeps whatever the previous run emitted for this group.
                if (composer1.shouldExecute(intValue and 1, z)) {
                    // Reading state.value during composition makes this scope observe the state,
                    // so a change to the Boolean schedules this body again. A non-Boolean value
                    // throws ClassCastException.
                    val booleanValue = state.value as Boolean
                    // The callback is rebuilt when the model is a different instance from the one
                    // seen last time, or when the slot is still Composer.Empty on first
                    // composition. Otherwise the stored lambda is reused, so RefreshAction
                    // receives the same function object across recompositions.
                    val changedInstance = composer1.changedInstance(model)
                    var o4 = composer1.rememberedValue()
                    if (changedInstance || o4 == empty) {
                        o4 = HomeScreenActionLambda(model, 1.toByte())
                        composer1.updateRememberedValue(o4)
                    }
                    // RefreshAction gets the cached callback and the Boolean read from the state
                    // above.
                    StatCardKt.RefreshAction(0, composer1, null, o4 as Function0<Unit>, booleanValue)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            // Variant 1 shows the captured string as a heading and then one line per pair in the
            // captured list. All of it sits in a column padded 10 horizontally and 6 vertically.
            1 -> {
                val s = value0 as String
                val list = value1 as ArrayList<*>
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(intValue and 1, z)) {
                    val modifier1 = OffsetKt.padding_VpY3zN4(modifier, 10.0f, 6.0f)
                    // The column uses the default top arrangement and start alignment. Its policy
                    // is computed before the node is opened, together with the key hash, local
                    // scope and modifier below.
                    val policy1: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Start,
                        composer1,
                        0
                    )
                    // Long.hashCode folds the 64-bit composite key into an Int by xoring its high
                    // and low halves. For example, a key of 0x100000002 gives 1 xor 2 = 3.
                    val hashCode: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    // The composition-local scope and the materialized modifier are both taken
                    // before startReusableNode, so they reflect the parent's context rather than
                    // the new node's.
                    val map: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val modifier2 = ComposedModifierKt.materializeModifier(composer1, modifier1)
                    val uiNodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    // startReusableNode opens the node group. On first insertion a new LayoutNode
                    // is created from the shared constructor; on later runs the existing node is
                    // reused. This group is closed by the end(true) at the end of the branch.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    // Receives the node companion, the column policy and the local scope gathered
                    // above.
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy1, composer1, map)
                    // The key hash and then the modifier are applied only after the node has been
                    // created or reused, because these setters act on the current node.
                    Updater.set_impl(composer1, Integer.valueOf(hashCode), setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>)
                    Updater.reconcile_impl(composer1)
                    Updater.set_impl(composer1, modifier2, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // Typography and colors come from composition locals, so a theme change
                    // recomposes this text with the new style.
                    val labelMedium = (composer1.consume(TypographyKt.LocalTypography) as Typography).labelMedium
                    TextKt.Text_Nvy7gAk(
                        s,
                        null,
                        (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        labelMedium,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    // The loop sits in its own replace group, closed by end(false) before the
                    // column node closes. This keeps the variable number of texts inside one
                    // group.
                    composer1.startReplaceGroup(-2099588735)
                    // An empty list emits no lines and never reaches CollectionsKt.first below, so
                    // that call cannot fail on an empty list.
                    for (pair in list as ArrayList<Pair<String, String>>) {
                        val first = pair.first
                        // Each line reads key, colon, space, value. For example, the pair ("a",
                        // "b") becomes "a: b".
                        val s1 = first + ": " + pair.second
                        val labelSmall = (composer1.consume(TypographyKt.LocalTypography) as Typography).labelSmall
                        val onSurface: Long
                        // A line gets onSurface when its key equals the first pair's key, and
                        // onSurfaceVariant otherwise. With keys a, b, a, both a lines are drawn in
                        // onSurface. Each branch has its own replace group, so the two color reads
                        // keep separate slots.
                        if (first == (CollectionsKt.first(list) as Pair<*, *>).first) {
                            composer1.startReplaceGroup(1899924469)
                            onSurface = (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface
                            composer1.end(false)
                        } else {
                            composer1.startReplaceGroup(1900012974)
                            onSurface = (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                            composer1.end(false)
                        }
                        TextKt.Text_Nvy7gAk(
                            s1,
                            null,
                            onSurface,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            labelSmall,
                            composer1,
                            0,
                            0,
                            131066
                        )
                    }
                    // Closes the loop's replace group first; end(true) then closes the column
                    // node. Reversing these two calls would break the group nesting.
                    composer1.end(false)
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            // Variant 2 draws the label of one theme mode and emphasises it when it equals the
            // second captured mode.
            2 -> {
                val mode = value0 as ThemeMode
                val mode1 = value1 as ThemeMode
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(intValue and 1, z)) {
                    val i: Int
                    val i1: Int
                    // Ordinal 0 maps to settings_theme_light, 1 to settings_theme_dark and 2 to
                    // settings_theme_system, each with its own group key i.
                    val ordinal: Int = mode.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // Any other ordinal opens and immediately closes an empty group,
                                // keeping the group structure balanced. It then returns null
                                // without drawing text.
                                composer1.startReplaceGroup(-571391792)
                                composer1.end(false)
                                `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                                return null
                            }
                            i = -571390752
                            i1 = R.string.settings_theme_system
                        } else {
                            i = -571386338
                            i1 = R.string.settings_theme_dark
                        }
                    } else {
                        i = -571388513
                        i1 = R.string.settings_theme_light
                    }
                    // The group key and resource id chosen above are passed here. The returned
                    // string is the label drawn below.
                    val stringResource: String = `Breadcrumb$$ExternalSyntheticOutline0`.m(composer1, i, i1, composer1, false)
                    val labelLarge = (composer1.consume(TypographyKt.LocalTypography) as Typography).labelLarge
                    val onPrimaryContainer: Long
                    // The mode equal to the selected one is drawn in onPrimaryContainer and every
                    // other mode in onSurfaceVariant. With mode Dark and mode1 Dark, the dark
                    // label is emphasised while the light and system labels stay muted.
                    if (mode1 == mode) {
                        composer1.startReplaceGroup(-385316017)
                        onPrimaryContainer = (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onPrimaryContainer
                        composer1.end(false)
                    } else {
                        composer1.startReplaceGroup(-385210927)
                        onPrimaryContainer = (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                        composer1.end(false)
                    }
                    // The label gets 10 of vertical padding and TextAlign(3), which is
                    // TextAlign.Center in Compose's value numbering.
                    TextKt.Text_Nvy7gAk(
                        stringResource,
                        OffsetKt.`padding_VpY3zN4$default`(modifier, 0.0f, 10.0f, 1),
                        onPrimaryContainer,
                        0L,
                        0L,
                        TextAlign(3),
                        0L,
                        0,
                        false,
                        1,
                        0,
                        labelLarge,
                        composer1,
                        48,
                        24576,
                        113656
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            // Same flow as variant 0, but the callback is built over the EarningsViewModel and
            // remembered against that instance. The state is read-only here.
            3 -> {
                val model = value0 as EarningsViewModel
                val state = value1 as State<*>
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(intValue and 1, z)) {
                    val booleanValue = state.value as Boolean
                    val changedInstance = composer1.changedInstance(model)
                    var o4 = composer1.rememberedValue()
                    if (changedInstance || o4 == empty) {
                        o4 = EarningsScreenActionLambda(model, 0.toByte())
                        composer1.updateRememberedValue(o4)
                    }
                    StatCardKt.RefreshAction(0, composer1, null, o4 as Function0<Unit>, booleanValue)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            // Variant 4 draws the balance card from a successful load. It shows a header row with
            // an icon and title, then either an unavailable message or the converted balance with
            // pending and withdrawn metrics and a conversion note.
            4 -> {
                val success = value0 as LoadState.Success
                val state = value1 as MoneyState
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(intValue and 1, z)) {
                    // FillWholeMaxWidth is kept in element because the metrics row below reuses it
                    // as its own modifier. The card itself adds 20 of padding on all sides.
                    val element = SizeKt.FillWholeMaxWidth
                    val modifier1 = OffsetKt.padding_3ABfNKs(element, 20.0f)
                    // Children of the card column are spaced 12 apart and aligned to the start.
                    val policy1: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        SpacedAligned(12.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        Alignment.Start,
                        composer1,
                        6
                    )
                    val hashCode: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val modifier2 = ComposedModifierKt.materializeModifier(composer1, modifier1)
                    val uiNodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy1, composer1, map)
                    Updater.set_impl(composer1, Integer.valueOf(hashCode), setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>)
                    Updater.reconcile_impl(composer1)
                    Updater.set_impl(composer1, modifier2, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    val vertical: Alignment.Vertical = Alignment.CenterVertically
                    // The header row starts its children at the leading edge and centers the icon
                    // and title vertically.
                    val policy2: RowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer1, 48)
                    val hashCode1: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map1: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val companion: Modifier.Companion = Modifier.Companion
                    // The header row materializes the plain Modifier companion, so it takes only
                    // the size of its content.
                    val modifier3 = ComposedModifierKt.materializeModifier(composer1, companion)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy2, composer1, map1)
                    // Receives the header row's key hash and the same key-hash setter the column
                    // used.
                    `ObjectListKt$$ExternalSyntheticOutline0`.m(hashCode1, composer1, setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>, composer1)
                    Updater.set_impl(composer1, modifier3, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // The icon has no content description, so the title beside it is the only
                    // readable label. It is tinted with the primary color.
                    IconKt.Icon_ww6aTOc_2(
                        BundleKt.getPaid(),
                        null as String?,
                        null as Modifier?,
                        (BadgeKt.getColorScheme(composer1) as ColorScheme).primary,
                        composer1,
                        48,
                        4
                    )
                    // The title is drawn in titleMedium onSurface and pushed 8 away from the icon
                    // by start padding only.
                    val s = `OrientationHelper$1`.stringResource(R.string.earnings_balance, composer1)
                    val titleMedium = (BadgeKt.getTypography(composer1) as Typography).titleMedium
                    val onSurface = (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurface
                    TextKt.Text_Nvy7gAk(
                        s,
                        OffsetKt.`padding_qDBjuR0$default`(companion, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                        onSurface,
                        0L,
                        0L,
                        null as TextAlign?,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleMedium,
                        composer1,
                        48,
                        0,
                        131064
                    )
                    // Closes the header row node; the card column stays open for the content
                    // below.
                    composer1.end(true)
                    // Opens a replace group around the unavailable check. It is closed by the
                    // end(false) just before the card column ends, so switching between the two
                    // branches replaces only this part.
                    composer1.startReplaceGroup(1652581789)
                    // success.data must be a PayoutBalance; any other payload throws
                    // ClassCastException here.
                    val data = success.data as PayoutBalance
                    // The unavailable flag takes precedence over the amounts. When it is set, only
                    // a muted message is shown, and available, pending and withdrawnLifetime are
                    // not read.
                    if (data.unavailable) {
                        composer1.startReplaceGroup(-309584181)
                        val s1 = `OrientationHelper$1`.stringResource(R.string.earnings_balance_unavailable, composer1)
                        val bodyMedium = (BadgeKt.getTypography(composer1) as Typography).bodyMedium
                        TextKt.Text_Nvy7gAk(
                            s1,
                            null as Modifier?,
                            (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurfaceVariant,
                            0L,
                            0L,
                            null as TextAlign?,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            bodyMedium,
                            composer1,
                            0,
                            0,
                            131066
                        )
                        composer1.end(false)
                    } else {
                        composer1.startReplaceGroup(-309012789)
                        // The available amount goes through Money.amountFor with the current
                        // MoneyState and the default locale, which is read on each run. The same
                        // ConvertedMoney feeds both the animated figure and ConversionNote, so the
                        // two always match.
                        val available = data.available
                        val locale = Locale.getDefault()
                        val moneyConvertedMoney: Money.ConvertedMoney = Money.amountFor(available, state, locale)
                        // AnimatedMoney gets the converted amount and its currency code, drawn in
                        // displayMedium with the primary color.
                        StatCardKt.AnimatedMoney_fWhpE4E(
                            moneyConvertedMoney.amount,
                            moneyConvertedMoney.currencyCode,
                            (BadgeKt.getTypography(composer1) as Typography).displayMedium,
                            (BadgeKt.getColorScheme(composer1) as ColorScheme).primary,
                            null as Modifier?,
                            false,
                            composer1,
                            0,
                            48
                        )
                        // The metrics row fills the card width through the shared element, keeps
                        // 16 between its two items and aligns them to the top.
                        val policy3: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                            SpacedAligned(16.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                            Alignment.Top,
                            composer1,
                            6
                        )
                        val hashCode2: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                        val map2: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                        // Materializes the shared fill-width element as the metrics row's
                        // modifier.
                        val modifier4 = ComposedModifierKt.materializeModifier(composer1, element)
                        composer1.startReusableNode()
                        if (composer1.inserting) {
                            composer1.createNode(constructor)
                        } else {
                            composer1.useNode()
                        }
                        CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy3, composer1, map2)
                        `ObjectListKt$$ExternalSyntheticOutline0`.m(
                            hashCode2,
                            composer1,
                            setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>,
                            composer1
                        )
                        Updater.set_impl(composer1, modifier4, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                        val s1 = `OrientationHelper$1`.stringResource(R.string.earnings_pending, composer1)
                        // Pending is formatted with Money.display under the same MoneyState, and
                        // its text is shown as is. Unlike the balance figure, it is not animated.
                        val pending = data.pending
                        val locale1 = Locale.getDefault()
                        val text: String = Money.display(pending, state, locale1).text
                        // Weights must be greater than zero. The value is then capped at
                        // Float.MAX_VALUE before the weight element is built, with fill set to
                        // true.
                        if (1.0f <= 0.0) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        val f = 1.0f
                        // Both metrics carry weight 1, so they share the width left after the 16
                        // gap equally. A row 300 wide gives each item (300 - 16) / 2 = 142.
                        StatCardKt.MetricItem(
                            s1,
                            text,
                            LayoutWeightElement(if (f > Float.MAX_VALUE) Float.MAX_VALUE else f, true),
                            composer1,
                            0
                        )
                        // withdrawnLifetime takes the same display path as pending, with the
                        // default locale read again.
                        val s2 = `OrientationHelper$1`.stringResource(R.string.earnings_withdrawn, composer1)
                        val withdrawnLifetime = data.withdrawnLifetime
                        val locale2 = Locale.getDefault()
                        val text1: String = Money.display(withdrawnLifetime, state, locale2).text
                        if (1.0f <= 0.0) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        val f1 = 1.0f
                        StatCardKt.MetricItem(
                            s2,
                            text1,
                            LayoutWeightElement(if (f1 > Float.MAX_VALUE) Float.MAX_VALUE else f1, true),
                            composer1,
                            0
                        )
                        // Closes the metrics row node before ConversionNote, so the note sits
                        // below the row in the card column rather than inside the row.
                        composer1.end(true)
                        // ConversionNote receives the same converted value and MoneyState used for
                        // the balance figure.
                        EarningsScreenKt.ConversionNote(moneyConvertedMoney, state, composer1, 0)
                        // Closes the available branch's group. The end(false) after it closes the
                        // group opened around the check, and end(true) then closes the card
                        // column.
                        composer1.end(false)
                    }
                    composer1.end(false)
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            // Variant 5 draws one version row: a weighted text column on the left and the download
            // metric on the right.
            5 -> {
                val version = value0 as CreatorVersion
                val s = value1 as String
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(intValue and 1, z)) {
                    // The row fills the width with 12 of padding on every side, keeps 12 between
                    // its children and centers them vertically.
                    val modifier1 = OffsetKt.padding_3ABfNKs(SizeKt.FillWholeMaxWidth, 12.0f)
                    val vertical: Alignment.Vertical = Alignment.CenterVertically
                    val policy1: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                        SpacedAligned(12.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        vertical,
                        composer1,
                        54
                    )
                    val hashCode: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val modifier2 = ComposedModifierKt.materializeModifier(composer1, modifier1)
                    val uiNodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy1, composer1, map)
                    Updater.set_impl(composer1, Integer.valueOf(hashCode), setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>)
                    Updater.reconcile_impl(composer1)
                    Updater.set_impl(composer1, modifier2, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // Weight 1 with fill lets the text column take all the width the download
                    // metric does not use.
                    val element = LayoutWeightElement(1.0f, true)
                    // The two texts in the column are spaced 2 apart and aligned to the start.
                    val policy2: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        SpacedAligned(2.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        Alignment.Start,
                        composer1,
                        6
                    )
                    val hashCode1: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map1: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val modifier3 = ComposedModifierKt.materializeModifier(composer1, element)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy2, composer1, map1)
                    `ObjectListKt$$ExternalSyntheticOutline0`.m(hashCode1, composer1, setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>, composer1)
                    Updater.set_impl(composer1, modifier3, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // The captured string is drawn first, in labelMedium onSurfaceVariant, above
                    // the version name.
                    val labelMedium = (composer1.consume(TypographyKt.LocalTypography) as Typography).labelMedium
                    TextKt.Text_Nvy7gAk(
                        s,
                        null,
                        (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant,
                        0L,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        labelMedium,
                        composer1,
                        0,
                        24960,
                        110586
                    )
                    // version.name is drawn in titleSmall onSurface below the captured label.
                    val name = version.name
                    val titleSmall = (composer1.consume(TypographyKt.LocalTypography) as Typography).titleSmall
                    TextKt.Text_Nvy7gAk(
                        name,
                        null,
                        (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface,
                        0L,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        titleSmall,
                        composer1,
                        0,
                        24960,
                        110586
                    )
                    // Closes the text column; the metric that follows becomes the row's second
                    // child.
                    composer1.end(true)
                    val download: ImageVector = BundleKt.getDownload()
                    // The visible value comes from Formats.count, using the CountStyle provided
                    // through composition. The full number from the exact formatter goes into the
                    // description string, so the shown and described values can differ in form.
                    val s1: String = Formats.count(version.downloads, composer1.consume(LocalCountStyleKt.LocalCountStyle) as CountStyle)
                    val os = arrayOfNulls<Any>(1)
                    // The downloads value is formatted here. The single-element array is the
                    // format argument list for the metric_downloads_description resource.
                    val format: String = (Formats.exactFormatter.get() as NumberFormat).format(version.downloads)
                    os[0] = format
                    StatCardKt.IconMetric_jgcpOPg(
                        download,
                        s1,
                        `OrientationHelper$1`.stringResource(R.string.metric_downloads_description, os, composer1),
                        null as Modifier?,
                        0L,
                        0.0f,
                        composer1,
                        0,
                        56
                    )
                    // Closes the row node opened for this version.
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            // Same flow as variant 0, with the callback built over the ProjectsViewModel and
            // remembered against that instance.
            6 -> {
                val model = value0 as ProjectsViewModel
                val state = value1 as State<*>
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(intValue and 1, z)) {
                    val booleanValue = state.value as Boolean
                    val changedInstance = composer1.changedInstance(model)
                    var o4 = composer1.rememberedValue()
                    if (changedInstance || o4 == empty) {
                        o4 = ProjectsScreenActionLambda(model, 0.toByte())
                        composer1.updateRememberedValue(o4)
                    }
                    StatCardKt.RefreshAction(0, composer1, null, o4 as Function0<Unit>, booleanValue)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            // Variant 7 draws the refresh-interval choices, followed by a row with the clear-cache
            // action.
            7 -> {
                val settings = value0 as Settings
                val model = value1 as SettingsViewModel
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(intValue and 1, z)) {
                    // Each option pairs an Int value with the string resource that names it. The
                    // list is rebuilt on each run and handed, with the settings and the view
                    // model, to the FlowRow content.
                    val list = CollectionsKt.listOf(
                        *arrayOf(
                            Pair(0, R.string.settings_refresh_never),
                            Pair(15, R.string.settings_refresh_fifteen),
                            Pair(60, R.string.settings_refresh_hourly),
                            Pair(360, R.string.settings_refresh_six)
                        )
                    )
                    val element = SizeKt.FillWholeMaxWidth
                    // Options wrap onto new lines when they do not fit, with 8 between items
                    // across and down and 8 of vertical padding around the group.
                    // rememberComposableLambda stores the content lambda under a fixed key, so the
                    // same instance is reused across recompositions.
                    OffsetKt.FlowRow(
                        OffsetKt.`padding_VpY3zN4$default`(element, 0.0f, 8.0f, 1),
                        SpacedAligned(8.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        SpacedAligned(8.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        null as Alignment.Horizontal?,
                        0,
                        0,
                        Expect_jvmKt.rememberComposableLambda(
                            -1155499197,
                            HomeScreenContentLambda(list, settings, model, 6.toByte()),
                            composer1
                        ),
                        composer1,
                        1573302
                    )
                    // The clear-cache row uses the same width and vertical padding as the options,
                    // centers its children vertically and keeps 8 between icon, texts and button.
                    val modifier1 = OffsetKt.`padding_VpY3zN4$default`(element, 0.0f, 8.0f, 1)
                    val vertical: Alignment.Vertical = Alignment.CenterVertically
                    val policy1: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                        SpacedAligned(8.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        vertical,
                        composer1,
                        54
                    )
                    val hashCode: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val modifier2 = ComposedModifierKt.materializeModifier(composer1, modifier1)
                    val uiNodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy1, composer1, map)
                    Updater.set_impl(composer1, Integer.valueOf(hashCode), setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>)
                    Updater.reconcile_impl(composer1)
                    Updater.set_impl(composer1, modifier2, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // Builds the Outlined.Brightness6 icon once and caches it.
                    var vector: ImageVector? = Brightness6Kt._brightness6
                    // A null field means the vector has not been built yet; once it is set, the
                    // cached instance is used directly.
                    if (vector == null) {
                        // The icon is defined on a 24 by 24 viewport with a default size of 24 by
                        // 24.
                        val builder = ImageVector.Builder(
                            "Outlined.Brightness6",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        )
                        // The path is filled black; Icon below draws it with the tint it is given.
                        val color = SolidColor(Color.Black)
                        // Three closed subpaths follow. The first is an outer outline, the second
                        // an inner outline, and the third a half disc on the right built from one
                        // relative curve and its reflection.
                        val values = PathBuilder()
                        values.moveTo(20.0f, 8.69f)
                        values.lineTo(20.0f, 4.0f)
                        values.horizontalLineToRelative(-4.69f)
                        values.lineTo(12.0f, 0.69f)
                        values.lineTo(8.69f, 4.0f)
                        values.lineTo(4.0f, 4.0f)
                        values.verticalLineToRelative(4.69f)
                        values.lineTo(0.69f, 12.0f)
                        values.lineTo(4.0f, 15.31f)
                        values.lineTo(4.0f, 20.0f)
                        values.horizontalLineToRelative(4.69f)
                        values.lineTo(12.0f, 23.31f)
                        values.lineTo(15.31f, 20.0f)
                        values.lineTo(20.0f, 20.0f)
                        values.verticalLineToRelative(-4.69f)
                        values.lineTo(23.31f, 12.0f)
                        values.lineTo(20.0f, 8.69f)
                        values.close()
                        values.moveTo(18.0f, 14.48f)
                        values.lineTo(18.0f, 18.0f)
                        values.horizontalLineToRelative(-3.52f)
                        values.lineTo(12.0f, 20.48f)
                        values.lineTo(9.52f, 18.0f)
                        values.lineTo(6.0f, 18.0f)
                        values.verticalLineToRelative(-3.52f)
                        values.lineTo(3.52f, 12.0f)
                        values.lineTo(6.0f, 9.52f)
                        values.lineTo(6.0f, 6.0f)
                        values.horizontalLineToRelative(3.52f)
                        values.lineTo(12.0f, 3.52f)
                        values.lineTo(14.48f, 6.0f)
                        values.lineTo(18.0f, 6.0f)
                        values.verticalLineToRelative(3.52f)
                        values.lineTo(20.48f, 12.0f)
                        values.lineTo(18.0f, 14.48f)
                        values.close()
                        values.moveTo(12.0f, 6.5f)
                        values.verticalLineToRelative(11.0f)
                        values.curveToRelative(3.03f, 0.0f, 5.5f, -2.47f, 5.5f, -5.5f)
                        values.reflectiveCurveTo(15.03f, 6.5f, 12.0f, 6.5f)
                        values.close()
                        // All three subpaths are added as a single path with the black fill.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, values.nodes, color)
                        val imageVector: ImageVector = builder.build()
                        // Storing the built vector in the field is what makes the null check above
                        // skip construction on later calls.
                        Brightness6Kt._brightness6 = imageVector
                        vector = imageVector
                    }
                    // The icon has no content description and is tinted onSurfaceVariant.
                    IconKt.Icon_ww6aTOc_2(
                        vector,
                        null as String?,
                        null as Modifier?,
                        (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant,
                        composer1,
                        48,
                        4
                    )
                    // The text column takes the row's leftover width, which pushes the button to
                    // the trailing end.
                    val element1 = LayoutWeightElement(1.0f, true)
                    val policy2: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Start,
                        composer1,
                        0
                    )
                    val hashCode1: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map1: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val modifier3 = ComposedModifierKt.materializeModifier(composer1, element1)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy2, composer1, map1)
                    `ObjectListKt$$ExternalSyntheticOutline0`.m(hashCode1, composer1, setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>, composer1)
                    Updater.set_impl(composer1, modifier3, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // The title is drawn in bodyMedium onSurface, with the summary below it in
                    // bodySmall onSurfaceVariant.
                    val s = `OrientationHelper$1`.stringResource(R.string.settings_clear_cache, composer1)
                    val bodyMedium = (composer1.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    TextKt.Text_Nvy7gAk(
                        s,
                        null,
                        (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodyMedium,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    val s1 = `OrientationHelper$1`.stringResource(R.string.settings_clear_cache_summary, composer1)
                    val bodySmall = (composer1.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        s1,
                        null,
                        (composer1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodySmall,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    // Closes the text column, so the button is added as the row's last child.
                    composer1.end(true)
                    // The button callback is remembered against the SettingsViewModel instance. It
                    // is built only on first composition or when the model changes.
                    val changedInstance = composer1.changedInstance(model)
                    var o4 = composer1.rememberedValue()
                    if (changedInstance || o4 == empty) {
                        o4 = `InvalidationTracker$$ExternalSyntheticLambda2`(model, 25.toByte())
                        composer1.updateRememberedValue(o4)
                    }
                    // The button content comes from the shared clearCacheButtonContent lambda, so
                    // only the callback varies here.
                    BadgeKt.TextButton(
                        o4 as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SettingsScreenKt.clearCacheButtonContent,
                        composer1,
                        805306368
                    )
                    // Closes the clear-cache row node.
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                // Any other variant draws the about section in one column spaced 8 apart. It holds
                // the badge, disclaimer, privacy note, a link button row, a support line and a
                // closing line.
                val model = value0 as SettingsViewModel
                val handler = value1 as AndroidUriHandler
                val composer = composerValue as Composer
                val intValue = changedValue as Int
                val z = (intValue and 3) != 2
                val i = intValue and 1
                val composer1 = composer as GapComposer
                // Bit 0 is kept in i before the call; it is the same value the other branches pass
                // inline.
                if (composer1.shouldExecute(i, z)) {
                    val policy1: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        SpacedAligned(8.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        Alignment.Start,
                        composer1,
                        6
                    )
                    val hashCode: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    // The column takes only the base Modifier, so it sizes to its content.
                    val modifier1 = ComposedModifierKt.materializeModifier(composer1, modifier)
                    val uiNodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy1, composer1, map)
                    Updater.set_impl(composer1, Integer.valueOf(hashCode), setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>)
                    Updater.reconcile_impl(composer1)
                    Updater.set_impl(composer1, modifier1, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // The badge comes first, ahead of all the texts in the column.
                    SettingsScreenKt.UnofficialBadge(0, composer1)
                    val s = `OrientationHelper$1`.stringResource(R.string.about_disclaimer_title, composer1)
                    val titleSmall = (BadgeKt.getTypography(composer1) as Typography).titleSmall
                    TextKt.Text_Nvy7gAk(
                        s,
                        null,
                        (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurface,
                        0L,
                        0L,
                        null as TextAlign?,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleSmall,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    // The disclaimer title uses titleSmall onSurface and its body bodySmall
                    // onSurfaceVariant. The privacy pair below repeats that styling.
                    val s1 = `OrientationHelper$1`.stringResource(R.string.about_disclaimer_body, composer1)
                    val bodySmall = (BadgeKt.getTypography(composer1) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        s1,
                        null,
                        (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurfaceVariant,
                        0L,
                        0L,
                        null as TextAlign?,
                        0L,
                        2,
                        false,
                        6,
                        0,
                        bodySmall,
                        composer1,
                        0,
                        24960,
                        110586
                    )
                    val s2 = `OrientationHelper$1`.stringResource(R.string.about_privacy, composer1)
                    val titleSmall1 = (BadgeKt.getTypography(composer1) as Typography).titleSmall
                    TextKt.Text_Nvy7gAk(
                        s2,
                        null,
                        (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurface,
                        0L,
                        0L,
                        null as TextAlign?,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleSmall1,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    val s3 = `OrientationHelper$1`.stringResource(R.string.about_privacy_body, composer1)
                    val bodySmall1 = (BadgeKt.getTypography(composer1) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        s3,
                        null,
                        (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurfaceVariant,
                        0L,
                        0L,
                        null as TextAlign?,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodySmall1,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    // The link row fills the width with 8 of vertical padding, spaces buttons 8
                    // apart and aligns them to the top.
                    val modifier2 = OffsetKt.`padding_VpY3zN4$default`(SizeKt.FillWholeMaxWidth, 0.0f, 8.0f, 1)
                    val policy2: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                        SpacedAligned(8.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                        Alignment.Top,
                        composer1,
                        6
                    )
                    val hashCode1: Int = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val map1: PersistentCompositionLocalHashMap = composer1.currentCompositionLocalScope()
                    val modifier3 = ComposedModifierKt.materializeModifier(composer1, modifier2)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    CollectionsKt__IterablesKt.m(uiNodeCompanion, composer1, policy2, composer1, map1)
                    `ObjectListKt$$ExternalSyntheticOutline0`.m(hashCode1, composer1, setCompositeKeyHash as Function2<ComposeUiNode, Any?, Unit>, composer1)
                    Updater.set_impl(composer1, modifier3, setModifier as Function2<ComposeUiNode, Any?, Unit>)
                    // The link callback is remembered against the AndroidUriHandler instance, so a
                    // new handler rebuilds it.
                    val changedInstance = composer1.changedInstance(handler)
                    var o4 = composer1.rememberedValue()
                    if (changedInstance || o4 == empty) {
                        o4 = `InvalidationTracker$$ExternalSyntheticLambda2`(handler, 24.toByte())
                        composer1.updateRememberedValue(o4)
                    }
                    // This row holds one button, whose content comes from linkButtonContent.
                    BadgeKt.TextButton(
                        o4 as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SettingsScreenKt.linkButtonContent,
                        composer1,
                        805306368
                    )
                    // Closes the link row; the texts that follow go back into the about column.
                    composer1.end(true)
                    val s4 = `OrientationHelper$1`.stringResource(R.string.settings_support, composer1)
                    // A fixed contact suffix is appended to the localized label after a colon, so
                    // that suffix reads the same in every language.
                    val s5 = s4 + ": support@contact.example"
                    val bodySmall2 = (BadgeKt.getTypography(composer1) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        s5,
                        null,
                        (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurfaceVariant,
                        0L,
                        0L,
                        null as TextAlign?,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodySmall2,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    // The closing line is drawn in muted bodySmall. The end(true) after it closes
                    // the about column.
                    val s6 = `OrientationHelper$1`.stringResource(R.string.about_made_for, composer1)
                    val bodySmall3 = (BadgeKt.getTypography(composer1) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        s6,
                        null,
                        (BadgeKt.getColorScheme(composer1) as ColorScheme).onSurfaceVariant,
                        0L,
                        0L,
                        null as TextAlign?,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodySmall3,
                        composer1,
                        0,
                        0,
                        131066
                    )
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
