/*
 * Builds the project detail screen as one lazy list fed by four state flows on
 * ProjectDetailViewModel: project, versions, members and changelogFor. ProjectDetailScreen calls
 * model.load for the route's id. Once the project state is Success, it emits the four project
 * cards through ProjectDetailSection, then an analytics button, one VersionRow per version and one
 * MemberRow per team member. The cards and the button pass indices 0 to 4 to staggeredEntrance,
 * which sets their entrance order. Expansion is held by the model: a version tap calls
 * toggleChangelog, and a row is expanded when its id equals changelogFor.
 */
package icu.thesauna.modrinthmobile.ui.projectdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icu.thesauna.modrinthmobile.R
import icu.thesauna.modrinthmobile.core.util.Formats
import icu.thesauna.modrinthmobile.domain.model.CreatorProject
import icu.thesauna.modrinthmobile.domain.model.CreatorVersion
import icu.thesauna.modrinthmobile.domain.model.TeamMember
import icu.thesauna.modrinthmobile.ui.LoadState
import icu.thesauna.modrinthmobile.ui.components.CardSurface
import icu.thesauna.modrinthmobile.ui.components.CategoryChip
import icu.thesauna.modrinthmobile.ui.components.ErrorState
import icu.thesauna.modrinthmobile.ui.components.LocalCountStyle
import icu.thesauna.modrinthmobile.ui.components.StatTile
import icu.thesauna.modrinthmobile.ui.components.staggeredEntrance
import icu.thesauna.modrinthmobile.ui.haptics.currentHaptics

/**
 * Titled chip group used by FactsCard: an icon and title line, followed by either the empty text
 * or the chips.
 */
@Composable
fun ChipsRow(
    title: String,
    items: List<String>,
    emptyText: String,
    icon: ImageVector
): Unit {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.height(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // An empty list shows emptyText in place of the chip row, so the section never renders as
        // a bare title.
        if (items.isEmpty()) {
            Text(
                emptyText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            // Chips stay on one line and scroll sideways instead of wrapping, with the scroll
            // position kept by rememberScrollState.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                items.forEach { CategoryChip(it) }
            }
        }
    }
}

@Composable
fun DescriptionAndGalleryCard(project: CreatorProject): Unit {
    // Whitespace-only descriptions count as absent, so a description of only spaces hides the text
    // block.
    val hasDescription = project.description.isNotBlank()
    val gallery = project.gallery
    // Nothing to show: skip the card entirely.
    if (!hasDescription && gallery.isEmpty()) return
    // Index 2 places this card third in the entrance order, after the header and the stat row.
    CardSurface(Modifier.staggeredEntrance(2)) {
        ProjectDetailDescriptionGallery(hasDescription, project, gallery)
    }
}

/**
 * Joins label and value with a colon and a space, so label "License" and value "MIT" render as
 * "License: MIT".
 */
@Composable
fun FactLine(label: String, value: String): Unit {
    Text(
        "$label: $value",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Fourth card in the entrance order; both chip groups use the same empty-list text resource.
 */
@Composable
fun FactsCard(project: CreatorProject): Unit {
    CardSurface(Modifier.staggeredEntrance(3)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            ChipsRow(
                stringResource(R.string.project_detail_categories),
                project.categories,
                stringResource(R.string.project_detail_none),
                Icons.Default.Category
            )
            ChipsRow(
                stringResource(R.string.project_detail_loaders),
                project.loaders,
                stringResource(R.string.project_detail_none),
                Icons.Default.Extension
            )
            FactLine(stringResource(R.string.project_detail_license), project.license)
        }
    }
}

@Composable
fun HeaderCard(project: CreatorProject): Unit {
    // Index 0 makes the title card the first to enter.
    CardSurface(Modifier.staggeredEntrance(0)) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                project.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}

/**
 * The caller's modifier carries animateItem from the lazy list, and fillMaxWidth and the click
 * handler are added on top of it.
 */
@Composable
fun MemberRow(member: TeamMember, modifier: Modifier): Unit {
    val uriHandler = LocalUriHandler.current
    // Tapping anywhere on the card opens the member's profile through the platform URI handler,
    // using the profileUrl extension below, which is built from the username.
    CardSurface(
        modifier.fillMaxWidth().clickable { uriHandler.openUri(member.profileUrl) }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                member.username,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                member.role,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Loads the project with the given id or slug and lists the project cards and the analytics
 * button, then versions, then team members.
 */
@Composable
fun ProjectDetailScreen(
    model: ProjectDetailViewModel,
    projectId: String,
    onOpenProject: (ProjectRef) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
): Unit {
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state.
    val project by model.project.collectAsStateWithLifecycle()
    val versions by model.versions.collectAsStateWithLifecycle()
    val members by model.members.collectAsStateWithLifecycle()
    // Id of the version whose changelog is open, or null; because it is a single value, at most
    // one version row is expanded at a time.
    val changelogFor by model.changelogFor.collectAsStateWithLifecycle()

    // Keyed on the project: runs on first composition and again whenever the route's project
    // changes.
    LaunchedEffect(projectId) {
        model.load(projectId)
    }

    // The outer padding is added to fixed margins, so an outer top padding of 64dp gives 72dp at
    // the top, and the bottom gets 24dp beyond its inset.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = contentPadding.calculateTopPadding() + 8.dp,
            end = 16.dp,
            bottom = contentPadding.calculateBottomPadding() + 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Copied into a local val because project is a delegated property, which Kotlin will not
        // smart-cast; the local lets the is-checks below narrow the type.
        val projectState = project
        // Versions and members only appear once the project has loaded. While the project is
        // loading the list is empty; a failed load shows the error with a retry.
        if (projectState is LoadState.Error) {
            // Retry calls load again with the same route id.
            item { ErrorState(projectState.error, { model.load(projectId) }) }
        }
        if (projectState is LoadState.Success<*>) {
            // Indices 0 to 3 select the header, stats, description and gallery, and facts cards in
            // ProjectDetailSection, and each card is its own lazy item.
            item { ProjectDetailSection(0, projectState) }
            item { ProjectDetailSection(1, projectState) }
            item { ProjectDetailSection(2, projectState) }
            item { ProjectDetailSection(3, projectState) }
            // Fifth in the entrance order, after the four cards; the callback is the route's, which
            // opens the analytics screen.
            item {
                // The tap feedback fires before navigation.
                val haptics = currentHaptics()
                Button(
                    onClick = {
                        haptics.tap()
                        onOpenProject(ProjectRef(projectId))
                    },
                    modifier = Modifier.fillMaxWidth().staggeredEntrance(4),
                ) {
                    Text(stringResource(R.string.nav_analytics))
                }
            }

            // Versions and members are only listed when their own loads succeed; loading or failed
            // states for them render nothing.
            val versionsState = versions
            if (versionsState is LoadState.Success<*>) {
                // Only the list size is read here. ProjectDetailVersionItem casts the same data
                // again and indexes into it, so the item count and the indices come from one list.
                items((versionsState.data as List<*>).size) { index ->
                    ProjectDetailVersionItem(versionsState, index, changelogFor, model)
                }
            }

            val membersState = members
            if (membersState is LoadState.Success<*>) {
                // The list is cast once, and each row casts its own element to TeamMember.
                val memberList = membersState.data as List<*>
                items(memberList.size) { index ->
                    MemberRow(memberList[index] as TeamMember, Modifier.animateItem())
                }
            }
        }
    }
}

/**
 * Second in the entrance order: three tiles of equal width, since each has weight 1f.
 */
@Composable
fun StatRow(project: CreatorProject): Unit {
    Row(
        modifier = Modifier.fillMaxWidth().staggeredEntrance(1),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        StatTile(
            Icons.Default.Download,
            stringResource(R.string.project_detail_downloads),
            Formats.count(project.downloads, LocalCountStyle.current),
            Modifier.weight(1f)
        )
        StatTile(
            Icons.Default.Favorite,
            stringResource(R.string.project_detail_followers),
            Formats.count(project.followers, LocalCountStyle.current),
            Modifier.weight(1f)
        )
        // The version count is the size of the project's own versions list, not the separately
        // loaded versions state, converted to Long for Formats.count.
        StatTile(
            Icons.Default.History,
            stringResource(R.string.project_detail_versions),
            Formats.count(project.versions.size.toLong(), LocalCountStyle.current),
            Modifier.weight(1f)
        )
    }
}

/**
 * A tappable card showing the version name, plus its changelog when the parent marks it expanded.
 */
@Composable
fun VersionRow(
    version: CreatorVersion,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
): Unit {
    val haptics = currentHaptics()
    CardSurface(
        modifier.fillMaxWidth().clickable {
            // The haptic tap runs before the caller's onClick, which in this screen toggles the
            // changelog.
            haptics.tap()
            onClick()
        }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                version.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            if (expanded) {
                // A null or blank changelog falls back to the project_detail_no_versions string,
                // so the expanded card never shows empty text.
                Text(
                    version.changelog?.takeIf { it.isNotBlank() } ?: stringResource(R.string.project_detail_no_versions),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/** The member's public profile page, opened from the member row. */
val TeamMember.profileUrl: String
    get() = "https://modrinth.com/user/$username"
