/*
 * Holds one function object that carries two captured values and a kind tag, and runs one of
 * thirty small actions picked by that tag. The actions include registering transition animations,
 * emitting interactions, placing children for offset and padding nodes, drawing paths, outlines
 * and radio rings, and tracking regex match bounds. The caller picks the kind at construction and
 * must supply f$0, f$1 and the call argument with the types that kind casts to. Registering kinds
 * return a handle built from the captured pair; most other kinds return Unit. Kind 6 builds a kind
 * 7 instance and kind 28 builds a kind 26 instance.
 */
package androidx.compose.material3

import android.view.View
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.`InfiniteTransition$TransitionAnimationState`
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.`Transition$DeferredAnimation`
import androidx.compose.animation.core.`Transition$TransitionAnimationState`
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.animation.core.TransitionState
import androidx.compose.foundation.gestures.`ContentInViewNode$Request`
import androidx.compose.foundation.gestures.`DragEvent$DragDelta`
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.interaction.`PressInteraction$Cancel`
import androidx.compose.foundation.layout.ExcludeInsets
import androidx.compose.foundation.layout.OffsetNode
import androidx.compose.foundation.layout.PaddingNode
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.lazy.layout.`AwaitFirstLayoutModifier$Node`
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.material3.internal.MutableWindowInsets
import androidx.compose.material3.tokens.RadioButtonTokens
import androidx.compose.runtime.MultiSubscriptionSnapshotFlowManager
import androidx.compose.runtime.`MultiSubscriptionSnapshotFlowManager$Add`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.`Outline$Generic`
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.`Placeable$PlacementScope`
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$20$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$19$0$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`
import icu.thesauna.modrinthmobile.ui.settings.`SettingsViewModel$clearCache$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.channels.SendChannel
import kotlin.text.MatcherMatchResult
import kotlin.jvm.internal.`Ref$IntRef`

/**
 * The captured pair and the kind are fixed once built. Kinds 0 to 28 have their own branches, and
 * any other byte value falls to the final branch, which queues a subscription.
 */
class `ScaffoldKt$$ExternalSyntheticLambda0`(
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 27 instance. The attached argument is not stored. The scale becomes f$0 and is
     * later read as a State holding a number, and sizeState becomes f$1, the Size that kind 27
     * writes.
     */
    constructor(
        attached: `TextFieldLabelPosition$Attached`,
        scale: `Transition$TransitionAnimationState`,
        sizeState: MutableState<*>,
    ) : this(scale, sizeState, 27.toByte())

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        val unit = Unit
        val second = this.`f$1`
        val first = this.`f$0`
        // Each kind fixes what f$0, f$1 and the argument must hold. A wrong pairing fails here
        // with a ClassCastException, not with a wrong result.
        when (this.kind.toInt()) {
            // Sets the holder's insets to an ExcludeInsets built from f$1 and the argument, so the
            // result changes each time new argument insets arrive.
            0 ->
                (first as MutableWindowInsets).`insets$delegate`.value =
                    ExcludeInsets(second as WindowInsets, argument as WindowInsets)

            1 -> {
                val infiniteTransition = first as InfiniteTransition
                val transitionAnimationState = second as `InfiniteTransition$TransitionAnimationState`
                // The state is added to the transition's list before the refresh flag is set. The
                // returned handle is built from the same pair with kind 1.
                infiniteTransition._animations.add(transitionAnimationState)
                infiniteTransition.`refreshChildNeeded$delegate`.value = true
                return `NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`(
                    infiniteTransition,
                    transitionAnimationState,
                    1.toByte(),
                )
            }

            2 -> {
                val coroutineScope = first as CoroutineScope
                val transitionInstance = second as TransitionInstance
                // Starts work on the transition instance in the given scope. The returned handle
                // keeps neither object of the pair.
                DelayKt.`launch$default`(
                    coroutineScope,
                    null,
                    `NavHostKt$NavHost$20$1`(transitionInstance, null),
                    1,
                )
                return `NavHostKt$NavHost$lambda$19$0$$inlined$onDispose$1`(1.toByte())
            }

            3 -> {
                val transitionInstance = first as TransitionInstance
                val transitionAnimationState = second as `Transition$TransitionAnimationState`
                // Registers the animation state on the transition and returns a kind 4 handle
                // holding both objects.
                transitionInstance._animations.add(transitionAnimationState)
                return `NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`(
                    transitionInstance,
                    transitionAnimationState,
                    4.toByte(),
                )
            }

            4 -> {
                val parentTransition = first as TransitionInstance
                val childTransition = second as TransitionInstance
                // Adds f$1 as a child transition of f$0 and returns a kind 2 handle holding both.
                parentTransition._transitions.add(childTransition)
                return `NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`(
                    parentTransition,
                    childTransition,
                    2.toByte(),
                )
            }

            5 -> {
                val transitionInstance = first as TransitionInstance
                val deferredAnimation = second as `Transition$DeferredAnimation`
                // Nothing is registered here. The kind 3 handle only keeps the transition and the
                // deferred animation.
                return `NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`(
                    transitionInstance,
                    deferredAnimation,
                    3.toByte(),
                )
            }

            6 -> {
                val transitionState = first as TransitionState
                // The thread is captured now, so the kind 7 scheduler can later tell whether a
                // change arrives on this same thread.
                val thread = Thread.currentThread()
                // The observer schedules through a kind 7 instance. A TransitionState that is not
                // a SeekableTransitionState fails with ClassCastException before any observer is
                // set.
                val snapshotStateObserver =
                    SnapshotStateObserver(
                        `ScaffoldKt$$ExternalSyntheticLambda0`(
                            thread,
                            second as CoroutineScope,
                            7.toByte(),
                        ) as (() -> Unit) -> Unit
                    )
                (transitionState as SeekableTransitionState)
                    .`setSnapshotStateObserver$animation_core`(snapshotStateObserver)
                // The handle keeps the transition state with kind 1.
                return `AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`(transitionState, 1.toByte())
            }

            7 -> {
                val coroutineScope = second as CoroutineScope
                val action = argument as Function0<*>
                // Run directly on the observing thread, otherwise hand it to the scope.
                if (first == Thread.currentThread()) {
                    action.invoke()
                } else {
                    DelayKt.`launch$default`(
                        coroutineScope,
                        null,
                        `SettingsViewModel$clearCache$1`(action, null, 1.toByte()),
                        3,
                    )
                }
            }

            // Emits the cancel without suspending. The result of tryEmit is dropped, so a rejected
            // emission goes unnoticed.
            8 ->
                (first as MutableInteractionSourceImpl)
                    .tryEmit(second as `PressInteraction$Cancel`)

            9 -> {
                val path = first as AndroidPath
                val brush = second as Brush
                val drawScope = argument as LayoutNodeDrawScope
                // The content is drawn first, so the path is painted over it with the brush's
                // default alpha and style.
                drawScope.drawContent()
                DrawScope.`drawPath_GBMwjPU$default`(drawScope, path, brush, 0.0f, null, 60)
            }

            10 -> {
                val generic = first as `Outline$Generic`
                val brush = second as Brush
                val drawScope = argument as LayoutNodeDrawScope
                drawScope.drawContent()
                // This works the same way as kind 9, but the path comes from the generic outline.
                DrawScope.`drawPath_GBMwjPU$default`(drawScope, generic.path, brush, 0.0f, null, 60)
            }

            11 ->
                (first as MutableInteractionSourceImpl)
                    .tryEmit(second as Interaction)

            // Removes this request from the info's beyond-bounds items.
            12 ->
                (first as LazyLayoutBeyondBoundsInfo)
                    .beyondBoundsItems
                    .remove(second as `ContentInViewNode$Request`)

            13 -> {
                val nestedScrollScope = first as `ScrollingLogic$nestedScrollScope$1`
                val scrollingLogic = second as ScrollingLogic
                val dragEvent = argument as `DragEvent$DragDelta`
                val delta = dragEvent.delta
                // The copied offset is multiplied by -1 for indirect pointer events and by 1
                // otherwise. For example, (a, b) becomes (-a, -b). The copy writes 0 into one
                // component, chosen by the orientation, so the scroll follows one axis.
                nestedScrollScope.scrollByWithOverscroll_OzD1aCk(
                    Offset.times_tuRUvjQ(
                        (-1.0f).takeIf { dragEvent.isIndirectPointerEvent } ?: 1.0f,
                        if (scrollingLogic.orientation == Orientation.Horizontal) {
                            Offset.`copy_dBAh8RU$default`(
                                delta,
                                0.0f,
                                1,
                            )
                        } else {
                            Offset.`copy_dBAh8RU$default`(
                                delta,
                                0.0f,
                                2,
                            )
                        },
                    ),
                    1,
                )
            }

            14 -> {
                val updatableAnimationState = first as UpdatableAnimationState
                val consumer = second as Function1<Any?, Any?>
                // Drains the accumulated value. If it holds 12.5, the state becomes 0 and the
                // consumer gets 12.5, so each amount is handed on only once.
                val value = updatableAnimationState.value
                updatableAnimationState.value = 0.0f
                consumer.invoke(value)
            }

            15 -> {
                val offsetNode = first as OffsetNode
                val placeable = second as Placeable
                val placementScope = argument as `Placeable$PlacementScope`
                // The offsets are in Dp and are rounded to whole pixels. At density 2, an x of
                // 4.6dp gives 9.2 and places at 9.
                val x = offsetNode.x
                val y = offsetNode.y
                // rtlAware uses placeRelative, which mirrors x under right-to-left layout.
                // Otherwise x is absolute. y is never mirrored.
                if (offsetNode.rtlAware) {
                    `Placeable$PlacementScope`.`placeRelative$default`(
                        placementScope,
                        placeable,
                        placementScope.roundToPx_0680j_4(x),
                        placementScope.roundToPx_0680j_4(y),
                    )
                } else {
                    `Placeable$PlacementScope`.`place$default`(
                        placementScope,
                        placeable,
                        placementScope.roundToPx_0680j_4(x),
                        placementScope.roundToPx_0680j_4(y),
                    )
                }
            }

            16 -> {
                val paddingNode = first as PaddingNode
                val placeable = second as Placeable
                val placementScope = argument as `Placeable$PlacementScope`
                // The child is placed at the start and top padding in pixels. rtlAware picks
                // placeRelative or place in the same way as for offsets.
                val start = paddingNode.start
                if (paddingNode.rtlAware) {
                    `Placeable$PlacementScope`.`placeRelative$default`(
                        placementScope,
                        placeable,
                        placementScope.roundToPx_0680j_4(start),
                        placementScope.roundToPx_0680j_4(paddingNode.top),
                    )
                } else {
                    `Placeable$PlacementScope`.`place$default`(
                        placementScope,
                        placeable,
                        placementScope.roundToPx_0680j_4(start),
                        placementScope.roundToPx_0680j_4(paddingNode.top),
                    )
                }
            }

            17 -> {
                val windowInsetsHolder = first as WindowInsetsHolder
                val view = second as View
                // Counts one more accessor for this view and returns a kind 5 handle holding the
                // holder and the view.
                windowInsetsHolder.incrementAccessors(view)
                return `NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`(windowInsetsHolder, view, 5.toByte())
            }

            18 -> {
                val node = first as `AwaitFirstLayoutModifier$Node`
                val awaitFirstLayoutModifier = second as AwaitFirstLayoutModifier
                // The handle is unregistered and cleared, and the lock is completed with Unit and
                // cleared. Because both fields become null, a repeated call does nothing.
                val handle = node.handle
                if (handle != null) {
                    handle.unregister()
                }
                node.handle = null
                val lock = awaitFirstLayoutModifier.lock
                if (lock != null) {
                    lock.`makeCompleting$kotlinx_coroutines_core`(unit)
                }
                awaitFirstLayoutModifier.lock = null
            }

            19 -> {
                val holder = first as LazySaveableStateHolder
                // Drops the key from the previously composed keys and returns a kind 6 handle
                // holding the holder and the key.
                holder.previouslyComposedKeys.minusAssign(second)
                return `NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`(holder, second, 6.toByte())
            }

            20 -> {
                // Builds a new holder from the parent registry in f$0, the restored map passed as
                // the argument, and the wrapped holder in f$1.
                return LazySaveableStateHolder(
                    first as SaveableStateRegistry,
                    argument as Map<String, List<Any?>>,
                    second as SaveableStateHolder,
                )
            }

            21 -> {
                val textFieldState = first as LegacyTextFieldState
                val brush = second as Brush
                val drawScope = argument as LayoutNodeDrawScope
                drawScope.drawContent()
                // After the content is drawn, the brush rectangle is laid over it only while the
                // autofill highlight is on or a value was just autofilled.
                if (textFieldState.`autofillHighlightOn$delegate`.value as Boolean ||
                    textFieldState.`justAutofilled$delegate`.value as Boolean
                ) {
                    DrawScope.`drawRect_AsUm42w$default`(drawScope, brush, 0L, 0L, 0.0f, null, 126)
                }
            }

            22 -> {
                val mutableInteractionSourceImpl = second as MutableInteractionSourceImpl
                return `NavHostKt$NavHost$lambda$28$0$$inlined$onDispose$1`(
                    first as MutableState<*>,
                    mutableInteractionSourceImpl,
                    7.toByte(),
                )
            }

            23 -> {
                val startRef = first as `Ref$IntRef`
                val endRef = second as `Ref$IntRef`
                val result = argument as MatcherMatchResult
                // The start is stored once, at the first match, with -1 meaning unset. The end
                // moves to each match's last index plus one, which makes it exclusive. Matches at
                // 2..4 and 7..9 give a start of 2 and an end of 10. Each match is returned as an
                // empty string.
                if (startRef.element == -1) {
                    startRef.element = result.range.first
                }
                endRef.element = result.range.last + 1
                return ""
            }

            24 -> {
                val action = first as Function0<*>
                val shouldClose = second as Function0<*>?
                val textContextMenuSession = argument as TextContextMenuSession
                action.invoke()
                // The action always runs first. The session then closes when shouldClose is null
                // or returns true, and stays open only when shouldClose returns false.
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    textContextMenuSession.close()
                }
            }

            25 -> {
                val colorState = first as State<*>
                val radiusState = second as State<*>
                val drawScope = argument as DrawScope
                // The ring stroke is 2dp. Its radius is half the icon size minus half the stroke,
                // so the stroke stays inside the icon bounds. With a 30px half size and a 6px
                // stroke, the circle is drawn at radius 27.
                val strokeWidth = drawScope.toPx_0680j_4(2.0f)
                val color = (colorState.value as Color).value
                val outerRadius = drawScope.toPx_0680j_4(RadioButtonTokens.IconSize / 2.0f)
                val halfStroke = strokeWidth / 2.0f
                DrawScope.`drawCircle_VaOC9Bg$default`(
                    drawScope,
                    color,
                    outerRadius - halfStroke,
                    0L,
                    Stroke(strokeWidth, 0.0f, 0, 0, null, 30),
                    108,
                )
                // The inner dot is drawn only while the animated radius is above zero, using the
                // same colour, and it is also reduced by half the stroke.
                if (Dp.compareTo_0680j_4((radiusState.value as Dp).value, 0.0f) > 0) {
                    DrawScope.`drawCircle_VaOC9Bg$default`(
                        drawScope,
                        (colorState.value as Color).value,
                        drawScope.toPx_0680j_4((radiusState.value as Dp).value) - halfStroke,
                        0L,
                        Fill.INSTANCE,
                        108,
                    )
                }
            }

            // Fills the outline with the colour read from the producer at draw time, so the colour
            // can change without rebuilding the outline.
            26 ->
                ColorKt.`drawOutline_wDX37Ww$default`(
                    argument as DrawScope,
                    first as Outline,
                    (second as `TextFieldDefaults$sam$androidx_compose_ui_graphics_ColorProducer$0`).invoke_0d7_KjU(),
                )

            27 -> {
                val state = first as State<*>
                val mutableState = second as MutableState<Any?>
                val size = argument as Size
                // The width sits in the high 32 bits of the packed size and the height in the low
                // 32 bits.
                val scale = (state.value as Number).toFloat()
                // Scaled width and height, unpacked from the packed size.
                val width = Float.fromBits((size.packedValue shr 32).toInt()) * scale
                val height = Float.fromBits((size.packedValue and 0xffffffffL).toInt()) * scale
                // The state is written only when the scaled size differs. For example, 100×40 at
                // scale 0.5 gives 50×20, and if the state already holds 50×20, nothing is written
                // and readers of the state are not disturbed.
                if (Float.fromBits(((mutableState.value as Size).packedValue shr 32).toInt()) != width ||
                    Float.fromBits(((mutableState.value as Size).packedValue and 0xffffffffL).toInt()) != height
                ) {
                    val widthBits = width.toRawBits().toLong()
                    val packed = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                    mutableState.value = Size(packed)
                }
            }

            28 -> {
                val shape = first as Shape
                val colorProducer = second as `TextFieldDefaults$sam$androidx_compose_ui_graphics_ColorProducer$0`
                val cacheDrawScope = argument as CacheDrawScope
                // The outline is built from the cache size and layout direction when this cache
                // block runs, and not on every draw.
                val outline =
                    shape.createOutline_Pq9zytI(
                        cacheDrawScope.cacheParams.getSize_NH_jbRc(),
                        cacheDrawScope.cacheParams.getLayoutDirection(),
                        cacheDrawScope,
                    )
                // A kind 26 instance draws the outline built here. It is wrapped and registered so
                // it runs after the content is drawn.
                val drawOutline = `ScaffoldKt$$ExternalSyntheticLambda0`(outline, colorProducer, 26.toByte())
                return cacheDrawScope.onDrawWithContent(
                    `Recomposer$$ExternalSyntheticLambda0`(drawOutline, 28.toByte())
                )
            }

            else ->
                (first as MultiSubscriptionSnapshotFlowManager)
                    .pendingChanges
                    .add(
                        `MultiSubscriptionSnapshotFlowManager$Add`(
                            argument,
                            second as SendChannel<Any?>,
                        )
                    )
        }
        // Kinds that return a handle or a value leave early. All the rest, including the
        // subscription branch for unmatched kinds, end here with Unit.
        return unit
    }
}
