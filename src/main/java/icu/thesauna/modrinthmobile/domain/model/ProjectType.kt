/*
 * Enum of project types parsed from API strings, each with a display label.
 */
package icu.thesauna.modrinthmobile.domain.model

enum class ProjectType(val apiValue: String, val displayName: String) {
    MOD("mod", "Mod"),
    MODPACK("modpack", "Modpack"),
    RESOURCEPACK("resourcepack", "Resource pack"),
    SHADER("shader", "Shader"),
    PLUGIN("plugin", "Plugin"),
    DATAPACK("datapack", "Datapack"),
    /**
     * Fallback for unrecognized or null types; its label is the generic "Project", not "Unknown".
     */
    UNKNOWN("unknown", "Project");

    companion object {
        fun fromApi(value: String?): ProjectType =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
