/*
 * Bundles five unrelated four-argument function bodies in one class, chosen by kind, with f0
 * carrying whatever the chosen body needs. Kind 0 publishes an AnimatedContentScope through
 * LocalAnimatedVisibilityScope around wrapped composable content. Kind 1 forwards a lazy item
 * scope to a stored composable after change tracking. Kind 2 resolves a typeface through a
 * paragraph's font resolver, and kind 3 acts as an SQLite cursor factory that binds a support
 * query's arguments before building the cursor. Any other kind draws one team member row from a
 * loaded list.
 */
package icu.thesauna.modrinthmobile.ui

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.SystemFontFamily
import androidx.compose.ui.text.font.TypefaceResult
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import icu.thesauna.modrinthmobile.domain.model.TeamMember
import icu.thesauna.modrinthmobile.ui.components.LocalSharedTransitionKt
import icu.thesauna.modrinthmobile.ui.projectdetail.ProjectDetailScreenKt
import io.sentry.CombinedScopeView
import java.util.Objects
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

/**
 * Each body casts f0 and the arguments to its own types, so pairing a kind with the wrong f0
 * fails with a ClassCastException.
 */
class ModrinthNavHostLambda22 : Function4<Any?, Any?, Any?, Any?, Any?> {
    // Selects which merged lambda body runs; f0 holds that body's captured value.
    @JvmField val kind: Byte
    /**
     * The type of this value depends on kind: ComposableLambdaImpl, Function3,
     * AndroidParagraphIntrinsics, SupportSQLiteQuery, or LoadState.Success.
     */
    @JvmField val f0: Any?

    constructor(f0: Any?, kind: Byte) {
        this.kind = kind
        this.f0 = f0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj1: Any?, obj2: Any?, obj3: Any?): Any? {
        when (this.kind.toInt()) {
            0 -> {
                val content: ComposableLambdaImpl = this.f0 as ComposableLambdaImpl
                val scope: AnimatedContentScopeImpl = obj as AnimatedContentScopeImpl
                val composer: Composer = obj2 as Composer
                // Providing the scope as a composition local lets the wrapped content, built by
                // TextKt$$ExternalSyntheticLambda2 from content and scope, read it without taking
                // it as a parameter.
                CompositionLocalKt.CompositionLocalProvider(
                    LocalSharedTransitionKt.LocalAnimatedVisibilityScope provides scope,
                    Expect_jvmKt.rememberComposableLambda(
                        139313035,
                        `TextKt$$ExternalSyntheticLambda2`(content, scope, 27.toByte()),
                        composer
                    ),
                    composer,
                    56
                )
                return Unit
            }

            1 -> {
                val function3: Function3<Any?, Any?, Any?, *> =
                    this.f0 as Function3<Any?, Any?, Any?, *>
                val itemScope: LazyItemScopeImpl = obj as LazyItemScopeImpl
                val composer2: Composer = obj2 as Composer
                var intValue3: Int = obj3 as Int
                // Clear bits in mask 6 mean the item scope's state is unknown, so the composer
                // compares it and marks 4 for changed or 2 for the same.
                if ((intValue3 and 6) == 0) {
                    intValue3 = intValue3 or if ((composer2 as GapComposer).changed(itemScope)) 4 else 2
                }
                val composer3: GapComposer = composer2 as GapComposer
                // For example, flags of 2 give (2 and 0x83) = 2, not 130, so the stored lambda
                // runs. It receives only the scope bits, 2 and 0xe = 2, and the other flag bits
                // are not passed on.
                if (composer3.shouldExecute(intValue3 and 1, (intValue3 and 0x83) != 130)) {
                    function3.invoke(itemScope, composer3, intValue3 and 0xe)
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val androidParagraphIntrinsics: AndroidParagraphIntrinsics =
                    this.f0 as AndroidParagraphIntrinsics

                val systemFontFamily: SystemFontFamily = obj as SystemFontFamily
                val fontWeight: FontWeight = obj1 as FontWeight
                val fontStyle: FontStyle = obj2 as FontStyle
                val fontSynthesis: FontSynthesis = obj3 as FontSynthesis
                // Resolution goes through FontFamilyResolverImpl specifically, so any other
                // resolver type makes this cast throw.
                val typefaceResult = (androidParagraphIntrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve(systemFontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // An Immutable result is returned as it is. Any other result is chained onto
                // resolvedTypefaces with the earlier chain as the second argument, and its scope
                // is the value returned.
                if (typefaceResult !is TypefaceResult.Immutable) {
                    // Remember the pending result so later font loads can be detected.
                    val tracked = CombinedScopeView(
                        typefaceResult,
                        androidParagraphIntrinsics.resolvedTypefaces
                    )
                    androidParagraphIntrinsics.resolvedTypefaces = tracked
                    typeface = tracked.scope as Typeface
                } else {
                    typeface = typefaceResult.value as Typeface
                }
                return typeface
            }

            3 -> {
                val supportSQLiteQuery: SupportSQLiteQuery = this.f0 as SupportSQLiteQuery

                val cursorDriver: SQLiteCursorDriver = obj1 as SQLiteCursorDriver
                // The edit table can be null, which is why it is cast to a nullable String.
                val editTable: String? = obj2 as String?
                val sQLiteQuery: SQLiteQuery = obj3 as SQLiteQuery
                // The arguments are bound onto the framework query before the cursor wraps it, so
                // the cursor runs with the support query's bindings. requireNonNull makes a null
                // query fail here with a NullPointerException.
                supportSQLiteQuery.bindTo(
                    FrameworkSQLiteProgram(
                        Objects.requireNonNull<SQLiteQuery>(
                            sQLiteQuery
                        )
                    )
                )
                return SQLiteCursor(cursorDriver, editTable, sQLiteQuery)
            }

            else -> {
                val success: LoadState.Success<*> = this.f0 as LoadState.Success<*>
                val itemScope: LazyItemScopeImpl = obj as LazyItemScopeImpl
                val index: Int = obj1 as Int
                val composer3: Composer = obj2 as Composer
                val intValue4: Int = obj3 as Int
                // Bits in mask 6 describe the item scope (4 changed, 2 same), and bits in mask
                // 0x30 describe index (32 changed, 16 same). Each is computed only when the caller
                // left those bits clear.
                var dirty: Int = if ((intValue4 and 6) == 0) {
                    intValue4 or if ((composer3 as GapComposer).changed(itemScope)) 4 else 2
                } else {
                    intValue4
                }
                if ((intValue4 and 0x30) == 0) {
                    dirty = dirty or if ((composer3 as GapComposer).changed(index)) 32 else 16
                }
                val composer4: GapComposer = composer3 as GapComposer
                // For example, caller flags 0x80 with both arguments unchanged give dirty = 0x80
                // or 2 or 16 = 146, which still equals 146 after masking with 0x93, so the
                // composer may skip. A changed scope gives 0x94, which masks to 144, so the row
                // composes.
                if (composer4.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // index reads straight from success.data, which must be a List of TeamMember.
                    // An index outside that list throws IndexOutOfBoundsException instead of
                    // drawing an empty row.
                    val member: TeamMember = (success.data as List<*>).get(index) as TeamMember
                    ProjectDetailScreenKt.MemberRow(
                        member,
                        LazyItemScopeImpl.`animateItem$default`(itemScope),
                        composer4,
                        0
                    )
                } else {
                    composer4.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
