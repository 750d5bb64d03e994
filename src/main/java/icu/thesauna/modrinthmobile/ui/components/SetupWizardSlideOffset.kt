/*
 * Returns a third of the given size, signed by kind and reverseMotion: kind 0, not reversed, 300
 * gives -100.
 */
package icu.thesauna.modrinthmobile.ui.components

class SetupWizardSlideOffset(
    val kind: Byte,
    val reverseMotion: Boolean,
) : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return when (kind.toInt()) {
            0 -> if (reverseMotion) it / 3 else -it / 3
            else -> if (reverseMotion) -it / 3 else it / 3
        }
    }
}
