/*
 * Twelve branches share one Function3, chosen by the byte in variant, and each branch casts the
 * captured first and second values to its own types. Most branches treat p2 as the composer and p3
 * as the changed-flags Int, and either draw one piece of UI or skip the group: error states with
 * retry, a downloads chart, an earnings header, the projects destination or the app scaffold.
 * Branches 2 and 3 instead return a Modifier built from remembered state, and branch 4 reads p1 to
 * p3 as a SpanStyle and a range and sets a typeface span. Inside each branch, the rememberedValue
 * calls run in a fixed order because composer slots are positional, so reordering them would hand
 * one slot's value to another.
 */
package icu.thesauna.modrinthmobile.ui.home

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.UnionInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.NavigationRailKt
import androidx.compose.material3.`ScaffoldKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TypefaceDirtyTrackerLinkedList
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.Dp
import androidx.datastore.core.`DataStoreImpl$updateData$2`
import androidx.lifecycle.ViewModelKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.`NavHostKt$$ExternalSyntheticLambda7`
import androidx.navigation.internal.`NavControllerImpl$$ExternalSyntheticLambda1`
import androidx.recyclerview.widget.`OrientationHelper$1`
import icu.thesauna.modrinthmobile.`MainActivityKt$AppRoot$$inlined$containerViewModelFactory$1`
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.AppContainer
import icu.thesauna.modrinthmobile.core.network.ApiException
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.RealAnalytics
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.ModrinthNavHostLambda22
import icu.thesauna.modrinthmobile.ui.ModrinthScaffoldLambda2
import icu.thesauna.modrinthmobile.ui.ModrinthScaffoldLambda3
import icu.thesauna.modrinthmobile.ui.ModrinthScaffoldLambda4
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsScreenKt
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsScreenLambda12
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsViewModel
import icu.thesauna.modrinthmobile.ui.components.StatCardKt
import icu.thesauna.modrinthmobile.ui.earnings.EarningsScreenKt
import icu.thesauna.modrinthmobile.ui.earnings.EarningsScreenLambda3
import icu.thesauna.modrinthmobile.ui.earnings.EarningsViewModel
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.haptics.HapticsKt
import icu.thesauna.modrinthmobile.ui.projects.ProjectsScreenKt
import icu.thesauna.modrinthmobile.ui.projects.ProjectsScreenLambda2
import icu.thesauna.modrinthmobile.ui.projects.ProjectsViewModel
import kotlin.collections.CollectionsKt__IterablesKt
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.ReadonlySharedFlow
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`

/**
 * Shared three-argument lambda; [variant] selects which body runs.
 */
class HomeScreenLambda1(
    val first:    Any?,
    val second:   Any?,
    val variant:  Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Any variant outside 0..10, including negative bytes, falls through to the projects error
     * branch. A value of the wrong type in first, second or p1..p3 fails with ClassCastException
     * at the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (variant.toInt()) {
        0 -> { // Home list: error item with retry
        val err = first as LoadState.Error
        val vm = second as HomeViewModel
        val composer = p2 as GapComposer
        val i = p3 as Int
        // Bit 0 of i is the first argument, and i masked by 0x11 must differ from 16 for the
        // second argument to be true. For example, i = 16 passes 0 and false, so the group may
        // skip; i = 17 passes 1, and i = 0 passes true.
        if (composer.shouldExecute(i and 1, i and 0x11 != 16)) {
            val error = err.error
            val changedInstance = composer.changedInstance(vm)
            var retry = composer.rememberedValue()
            // The retry lambda is rebuilt only when the view model instance changes or the slot is
            // new, so ErrorState gets the same callback across recompositions.
            if (changedInstance || retry == Composer.Companion.Empty) {
                retry = HomeScreenLambda20(vm, 0.toByte())
                composer.updateRememberedValue(retry)
            }
            StatCardKt.ErrorState(
                error,
                retry as Function0<Unit>,
                null,
                composer,
                0,
                12,
            )
        } else {
            // Skipping keeps the output of the previous composition for this group.
            composer.skipToGroupEnd()
        }
        Unit
    }
        1 -> { // Context menu column content
        val allActions = first as Function1<ContextMenuScope, Unit>
        val contextMenuColors = second as ContextMenuColors
        val composer = p2 as GapComposer
        val i = p3 as Int
        if (composer.shouldExecute(i and 1, i and 0x11 != 16)) {
            var cloned = composer.rememberedValue()
            // The scope is remembered with no key, so one ContextMenuScope lasts for this
            // content's whole composition.
            if (cloned == Composer.Companion.Empty) {
                cloned = ContextMenuScope()
                composer.updateRememberedValue(cloned)
            }
            val scope = cloned as ContextMenuScope
            // The list is cleared before allActions fills it again; otherwise entries registered
            // on an earlier pass would stay and appear twice.
            scope.composables.clear()
            allActions.invoke(scope)
            // Draws whatever allActions registered, coloured by contextMenuColors.
            scope.`Content$foundation`(contextMenuColors, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        2 -> { // Modifier factory: press gesture handling tied to an interaction source
        val onLinkClick = first as `NavControllerImpl$$ExternalSyntheticLambda1`
        val interactionSource = second as MutableInteractionSourceImpl
        val composer = p2 as GapComposer
        // This group is closed by the end(false) just before the modifier is returned, so every
        // exit path must pass that call.
        composer.startReplaceGroup(-102778667)
        var rem = composer.rememberedValue()
        if (rem == Composer.Companion.Empty) {
            // A coroutine scope tied to the composition is created once; the press handler gets it
            // to launch work that is cancelled when this leaves composition.
            rem = Updater.createCompositionCoroutineScope(composer)
            composer.updateRememberedValue(rem)
        }
        val composition = rem as CoroutineScope
        var rem2 = composer.rememberedValue()
        if (rem2 == Composer.Companion.Empty) {
            // The state starts as null and is shared between the disposable effect block and the
            // press handler.
            rem2 = Updater.`mutableStateOf$default`(null)
            composer.updateRememberedValue(rem2)
        }
        val contextMenuState = rem2 as MutableState<*>
        // The returned State object stays the same while its value tracks the latest onLinkClick,
        // so the handler reads the current callback without being rebuilt.
        val onLinkClickState = Updater.rememberUpdatedState(onLinkClick, composer)
        val sourceChanged = composer.changed(interactionSource)
        var effect = composer.rememberedValue()
        if (sourceChanged || effect == Composer.Companion.Empty) {
            effect = `ScaffoldKt$$ExternalSyntheticLambda0`(contextMenuState, interactionSource, 22.toByte())
            composer.updateRememberedValue(effect)
        }
        // The effect is keyed on interactionSource, so a new source disposes the old effect and
        // runs the new block.
        Updater.DisposableEffect(interactionSource, effect as Function1<*, *>, composer)
        // The non-short-circuit or makes every changed call run on each pass; each call consumes a
        // slot, so skipping one would misalign later reads.
        val invalid2 = composer.changedInstance(composition) or composer.changed(interactionSource) or composer.changed(onLinkClickState)
        var handler = composer.rememberedValue()
        if (invalid2 || handler == Composer.Companion.Empty) {
            handler = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(composition, contextMenuState, interactionSource, onLinkClickState)
            composer.updateRememberedValue(handler)
        }
        val pressHandler = handler as PointerInputEventHandler
        // Gesture handling restarts when interactionSource changes, because it is the key of
        // pointerInput.
        val pointerInputModifier = SuspendingPointerInputFilterKt.pointerInput(
            Modifier,
            interactionSource,
            pressHandler,
        )
        composer.end(false)
        pointerInputModifier
    }
        3 -> { // Modifier factory: animated magnifier position
        val magnifierSourceCenter = first as Function0<Offset>
        val magnifierCenter = second as Function1<Function0<Offset>, Modifier>
        val composer = p2 as GapComposer
        composer.startReplaceGroup(759876635)
        var rem3 = composer.rememberedValue()
        if (rem3 == Composer.Companion.Empty) {
            // The derived state is remembered with no key, so it keeps tracking the
            // magnifierSourceCenter passed on first composition.
            rem3 = SnapshotStateKt__DerivedStateKt.derivedStateOf(magnifierSourceCenter)
            composer.updateRememberedValue(rem3)
        }
        val derivedState = rem3 as State<*>
        var backWrapped = composer.rememberedValue()
        if (backWrapped == Composer.Companion.Empty) {
            // The Animatable starts at the current derived offset, with the displacement threshold
            // as its visibility threshold.
            val visible = derivedState.value as Offset
            val converter = SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter
            val threshold = SelectionMagnifierKt.OffsetDisplacementThreshold
            val littleBitty = Offset(threshold)
            backWrapped = Animatable(visible, converter, littleBitty, 8)
            composer.updateRememberedValue(backWrapped)
        }
        val animatable = backWrapped as Animatable<*, *>
        val changedInstance = composer.changedInstance(animatable)
        var launchBlock = composer.rememberedValue()
        if (changedInstance || launchBlock == Composer.Companion.Empty) {
            launchBlock = `DataStoreImpl$updateData$2`(derivedState, animatable, null, 12.toByte())
            composer.updateRememberedValue(launchBlock)
        }
        // Keyed on Unit, the block starts once and is cancelled only when this leaves composition;
        // it receives derivedState and animatable.
        Updater.LaunchedEffect(composer, Unit, launchBlock as Function2<*, *, *>)
        val internalState: AnimationState<*, *> = animatable.internalState
        val changed = composer.changed(internalState)
        var currentOffset = composer.rememberedValue()
        if (changed || currentOffset == Composer.Companion.Empty) {
            // The lambda reads from internalState and is rebuilt only when that state object
            // changes. magnifierCenter gets the lambda, not a fixed Offset, so the modifier reads
            // the animated value whenever it runs.
            currentOffset = `NavHostKt$$ExternalSyntheticLambda7`(internalState, 1.toByte())
            composer.updateRememberedValue(currentOffset)
        }
        val it = magnifierCenter.invoke(currentOffset as Function0<Offset>)
        // The group is closed before the modifier built by magnifierCenter is returned.
        composer.end(false)
        it
    }
        4 -> { // Applies a resolved typeface span over [start, end)
        val spannableString = first as Spannable
        val intrinsicsHolder = second as ModrinthNavHostLambda22
        // Unlike the composable branches, this one reads p1 as the style and p2 and p3 as the
        // span's start and end.
        val spanStyle = p1 as SpanStyle
        val start = p2 as Int
        val end = p3 as Int
        val fontFamily = spanStyle.fontFamily
        // A missing weight becomes FontWeight.Normal, and missing style and synthesis values fall
        // back to 0 and 65535 before the resolver is called.
        val fontWeight = spanStyle.fontWeight
            ?: FontWeight.Normal
        val fontStyle = spanStyle.fontStyle?.value
            ?: 0
        val fontSynthesis = spanStyle.fontSynthesis?.value
            ?: 65535
        val paragraphIntrinsics = intrinsicsHolder.first as AndroidParagraphIntrinsics
        val options = paragraphIntrinsics.fontFamilyResolver
        val value = (options as FontFamilyResolverImpl).resolve_DPcqOEQ(fontFamily, fontWeight, fontStyle, fontSynthesis)
        val typeface: Typeface
        // A result that is not immutable is chained onto the existing resolvedTypefaces and
        // becomes the new head, so each such result for this paragraph stays reachable from the
        // intrinsics. An immutable result gives its Typeface directly.
        if (value !is TypefaceResult.Immutable) {
            val resolvedTypefaces = paragraphIntrinsics.resolvedTypefaces
            val tracker = TypefaceDirtyTrackerLinkedList(value, resolvedTypefaces)
            paragraphIntrinsics.resolvedTypefaces = tracker
            typeface = tracker.typeface
        } else {
            typeface = value.value as Typeface
        }
        // The span covers start up to end, using the typeface just resolved.
        spannableString.setSpan(
            TypefaceSpan(typeface, 0.toByte()),
            start,
            end,
            33,
        )
        Unit
    }
        5 -> { // Projects destination
        val container = first as AppContainer
        val onNavigate = second as Function1<Any?, Unit>
        val composer = p2 as Composer
        // The factory captures the app container, and viewModel below passes it on to create a
        // ProjectsViewModel when the owner's store has none.
        val factory = `MainActivityKt$AppRoot$$inlined$containerViewModelFactory$1`(container, 2.toByte())
        val owner = LocalViewModelStoreOwner.getCurrent(composer)
        // With no ViewModelStoreOwner in the composition, the message is passed to m$1 and this
        // branch returns null instead of drawing the screen.
        if (owner != null) {
            // The owner's creation extras are passed along, so a repeat call with the same owner
            // and class returns the existing view model.
            val ext = ViewModelKt.getViewModelCreationExtras(owner)
            ProjectsScreenKt.ProjectsScreen(
                ViewModelKt__ViewModelKt.viewModel(
                    Reflection.getOrCreateKotlinClass(ProjectsViewModel::class.java),
                    owner,
                    factory,
                    ext,
                    composer,
                ) as ProjectsViewModel,
                onNavigate,
                null,
                null,
                composer,
                0,
            )
            Unit
        } else {
            `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            null
        }
    }
        6 -> { // App scaffold: navigation rail on wide screens, bottom bar otherwise
        val navController = first as NavHostController
        val content = second as ComposableLambdaImpl
        val scope = p1 as BoxWithConstraintsScopeImpl
        val composer = p2 as GapComposer
        var flags = p3 as Int
        // When the caller has not said whether scope changed, the flags get 4 if it changed and 2
        // if not.
        if (flags and 6 == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // For example, flags = 18 with bit 0 clear masks to 18, so the group may skip; flags = 2
        // masks to 2 and runs.
        if (composer.shouldExecute(flags and 1, flags and 0x13 != 18)) {
            // 600dp and wider counts as a wide layout
            val wideLayout = Dp.compareTo_0680j_4(scope.getMaxWidth_D9Ej5fM(), 600.0f) >= 0
            // Collecting starts from null, so destination is null until the first back stack entry
            // arrives, and each navigation recomposes this content.
            val entryFlow = navController.impl._currentBackStackEntryFlow
            val entry = Updater.collectAsState(ReadonlySharedFlow(entryFlow), null, composer, 48, 2).value as NavBackStackEntry?
            val destination: NavDestination? = entry?.destination
            // Haptics and the Android context are handed to the rail and bar lambdas.
            val haptics: Haptics = HapticsKt.currentHaptics(composer)
            val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
            val fillMaxSize = SizeKt.FillWholeMaxSize
            // The row lays out the rail and the scaffold side by side, starting at the left edge
            // with top alignment.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                OffsetKt.Start_2,
                Alignment.Companion.Top,
                composer,
                0,
            )
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalScope()
            val materializeModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize)
            val nodeCompanion = ComposeUiNode.Companion
            // The layout node is reused or created here, then gets its measure policy, composition
            // locals, key hash and modifier; the end(true) after the scaffold closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            CollectionsKt__IterablesKt.m(nodeCompanion, composer, rowMeasurePolicy, composer, currentCompositionLocalMap)
            Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materializeModifier, ComposeUiNode.Companion.SetModifier)
            // For example, a maximum width of 600dp gives the rail, and 599dp gives no rail.
            if (wideLayout) {
                composer.startReplaceGroup(1353530382)
                val surfaceContainer = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceContainer
                NavigationRailKt.NavigationRail_qi6gXK8(
                    SizeKt.FillWholeMaxHeight,
                    surfaceContainer,
                    0L,
                    null,
                    Expect_jvmKt.rememberComposableLambda(
                        464401307,
                        ModrinthScaffoldLambda2(destination, haptics, context, navController, 0.toByte()),
                        composer,
                    ),
                    composer,
                    196614,
                )
            } else {
                // The narrow case opens an empty group so both branches reach the same end(false).
                composer.startReplaceGroup(1350621156)
            }
            composer.end(false)
            // Weight 1 makes the scaffold take all the width the rail leaves over, and the full
            // height.
            val weightModifier = LayoutWeightElement(1.0f, true).then(SizeKt.FillWholeMaxHeight)
            val background = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).background
            val insets: WindowInsets
            // Wide layouts pass only navigation bar insets to the scaffold, while narrow ones use
            // the union of system bars and display cutout.
            if (wideLayout) {
                composer.startReplaceGroup(1355162625)
                val navigationBars = OffsetKt.current(composer).navigationBars
                composer.end(false)
                insets = navigationBars
            } else {
                composer.startReplaceGroup(1355235320)
                val systemBars = OffsetKt.current(composer).systemBars
                val displayCutout = OffsetKt.current(composer).displayCutout
                val unionInsets = UnionInsets(systemBars, displayCutout)
                composer.end(false)
                insets = unionInsets
            }
            // One lambda gets wideLayout with the navigation details and another wraps the
            // caller's content.
            BadgeKt.Scaffold_TvnljyQ(
                weightModifier,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    1100299609,
                    ModrinthScaffoldLambda3(wideLayout, destination, haptics, context, navController),
                    composer,
                ),
                null,
                null,
                0,
                background,
                0L,
                insets,
                Expect_jvmKt.rememberComposableLambda(
                    -373649201,
                    ModrinthScaffoldLambda4(content, 0.toByte()),
                    composer,
                ),
                composer,
                805306752,
            )
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        7 -> { // Analytics list: error item with retry
        val err3 = first as LoadState.Error
        val vm3 = second as AnalyticsViewModel
        val composer = p2 as GapComposer
        val i3 = p3 as Int
        if (composer.shouldExecute(i3 and 1, i3 and 0x11 != 16)) {
            val error = err3.error
            val changedInstance = composer.changedInstance(vm3)
            var retry = composer.rememberedValue()
            // The retry lambda is rebuilt only when vm3 is a different instance.
            if (changedInstance || retry == Composer.Companion.Empty) {
                retry = AnalyticsScreenLambda12(vm3, 1.toByte())
                composer.updateRememberedValue(retry)
            }
            StatCardKt.ErrorState(
                error,
                retry as Function0<Unit>,
                null,
                composer,
                0,
                12,
            )
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        8 -> { // Analytics list: downloads chart
        val analytics = first as RealAnalytics
        val period = second as AnalyticsPeriod
        val composer = p2 as GapComposer
        val i = p3 as Int
        if (composer.shouldExecute(i and 1, i and 0x11 != 16)) {
            // The chart gets the loaded analytics and the selected period.
            AnalyticsScreenKt.DownloadsChart(analytics, period, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        9 -> { // Earnings list: header
        val vm2 = first as EarningsViewModel
        val state = second as State<*>
        val composer = p2 as GapComposer
        val i2 = p3 as Int
        if (composer.shouldExecute(i2 and 1, i2 and 0x11 != 16)) {
            // The title comes from a string resource, and the header's trailing content is a
            // remembered lambda holding vm2 and state.
            StatCardKt.ScreenHeader(
                `OrientationHelper$1`.stringResource(
                    R.string.earnings_title,
                    composer,
                ),
                null,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    -1779043613,
                    HomeScreenLambda5(vm2, state, 3.toByte()),
                    composer,
                ),
                composer,
                3072,
                6,
            )
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        10 -> { // Earnings list: missing scope or generic error
        val err2 = (first as LoadState.Error).error
        val vm = second as EarningsViewModel
        val composer = p2 as GapComposer
        val i = p3 as Int
        if (composer.shouldExecute(i and 1, i and 0x11 != 16)) {
            // Unauthorized or Forbidden errors show ScopeUnavailable, and every other error shows
            // ErrorState. Each case has its own replace group, so switching between them does not
            // reuse the other's slots.
            if (err2 is ApiException.Unauthorized || err2 is ApiException.Forbidden) {
                composer.startReplaceGroup(1800518764)
                val changedInstance = composer.changedInstance(vm)
                var cloned5 = composer.rememberedValue()
                if (changedInstance || cloned5 == Composer.Companion.Empty) {
                    // The same lambda class is built with byte 2 here and byte 1 in the generic
                    // branch.
                    cloned5 = EarningsScreenLambda3(vm, 2.toByte())
                    composer.updateRememberedValue(cloned5)
                }
                EarningsScreenKt.ScopeUnavailable(cloned5 as Function0<Unit>, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1800615453)
                val changedInstance = composer.changedInstance(vm)
                var cloned4 = composer.rememberedValue()
                if (changedInstance || cloned4 == Composer.Companion.Empty) {
                    cloned4 = EarningsScreenLambda3(vm, 1.toByte())
                    composer.updateRememberedValue(cloned4)
                }
                StatCardKt.ErrorState(
                    err2,
                    cloned4 as Function0<Unit>,
                    null,
                    composer,
                    0,
                    12,
                )
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        else -> { // Projects list: error item with retry
        val err = first as LoadState.Error
        val vm = second as ProjectsViewModel
        val composer = p2 as GapComposer
        val i = p3 as Int
        if (composer.shouldExecute(i and 1, i and 0x11 != 16)) {
            val error = err.error
            val changedInstance = composer.changedInstance(vm)
            var retry = composer.rememberedValue()
            // The retry lambda is rebuilt only when the ProjectsViewModel instance changes, which
            // keeps the callback stable across recompositions.
            if (changedInstance || retry == Composer.Companion.Empty) {
                retry = ProjectsScreenLambda2(vm, 1.toByte())
                composer.updateRememberedValue(retry)
            }
            StatCardKt.ErrorState(
                error,
                retry as Function0<Unit>,
                null,
                composer,
                0,
                12,
            )
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    }
}
