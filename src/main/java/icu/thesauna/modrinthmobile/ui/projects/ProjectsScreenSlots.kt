/*
 * Draws one fixed piece of the projects and settings UI, chosen by a byte code given at
 * construction and rendered when the instance is invoked like a function. `slot` and `savedAt` are
 * set once, so each instance always draws the same content. Invocation must happen inside a
 * composition.
 */
package icu.thesauna.modrinthmobile.ui.projects

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Workspaces
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.ui.components.DashboardSkeleton
import icu.thesauna.modrinthmobile.ui.components.EmptyState
import icu.thesauna.modrinthmobile.ui.components.ScreenHeader
import icu.thesauna.modrinthmobile.ui.components.StaleDataBanner
import java.time.Instant

/** Shared slot contents. [slot] selects the content:
 *  0 loading skeleton, 1 stale-data banner, 2 empty state, 3 settings header
 *  (list item slots); 4 API docs button, 5 revoke button, 6 sign-out,
 *  7 cancel, 8 close, else refresh (button row slots). [savedAt] is when the stale data shown
 *  under the banner was saved. */
internal class ProjectsScreenSlots(val slot: Byte, val savedAt: Instant? = null) {
    @Composable
    operator fun invoke() {
        // `slot` is a `Byte`, so each branch compares against a converted byte literal; any
        // unmatched value falls through to the refresh label.
        when (slot) {
            0.toByte() -> DashboardSkeleton()

            1.toByte() ->
                savedAt?.let { StaleDataBanner(savedAt = it) }

            2.toByte() ->
                EmptyState(
                    title = stringResource(R.string.projects_empty_title),
                    message = stringResource(R.string.projects_empty_message),
                    icon = Icons.Outlined.Workspaces,
                )

            3.toByte() ->
                ScreenHeader(title = stringResource(R.string.settings_title), actions = null)

            // The icon and text are emitted as siblings with no wrapper, so their arrangement
            // comes from the caller's enclosing layout.
            4.toByte() -> {
                // With a null description, accessibility services read only the adjacent text
                // label.
                Icon(
                    imageVector = Icons.Outlined.Code,
                    contentDescription = null,
                )
                Text(stringResource(R.string.about_api_docs))
            }

            5.toByte() -> {
                Icon(imageVector = Icons.AutoMirrored.Outlined.Logout, contentDescription = null)
                Text(stringResource(R.string.settings_revoke))
            }

            6.toByte() ->
                Text(stringResource(R.string.common_sign_out))

            7.toByte() ->
                Text(stringResource(R.string.common_cancel))

            // Slot 8 is the last explicit code; values such as 9, 127 or any negative byte reach
            // the refresh text below.
            8.toByte() ->
                Text(stringResource(R.string.common_close))

            else ->
                Text(stringResource(R.string.common_refresh))
        }
    }
}
