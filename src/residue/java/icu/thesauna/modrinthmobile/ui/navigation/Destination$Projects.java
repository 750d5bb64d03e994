package icu.thesauna.modrinthmobile.ui.navigation;

public final class Destination$Projects extends Destination {
    public static final Destination$Projects INSTANCE = new Destination$Projects("projects");

    /**
     * Any Projects instance equals INSTANCE because equality checks only the type.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Destination$Projects;
    }

    public final int hashCode() {
        // A constant hash is consistent with equality by type.
        return 1237490763;
    }

    /**
     * Returns the display name; the navigation route is "projects".
     */
    public final String toString() {
        return "Projects";
    }

    public Destination$Projects(String route) {
        super(route);
    }
}
