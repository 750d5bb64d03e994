package icu.thesauna.modrinthmobile.ui.navigation;

public final class Destination$Settings extends Destination {
    public static final Destination$Settings INSTANCE = new Destination$Settings("settings");

    /**
     * Equality by type, so every Settings instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Destination$Settings;
    }

    public final int hashCode() {
        // A fixed hash keeps all equal instances in the same bucket.
        return -624148492;
    }

    /**
     * Display name only; the route used for navigation is "settings".
     */
    public final String toString() {
        return "Settings";
    }

    public Destination$Settings(String route) {
        super(route);
    }
}
