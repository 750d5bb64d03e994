/*
 * Sets a semantics receiver's content description to the name and value, joined by a colon and a
 * space.
 */
package icu.thesauna.modrinthmobile.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Content description lambda used in StatCard: "name: value". */
internal class StatCardContentDescription(
	private val name: String,
	private val value: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		// For name "Downloads" and value "5", the description reads "Downloads: 5".
		receiver.contentDescription = "$name: $value"
	}
}
