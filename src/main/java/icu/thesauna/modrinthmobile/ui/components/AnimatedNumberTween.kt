package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/** Tween in AnimatedNumber: animates towards a new target and remembers it as the last one. */
internal suspend fun AnimatedNumberTween(
	target: Long,
	displayAnim: Animatable<Float, AnimationVector1D>,
	lastTarget: MutableState<Long>
) {
	// A repeated target skips both animation and state write.
	if (target != lastTarget.value) {
		displayAnim.animateTo(
			targetValue = target.toFloat(),
			animationSpec = tween(durationMillis = 600),
		)
		// Set only after animateTo returns; a cancelled animation throws first, keeping the
		// previous target.
		lastTarget.value = target
	}
}
