/*
 * Wraps the view model's refresh as a plain no-argument callback.
 */
package icu.thesauna.modrinthmobile.ui.projects

internal class RefreshProjectsAction(private val model: ProjectsViewModel) : () -> Unit {
    override fun invoke() {
        model.refresh()
    }
}
