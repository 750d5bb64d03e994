package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Lambda that composes AnimatedNumber again with the arguments of its previous composition. */
private fun AnimatedNumberLambda(
	value: Long,
	format: (Long) -> String,
	style: TextStyle,
	color: Color,
): @Composable () -> Unit = {
	AnimatedNumber(value, format, style, color)
}

/** Lambda that composes CategoryChip again with the arguments of its previous composition. */
private fun CategoryChipLambda(
	text: String,
	modifier: Modifier,
	containerColor: Color,
	contentColor: Color,
): @Composable () -> Unit = {
	CategoryChip(text, modifier, containerColor, contentColor)
}
