/*
 * Holds the app's fixed colour constants as static final fields, each built once at class load by
 * passing a packed 32-bit ARGB literal to Compose's Color factory and keeping the returned long.
 * The Mg and Mm groups each give a light and a dark set of background, surface, surface-container,
 * on-surface and outline roles. After them come numbered Amber, Green and Yellow tones and two
 * chart gridline colours. No field changes after class load, so callers only read them; the static
 * block runs after every field initializer written above it.
 */
package icu.thesauna.modrinthmobile.ui.theme;

/**
 * Abstract and made only of static fields, so it is used as a holder of constants rather than as
 * an object.
 */
public abstract class ColorKt {
    /**
     * Each field keeps Compose's packed form, not the literal itself: for an sRGB colour the
     * 32-bit ARGB value is shifted into the upper half of the long. Comparing a field with a raw
     * literal will therefore not match; pass the literal through the same Color call first.
     */
    public static final long MgDarkBackground = androidx.compose.ui.graphics.ColorKt.Color(4279112978L);
    public static final long MgDarkOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4292273372L);
    public static final long MgDarkOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4289444272L);
    public static final long MgDarkOutline = androidx.compose.ui.graphics.ColorKt.Color(4284837995L);
    public static final long MgDarkOutlineVariant = androidx.compose.ui.graphics.ColorKt.Color(4280824621L);
    public static final long MgDarkSurface = androidx.compose.ui.graphics.ColorKt.Color(4279573528L);
    public static final long MgDarkSurfaceContainer = androidx.compose.ui.graphics.ColorKt.Color(4279770907L);
    public static final long MgDarkSurfaceContainerHigh = androidx.compose.ui.graphics.ColorKt.Color(4280231714L);
    public static final long MgDarkSurfaceContainerLow = androidx.compose.ui.graphics.ColorKt.Color(4279376149L);
    /**
     * The Mg group defines SurfaceVariant only in its light set, while the Mm group defines it in
     * both light and dark.
     */
    public static final long MgLightBackground = androidx.compose.ui.graphics.ColorKt.Color(4294310902L);
    public static final long MgLightOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4279704857L);
    public static final long MgLightOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4282468675L);
    public static final long MgLightOutline = androidx.compose.ui.graphics.ColorKt.Color(4285233776L);
    public static final long MgLightOutlineVariant = androidx.compose.ui.graphics.ColorKt.Color(4290693568L);
    /**
     * Built from the same literal as MmLightSurface, so the two fields hold equal values.
     */
    public static final long MgLightSurface = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    public static final long MgLightSurfaceContainer = androidx.compose.ui.graphics.ColorKt.Color(4293521386L);
    public static final long MgLightSurfaceContainerHigh = androidx.compose.ui.graphics.ColorKt.Color(4293126884L);
    public static final long MgLightSurfaceContainerLow = androidx.compose.ui.graphics.ColorKt.Color(4293916144L);
    public static final long MgLightSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4292601309L);
    public static final long MmDarkBackground = androidx.compose.ui.graphics.ColorKt.Color(4279505679L);
    public static final long MmDarkOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4293781205L);
    public static final long MmDarkOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4290030487L);
    public static final long MmDarkOutline = androidx.compose.ui.graphics.ColorKt.Color(4285360733L);
    public static final long MmDarkOutlineVariant = androidx.compose.ui.graphics.ColorKt.Color(4281347361L);
    public static final long MmDarkSurface = androidx.compose.ui.graphics.ColorKt.Color(4280032021L);
    public static final long MmDarkSurfaceContainer = androidx.compose.ui.graphics.ColorKt.Color(4280294935L);
    public static final long MmDarkSurfaceContainerHigh = androidx.compose.ui.graphics.ColorKt.Color(4280821273L);
    public static final long MmDarkSurfaceContainerLow = androidx.compose.ui.graphics.ColorKt.Color(4279768849L);
    public static final long MmDarkSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4280952864L);
    public static final long MmLightBackground = androidx.compose.ui.graphics.ColorKt.Color(4294834671L);
    public static final long MmLightOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4280294675L);
    public static final long MmLightOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4283912252L);
    public static final long MmLightOutline = androidx.compose.ui.graphics.ColorKt.Color(4286214492L);
    public static final long MmLightOutlineVariant = androidx.compose.ui.graphics.ColorKt.Color(4291411876L);
    public static final long MmLightSurface = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    public static final long MmLightSurfaceContainer = androidx.compose.ui.graphics.ColorKt.Color(4294110428L);
    public static final long MmLightSurfaceContainerHigh = androidx.compose.ui.graphics.ColorKt.Color(4293715153L);
    public static final long MmLightSurfaceContainerLow = androidx.compose.ui.graphics.ColorKt.Color(4294505446L);
    public static final long MmLightSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4293517773L);
    public static final long Amber60 = androidx.compose.ui.graphics.ColorKt.Color(4294951526L);
    /**
     * Green uses suffixes 10 to 40 and 70 to 90, and Yellow uses 10, 30, 40 and 70 to 90; no field
     * exists for the suffixes left out.
     */
    public static final long Green10 = androidx.compose.ui.graphics.ColorKt.Color(4278198535L);
    public static final long Green20 = androidx.compose.ui.graphics.ColorKt.Color(4278204694L);
    public static final long Green30 = androidx.compose.ui.graphics.ColorKt.Color(4278211363L);
    public static final long Green40 = androidx.compose.ui.graphics.ColorKt.Color(4278283569L);
    public static final long Green70 = androidx.compose.ui.graphics.ColorKt.Color(4278437214L);
    public static final long Green80 = androidx.compose.ui.graphics.ColorKt.Color(4280015210L);
    public static final long Green90 = androidx.compose.ui.graphics.ColorKt.Color(4283957132L);
    public static final long Yellow10 = androidx.compose.ui.graphics.ColorKt.Color(4281541888L);

    public static final long Yellow30 = androidx.compose.ui.graphics.ColorKt.Color(4286142464L);
    public static final long Yellow40 = androidx.compose.ui.graphics.ColorKt.Color(4287917312L);
    /**
     * Declared without an initializer, so Java requires the static block below to assign each of
     * these three exactly once; dropping or repeating an assignment there stops compilation.
     */
    public static final long Yellow70;
    public static final long Yellow80;
    public static final long Yellow90;
    /**
     * Passes an int literal, which selects Color's Int overload; the literals above exceed
     * Integer.MAX_VALUE and need the L suffix and the Long overload. For a non-negative value both
     * overloads give the same packed result.
     */
    public static final long ChartGridline = androidx.compose.ui.graphics.ColorKt.Color(872415231);
    public static final long ChartGridlineLight = androidx.compose.ui.graphics.ColorKt.Color(570425344);

    static {
        // Palette tones that are built but not kept.
        androidx.compose.ui.graphics.ColorKt.Color(4284893696L);
        androidx.compose.ui.graphics.ColorKt.Color(4291531777L);
        androidx.compose.ui.graphics.ColorKt.Color(4293964800L);
        // Each call depends only on its own literal, so assigning these three between the
        // discarded calls gives the same values as assigning them at declaration.
        Yellow70 = androidx.compose.ui.graphics.ColorKt.Color(4294886442L);
        Yellow80 = androidx.compose.ui.graphics.ColorKt.Color(4294890855L);
        Yellow90 = androidx.compose.ui.graphics.ColorKt.Color(4294893728L);
        androidx.compose.ui.graphics.ColorKt.Color(4294963147L);
        androidx.compose.ui.graphics.ColorKt.Color(4278363982L);
        androidx.compose.ui.graphics.ColorKt.Color(4290969549L);
    }
}
