/*
 * Wraps one long of permission flags and answers which of ten named permissions it grants. Most
 * logic sits in static _impl methods that take the raw long, so callers can test flags without an
 * object; the instance methods pass this.bits to them, box_impl wraps a raw value and unbox_impl
 * or getBits reads it back. getActiveNames_impl builds readable labels from the ten flag getters.
 */
package icu.thesauna.modrinthmobile.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Per-project permission bits; each permission is one bit, numbered from 1.
public final class ProjectPermissions implements Serializable {
    private final long bits;

    private ProjectPermissions(long bits) {
        this.bits = bits;
    }

    /**
     * Matches only another ProjectPermissions with the same bits; a bare Long with an equal value
     * is not equal.
     */
    public static boolean equals_impl(long bits, Object obj) {
        if (!(obj instanceof ProjectPermissions)) {
            return false;
        }
        if (bits == ((ProjectPermissions) obj).unbox_impl()) {
            return true;
        }
        return false;
    }

    /**
     * Compares two raw values directly, with no wrapper object involved.
     */
    public static final boolean equals_impl0(long bits, long otherBits) {
        return bits == otherBits;
    }

    public static int hashCode_impl(long bits) {
        return Long.hashCode(bits);
    }

    /**
     * Permission n maps to mask 1L << (n - 1); for example bit 3 tests mask 4, so bits 5 (binary
     * 101) grant bits 1 and 3. Java keeps only the low six bits of a long shift distance, so only
     * 1 to 64 address distinct flags.
     */
    private static final boolean has_impl(long bits, int bit) {
        if ((bits & (1L << (bit - 1))) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any long unchanged; set bits above 10 are kept but never named.
     */
    public static long constructor_impl(long bits) {
        return bits;
    }

    public final boolean equals(Object obj) {
        return equals_impl(this.bits, obj);
    }

    public final int hashCode() {
        return hashCode_impl(this.bits);
    }

    public final String toString() {
        return toString_impl(this.bits);
    }

    public final long getBits() {
        return this.bits;
    }

    public final long unbox_impl() {
        return this.bits;
    }

    public static final ProjectPermissions box_impl(long bits) {
        return new ProjectPermissions(bits);
    }

    public static String toString_impl(long bits) {
        return "ProjectPermissions(bits=" + bits + ")";
    }

    /**
     * Returns a new list in bit order from 1 to 10, empty when none of those bits is set; for
     * example bits 513 (512 + 1) give Upload version then View payouts.
     */
    public static final List<String> getActiveNames_impl(long bits) {
        List<String> builder = new ArrayList<>();
        if (getUploadVersion_impl(bits)) {
            builder.add("Upload version");
        }
        if (getDeleteVersion_impl(bits)) {
            builder.add("Delete version");
        }
        if (getEditDetails_impl(bits)) {
            builder.add("Edit details");
        }
        if (getEditBody_impl(bits)) {
            builder.add("Edit body");
        }
        if (getManageInvites_impl(bits)) {
            builder.add("Manage invites");
        }
        if (getRemoveMember_impl(bits)) {
            builder.add("Remove member");
        }
        if (getEditMember_impl(bits)) {
            builder.add("Edit member");
        }
        if (getDeleteProject_impl(bits)) {
            builder.add("Delete project");
        }
        if (getViewAnalytics_impl(bits)) {
            builder.add("View analytics");
        }
        if (getViewPayouts_impl(bits)) {
            builder.add("View payouts");
        }
        return builder;
    }

    /**
     * Each of these getters tests one fixed bit, from 1 for uploading versions up to 10 for
     * viewing payouts.
     */
    public static final boolean getUploadVersion_impl(long bits) {
        return has_impl(bits, 1);
    }

    public static final boolean getDeleteVersion_impl(long bits) {
        return has_impl(bits, 2);
    }

    public static final boolean getEditDetails_impl(long bits) {
        return has_impl(bits, 3);
    }

    public static final boolean getEditBody_impl(long bits) {
        return has_impl(bits, 4);
    }

    public static final boolean getManageInvites_impl(long bits) {
        return has_impl(bits, 5);
    }

    public static final boolean getRemoveMember_impl(long bits) {
        return has_impl(bits, 6);
    }

    public static final boolean getEditMember_impl(long bits) {
        return has_impl(bits, 7);
    }

    public static final boolean getDeleteProject_impl(long bits) {
        return has_impl(bits, 8);
    }

    public static final boolean getViewAnalytics_impl(long bits) {
        return has_impl(bits, 9);
    }

    public static final boolean getViewPayouts_impl(long bits) {
        return has_impl(bits, 10);
    }
}
