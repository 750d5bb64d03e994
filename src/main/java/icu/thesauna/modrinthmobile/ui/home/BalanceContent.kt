/*
 * Renders the home balance. A non-null amount is converted through amountFor with the device
 * locale, and the result drives an animated figure plus an optional exchange-rate line. When no
 * converted value exists, the load state chooses between the loading and not-set labels.
 */
package icu.thesauna.modrinthmobile.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.amountFor
import icu.thesauna.modrinthmobile.domain.model.MoneyState
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.AnimatedMoney
import java.util.Locale

// Shows the balance in the selected currency, or a placeholder while loading or when no balance is set.
@Composable
internal fun BalanceContent(
    amount: Double?,
    state: LoadState<*>,
    color: Color,
    moneyState: MoneyState,
) {
    // The elvis branch runs both when amount is null and when amountFor returns null, so a value
    // that cannot be converted shows a placeholder instead of an empty column.
    amount?.let { amountFor(it, moneyState, Locale.getDefault()) }?.let { money ->
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The figure always uses the theme's primary color; the caller's color only styles the
            // rate line and the placeholders.
            AnimatedMoney(
                amount = money.amount,
                currencyCode = money.currencyCode,
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.primary,
                converted = money.converted,
            )
            money.rate?.let {
                // The rate is formatted with Locale.US to four decimals, so 1.23456 shows as
                // "1.2346" with a dot whatever the device locale.
                Text(
                    text = stringResource(R.string.home_balance_rate, "%.4f".format(Locale.US, it.rate), it.quote),
                    style = MaterialTheme.typography.labelSmall,
                    color = color,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    } ?: if (state is LoadState.Loading) {
        // Only LoadState.Loading shows the loading text; every other state without an amount shows
        // not set.
        Text(
            stringResource(R.string.common_loading),
            color = color,
            style = MaterialTheme.typography.headlineMedium,
        )
    } else {
        Text(
            stringResource(R.string.earnings_not_set),
            color = color,
            style = MaterialTheme.typography.headlineMedium,
        )
    }
}
