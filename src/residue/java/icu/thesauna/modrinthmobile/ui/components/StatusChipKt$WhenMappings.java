/*
 * Builds two tables once, at class load, that map each enum constant's ordinal to a small case
 * number, so that switches over ProjectStatus and VersionStatus can branch on a fixed int. Each
 * table has one slot per constant, and a slot whose constant is not assigned stays 0. Each
 * assignment sits in its own try, so a constant missing at run time (NoSuchFieldError) leaves only
 * that slot at 0 instead of failing class initialization.
 */
package icu.thesauna.modrinthmobile.ui.components;

import icu.thesauna.modrinthmobile.domain.model.ProjectStatus;
import icu.thesauna.modrinthmobile.domain.model.VersionStatus;

public abstract class StatusChipKt$WhenMappings {
    /**
     * Indexed by ProjectStatus ordinal, with values 1 to 11 following the order of the assignments
     * below, not the enum's declaration order; APPROVED maps to 1 whatever its ordinal is.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by VersionStatus ordinal, with values 1 to 6; LISTED is 1 here but 2 in the project
     * table, so the two tables must not be mixed up.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sizing the array from values() makes every constant's ordinal a valid index; 0 stands
        // for no matching case.
        int[] projectStatusMapping = new int[ProjectStatus.values().length];
        try {
            projectStatusMapping[ProjectStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.LISTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.PROCESSING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.SCHEDULED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.DRAFT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.UNLISTED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.PRIVATE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.REJECTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.WITHHELD.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.UNKNOWN.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            projectStatusMapping[ProjectStatus.ARCHIVED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = projectStatusMapping;
        int[] versionStatusMapping = new int[VersionStatus.values().length];
        try {
            versionStatusMapping[VersionStatus.LISTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            versionStatusMapping[VersionStatus.SCHEDULED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            versionStatusMapping[VersionStatus.ARCHIVED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            versionStatusMapping[VersionStatus.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            versionStatusMapping[VersionStatus.DRAFT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            versionStatusMapping[VersionStatus.UNLISTED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = versionStatusMapping;
    }
}
