package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Lambda that composes AnimatedMoney again with the arguments of its previous composition. */
private fun AnimatedMoneyLambda(
	amount: Double,
	currencyCode: String,
	style: TextStyle,
	color: Color,
	modifier: Modifier,
	converted: Boolean,
): @Composable () -> Unit = {
	AnimatedMoney(amount, currencyCode, style, color, modifier, converted)
}
