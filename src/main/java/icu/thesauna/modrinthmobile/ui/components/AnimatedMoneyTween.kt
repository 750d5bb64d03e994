package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/** Tween in AnimatedMoney: animates towards a new target and remembers it as the last one. */
internal suspend fun AnimatedMoneyTween(
	target: Double,
	displayAnim: Animatable<Float, AnimationVector1D>,
	lastTarget: MutableState<Double>
) {
	// An equal target neither animates nor writes state.
	if (target != lastTarget.value) {
		displayAnim.animateTo(
			targetValue = target.toFloat(),
			animationSpec = tween(durationMillis = 600),
		)
		// Reached only when animateTo completes; cancellation throws before this, so the old
		// target stays.
		lastTarget.value = target
	}
}
