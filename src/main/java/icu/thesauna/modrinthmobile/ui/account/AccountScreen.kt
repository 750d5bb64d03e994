/*
 * Renders the account tab as one scrolling list built from three view-model flows: the user's load
 * state, the project count and the refreshing flag. The header's refresh button and the error
 * card's retry both call the same refresh. The settings icon and the project-count line hand
 * control back only through the callbacks. The scope list is read straight off the model on each
 * composition rather than collected, and the sign-out button only calls the model's signOut;
 * nothing in this screen navigates afterwards.
 */
package icu.thesauna.modrinthmobile.ui.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.CardSurface
import icu.thesauna.modrinthmobile.ui.components.ErrorState
import icu.thesauna.modrinthmobile.ui.components.RefreshAction
import icu.thesauna.modrinthmobile.ui.components.ScreenHeader

/**
 * The signed-in account: who it is, how many projects it owns, the scopes the app asks for, and
 * sign out. Settings is reached from here ([onOpenSettings]); the project count opens the project
 * list ([onOpenProjects]). Signing out clears the session, and the app's sign-in gate then shows
 * the login screen.
 */
@Composable
fun AccountScreen(
    model: AccountViewModel,
    onOpenSettings: () -> Unit,
    onOpenProjects: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so these
    // states keep their last values while the screen is in the background.
    val user = model.user.collectAsStateWithLifecycle()
    val projectCount = model.projectCount.collectAsStateWithLifecycle()
    val isRefreshing = model.isRefreshing.collectAsStateWithLifecycle()

    // Side padding is fixed at 16dp, while top and bottom add 8dp and 24dp to the insets the
    // caller passes in, so the first and last items clear whatever those insets cover.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = contentPadding.calculateTopPadding() + 8.dp,
            end = 16.dp,
            bottom = contentPadding.calculateBottomPadding() + 24.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The header is the first item in every state, so refresh and settings stay reachable
        // while the user is loading or has failed to load.
        item {
            ScreenHeader(
                title = stringResource(R.string.nav_account),
                actions = {
                    RefreshAction(refreshing = isRefreshing.value, onClick = model::refresh)
                    IconButton(onClick = onOpenSettings) {
                        Icon(Icons.Outlined.Settings, contentDescription = stringResource(R.string.nav_settings))
                    }
                },
            )
        }
        // Only the user card depends on this state; the scopes card and the sign-out button below
        // are emitted whatever state the user is in.
        when (val state = user.value) {
            is LoadState.Loading -> item { CircularProgressIndicator(modifier = Modifier.padding(16.dp)) }
            is LoadState.Error -> item { ErrorState(state.error, model::refresh) }
            is LoadState.Success -> item {
                CardSurface {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // A null display name falls back to the username, and the handle line
                        // below always shows the username with an @ prefix.
                        Text(
                            state.data.displayName ?: state.data.username,
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.onSurface,
                        )
                        Text(
                            "@" + state.data.username,
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // -1 means the count has not loaded yet.
                        if (projectCount.value >= 0) {
                            // The whole line is the tap target that opens the project list, so no
                            // tap can open it before the count is 0 or more; a count of 0 is still
                            // shown and still tappable.
                            Text(
                                stringResource(R.string.account_projects, projectCount.value),
                                modifier = Modifier.clickable(onClick = onOpenProjects),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
            }
        }
        item {
            CardSurface {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        stringResource(R.string.account_scopes),
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    // Each entry is destructured into the scope name and its description, the name
                    // shown as a label with the description beneath it; an empty collection leaves
                    // only the heading in the card.
                    model.grantedScopes.forEach { (scope, description) ->
                        Column {
                            Text(
                                scope,
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                            Text(
                                description,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
        item {
            // Sign-out runs whatever the user card's state, including while the user is loading or
            // after an error.
            Button(onClick = model::signOut, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.common_sign_out))
            }
        }
    }
}
