package icu.thesauna.modrinthmobile.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/** Corner radius of the app's cards, a little rounder than Material's medium shape. */
val CardCorner = 20.dp

/**
 * Corner radii rising in Material 3 Shapes order: extraSmall 6, small 10, medium 16, large 22,
 * extraLarge 30.
 */
val ModrinthShapes = Shapes(
    extraSmall = RoundedCornerShape(6.dp),
    small = RoundedCornerShape(10.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(22.dp),
    extraLarge = RoundedCornerShape(30.dp),
)
