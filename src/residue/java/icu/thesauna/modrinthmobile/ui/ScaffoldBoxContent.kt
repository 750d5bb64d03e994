/*
 * Builds the scaffold body in one of two forms. With kind 0 it takes the scaffold's PaddingValues
 * and builds two nested Box layout nodes directly: an outer box that is padded, fills the whole
 * size and aligns content top-center, and an inner box that fills the height and hosts impl. Any
 * other kind ignores its scope argument and calls impl directly. Creating nodes, setting their
 * properties and closing them must happen in this order so that the node tree matches what the
 * composer expects.
 */
package icu.thesauna.modrinthmobile.ui

import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import kotlin.Unit
import kotlin.collections.CollectionsKt__IterablesKt
import kotlin.jvm.functions.Function3

/** Scaffold body: kind 0 lays [impl] out inside the padded content area, otherwise renders it in a box scope. */
internal class ScaffoldBoxContent(
    private val impl: ComposableLambdaImpl,
    private val kind: Byte,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(paddingOrScopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0.toByte() -> {
                val paddingValues = paddingOrScopeArg as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // The padding is compared only when the caller left its bits unset. For example,
                // changed = 0 becomes 4 if the padding differs from last time, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }

                // For example, changed = 18 gives (18 and 19) == 18, so false is passed; changed =
                // 2 gives 2, so true is passed.
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    // Outer box filling the padded area, content aligned top-center.
                    val modifier = Modifier.padding(paddingValues = paddingValues)
                        .then(SizeKt.FillWholeMaxSize)
                    // TopCenter places the inner box horizontally centered at the top of the
                    // padded area.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                    // The hash, the composition locals and the materialized modifier are captured
                    // before the node opens.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(modifier)
                    val companion = ComposeUiNode.Companion
                    // On the first composition this creates a new LayoutNode; on later passes it
                    // reuses the existing node in the same position.
                    composer.startReusableNode()
                    val nodeFactory = LayoutNode.Constructor
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    CollectionsKt__IterablesKt.m(companion, composer, policy, composer, localMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is set before reconcile_impl runs, and the modifier is set
                    // after it.
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)

                    // Inner box spanning the full height that hosts the content.
                    val innerModifier = SizeKt.`widthIn_VpY3zN4$default`(SizeKt.FillWholeMaxHeight, 0.0f, 1)
                    val innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // Captured again because the composer's position has moved into the outer
                    // node.
                    val innerHashCode = composer.compositeKeyHashCode.hashCode()
                    val innerLocalMap = composer.currentCompositionLocalScope()
                    val innerMaterialized = composer.materializeModifier(innerModifier)
                    // Opens the inner node as a child of the outer one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    CollectionsKt__IterablesKt.m(companion, composer, innerPolicy, composer, innerLocalMap)
                    // Sets the inner node's key hash; the modifier follows, matching the order
                    // used for the outer node.
                    `ObjectListKt$$ExternalSyntheticOutline0`.m(innerHashCode, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, innerMaterialized, setModifier)
                    // impl is composed as the only child of the inner box, with change flags 0.
                    impl.invoke(composer, 0)
                    // The first end closes the inner node and the second closes the outer node, so
                    // both start calls are matched.
                    composer.end(true)
                    composer.end(true)
                } else composer.skipToGroupEnd()
            }

            else -> {
                // The box scope in paddingOrScopeArg is ignored and the content is rendered directly.
                val composer = composerArg as GapComposer
                val changed = changedArg as Int

                // The mask here leaves out the scope bits. For example, changed = 16 gives (16 and
                // 17) == 16, so false is passed.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The same call as in kind 0, but with no boxes or padding around it.
                    impl.invoke(composer, 0)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
