/*
 * Runs one of seven composable bodies, chosen by variant, against three captured values and the
 * composer passed in p2. The bodies are a greeting header, a project picker, a masked sign-in
 * column, an earnings card, a project error view with retry, a disabled full-width button and a
 * set of refresh-interval filter chips. Each branch casts field0, field1 and field2 to the types
 * it expects, so a constructor must pair a variant with values of matching types or a cast throws.
 * Callbacks handed to child composables are cached in the composer's remembered slots and rebuilt
 * only when their captured inputs change.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.collection.`ArrayMap$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.data.repository.Settings
import icu.thesauna.modrinthmobile.domain.model.AnalyticsPeriod
import icu.thesauna.modrinthmobile.domain.model.CreatorUser
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.analytics.AnalyticsScreenLambda41
import icu.thesauna.modrinthmobile.ui.analytics.ProjectPicker
import icu.thesauna.modrinthmobile.ui.auth.AuthUiState
import icu.thesauna.modrinthmobile.ui.auth.AuthViewModel
import icu.thesauna.modrinthmobile.ui.auth.LoginScreenKt
import icu.thesauna.modrinthmobile.ui.auth.LoginScreenLambda12
import icu.thesauna.modrinthmobile.ui.auth.LoginScreenLambda7
import icu.thesauna.modrinthmobile.ui.components.ErrorState
import icu.thesauna.modrinthmobile.ui.components.ScreenHeader
import icu.thesauna.modrinthmobile.ui.components.staggeredEntrance
import icu.thesauna.modrinthmobile.ui.earnings.EarningsCard
import icu.thesauna.modrinthmobile.ui.haptics.Haptics
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailScreenKt
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailViewModel
import icu.thesauna.modrinthmobile.ui.settings.SettingsScreenLambda33
import icu.thesauna.modrinthmobile.ui.settings.SettingsViewModel
import kotlinx.serialization.internal.`EnumSerializer$$ExternalSyntheticLambda0`

// variant selects which of the merged lambda bodies this instance runs.
class HomeScreenLambda0 private constructor(
    val variant: Byte,
    val field0: Any?,
    val field1: Any?,
    val field2: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores variant 2 and reorders the arguments: state1 goes to field0, model to field1 and
     * state to field2. The sign-in branch casts them back in that layout.
     */
    constructor(state: MutableState<*>, model: AuthViewModel, state1: State<*>) : this(2, state1, model, state)

    /**
     * The trailing byte becomes variant and picks the branch. Values above 5 all run the final
     * settings branch.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, variant: Byte) : this(variant, o, o1, o2)

    /**
     * No branch reads p1. p2 must be the composer, and in every branch except variant 2, p3 must
     * be the Int changed flags.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // rememberedValue returns Composer.Empty for a slot that holds nothing yet. Comparing
        // against it decides when a callback is built for the first time.
        val empty = Composer.Empty
        when (variant.toInt()) {
            0 -> {
                val state = field0 as State<*>
                val model = field1 as HomeViewModel
                val state1 = field2 as MutableState<*>
                val composer1 = p2 as GapComposer
                val intValue = p3 as Int
                // The flags are masked before the skip check: with p3 = 16, 16 and 0x11 equals 16,
                // so false is passed, while p3 = 17 passes true. When the body is not run,
                // skipToGroupEnd keeps the output of the earlier pass.
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val value = state.value as LoadState<*>
                    var s: String? = null
                    val success = value as? LoadState.Success<*>
                    // Reading state.value here subscribes this body to that state. Any state other
                    // than LoadState.Success leaves data null. The name prefers displayName and
                    // falls back to username.
                    val data = success?.data as CreatorUser?
                    val displayName: String? = if (data != null) data.displayName ?: data.username else null
                    // The two replace groups carry distinct keys, so the composer can tell the
                    // pass that calls stringResource from the pass that does not. Each group is
                    // closed by end(false) before the next one starts.
                    if (displayName == null) {
                        composer1.startReplaceGroup(-202527024)
                    } else {
                        composer1.startReplaceGroup(-202527023)
                        s = stringResource(R.string.home_greeting, arrayOf<Any>(displayName), composer1)
                    }
                    composer1.end(false)
                    // With no name, for example when the state is an error, the header falls back
                    // to app_short_name. The empty group in the other branch keeps the group
                    // structure matched between passes.
                    if (s == null) {
                        composer1.startReplaceGroup(-1253456762)
                        s = stringResource(R.string.app_short_name, composer1)
                        composer1.end(false)
                    } else {
                        composer1.startReplaceGroup(-1253459459)
                        composer1.end(false)
                    }
                    // rememberComposableLambda keeps one remembered lambda under its key and gives
                    // it the body built from model and state1, so the header gets a stable content
                    // lambda across passes.
                    ScreenHeader(
                        s,
                        null,
                        stringResource(R.string.home_section_overview, composer1),
                        rememberComposableLambda(-478257098, HomeScreenLambda5(model, state1, 0.toByte()), composer1),
                        composer1,
                        3072,
                        2,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            // Forwards the captured list, selection string and callback to ProjectPicker
            // unchanged.
            1 -> {
                val list = field0 as List<*>
                val s = field1 as String?
                val lambda = field2 as AnalyticsScreenLambda41
                val composer1 = p2 as GapComposer
                val intValue = p3 as Int
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    ProjectPicker(list, s, lambda, composer1, 0)
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            // Unlike the other branches, this one has no skip check and never reads p3. It always
            // emits a column layout node and its children.
            2 -> {
                val state = field2 as MutableState<*>
                val model = field1 as AuthViewModel
                val state1 = field0 as State<*>
                val composer = p2 as Composer
                // The measure policy stacks children vertically and start-aligned, with a spacing
                // of 10 between them.
                val policy1 = columnMeasurePolicy(
                    Arrangement.SpacedAligned(10.0f, `ArrayMap$$ExternalSyntheticBUOutline0`(3.toByte())),
                    Alignment.Start,
                    composer,
                    6,
                )
                // The key hash, the current composition locals and the materialised modifier are
                // taken before the node starts, because they describe this position and are
                // written into the node below.
                val composer1 = composer as GapComposer
                val hashCode = composer1.compositeKeyHashCode.hashCode()
                val map = composer1.currentCompositionLocalScope()
                val modifier = materializeModifier(composer, Modifier)
                // A node is created only on an inserting pass, and later passes reuse the existing
                // one. startReusableNode must come first, and the Updater writes below need that
                // node in place.
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(ComposeUiNode.Constructor)
                } else {
                    composer1.useNode()
                }
                // Updater.set_impl applies a value only when it differs from the stored one, so a
                // repeat pass with the same policy, locals or modifier leaves the node as it is.
                Updater.set_impl(composer, policy1, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                // The field shows the current text of state, masked by
                // PasswordVisualTransformation.
                val value = state.value as String
                val transformation = PasswordVisualTransformation()
                val options = KeyboardOptions(123)
                val element = Modifier.fillMaxWidth()
                // changed(state) compares against the last pass, so the value-change callback is
                // replaced only when a different state object is captured.
                val changed = composer1.changed(state)
                var o6 = composer1.rememberedValue()
                if (changed || o6 === empty) {
                    o6 = LoginScreenLambda12(state, 6.toByte())
                    composer1.updateRememberedValue(o6)
                }
                OutlinedTextField(
                    value,
                    o6 as Function1<*, *>,
                    element,
                    false,
                    null,
                    LoginScreenKt.`lambda$137517964`,
                    transformation,
                    options,
                    null,
                    true,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    1573248,
                )
                // The scopes text takes bodySmall from the current typography and onSurfaceVariant
                // from the current color scheme, so it follows theme changes.
                val s = stringResource(R.string.auth_pat_scopes, composer)
                val bodySmall = (composer1.consume(LocalTypography) as Typography).bodySmall
                Text(
                    s,
                    null,
                    (composer1.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    bodySmall,
                    composer,
                    0,
                    0,
                    131066,
                )
                // The button is enabled only when the typed text is not blank and the auth state
                // is not verifying. "" or "   " disable it, and so does any text while
                // verification runs.
                val z1 = !(state.value as String).isBlank() && !(state1.value as AuthUiState).verifying
                // The click callback captures model and state, so it is rebuilt when either one
                // changes. The non-short-circuit or always runs both checks, which keeps the
                // composer's slots aligned.
                val z2 = composer1.changedInstance(model) or composer1.changed(state)
                var o7 = composer1.rememberedValue()
                if (z2 || o7 === empty) {
                    o7 = `Recomposer$$ExternalSyntheticLambda6`(model, state, 26.toByte())
                    composer1.updateRememberedValue(o7)
                }
                // The field and the button share the same full-width modifier.
                Button(
                    o7 as Function0<*>,
                    element,
                    z1,
                    null,
                    null,
                    null,
                    null,
                    null,
                    LoginScreenKt.`_lambda$_1907599626`,
                    composer,
                    805306416,
                    504,
                )
                // end(true) closes the node opened by startReusableNode, which completes the
                // column.
                composer1.end(true)
            }

            3 -> {
                val state = field0 as State<*>
                val state1 = field1 as State<*>
                val state2 = field2 as State<*>
                val composer1 = p2 as GapComposer
                val intValue = p3 as Int
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // All three states are read in this body, so a change to any of them
                    // recomposes the card. Only the period's day count is passed, not the period
                    // itself.
                    EarningsCard(
                        state.value as LoadState<*>,
                        state1.value as MoneyState,
                        (state2.value as AnalyticsPeriod).days,
                        composer1,
                        0,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            4 -> {
                val e = field0 as LoadState.Error
                val model = field1 as ProjectDetailViewModel
                val s = field2 as String?
                val composer1 = p2 as GapComposer
                val intValue = p3 as Int
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val error = e.error
                    // The retry callback captures model and s and is rebuilt when either one
                    // changes. The error held by the captured LoadState.Error is passed to
                    // ErrorState unchanged.
                    val z2 = composer1.changedInstance(model) or composer1.changed(s)
                    var o6 = composer1.rememberedValue()
                    if (z2 || o6 === empty) {
                        o6 = `EnumSerializer$$ExternalSyntheticLambda0`(model, s, 3.toByte())
                        composer1.updateRememberedValue(o6)
                    }
                    ErrorState(error, o6 as Function0<*>, null, composer1, 0, 12)
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            5 -> {
                val haptics = field0 as Haptics
                val function = field1 as Function1<*, *>
                val s = field2 as String?
                val composer1 = p2 as GapComposer
                val intValue = p3 as Int
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The callback captures haptics, function and s. A change to any of the three
                    // rebuilds it, and or keeps all three checks running.
                    val z2 = composer1.changedInstance(haptics) or composer1.changed(function) or
                        composer1.changed(s)
                    var o6 = composer1.rememberedValue()
                    if (z2 || o6 === empty) {
                        o6 = `GapComposer$$ExternalSyntheticLambda0`(haptics, function, s, 10.toByte())
                        composer1.updateRememberedValue(o6)
                    }
                    // The enabled argument is false, so this button stays disabled whatever the
                    // callback does.
                    Button(
                        o6 as Function0<*>,
                        staggeredEntrance(Modifier.fillMaxWidth(), 4, null, composer1, 54, 6),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ProjectDetailScreenKt.`_lambda$_674306814`,
                        composer1,
                        805306368,
                        508,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }

            else -> {
                // field0 must be a list of pairs whose first and second values are numbers. Any
                // other element makes a cast fail.
                val iterable = field0 as List<*>
                val settings = field1 as Settings
                val model = field2 as SettingsViewModel
                val composer1 = p2 as GapComposer
                val intValue = p3 as Int
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // One chip is emitted per pair, in list order. Remembered slots are read by
                    // position, so the changed(intValue1) check rebuilds the callback when a
                    // position now holds a different first value.
                    for (pair in iterable as Iterable<Pair<*, *>>) {
                        val intValue1 = (pair.first as Number).toInt()
                        val intValue2 = (pair.second as Number).toInt()
                        // A chip is selected when its first value equals the saved
                        // backgroundRefreshMinutes. With a setting of 30, only pairs whose first
                        // value is 30 show as selected, and duplicates of 30 would all be
                        // selected.
                        val z2 = settings.backgroundRefreshMinutes == intValue1
                        val z3 = composer1.changedInstance(model) or composer1.changed(intValue1)
                        var o6 = composer1.rememberedValue()
                        if (z3 || o6 === empty) {
                            o6 = SettingsScreenLambda33(model, intValue1, 0.toByte())
                            composer1.updateRememberedValue(o6)
                        }
                        // The pair's second value goes to LoginScreenLambda7, which builds the
                        // chip's content lambda.
                        FilterChip(
                            z2,
                            o6 as Function0<*>,
                            rememberComposableLambda(1757455421, LoginScreenLambda7(intValue2, 1.toByte()), composer1),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            composer1,
                            384,
                        )
                    }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
        }
        // Every branch ends here and returns Unit.
        return Unit
    }
}
