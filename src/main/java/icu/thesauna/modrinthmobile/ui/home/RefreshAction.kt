/*
 * Wraps HomeViewModel.refresh as a no-argument function usable as a () -> Unit callback.
 */
package icu.thesauna.modrinthmobile.ui.home

internal class RefreshAction(private val model: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        model.refresh()
    }
}
