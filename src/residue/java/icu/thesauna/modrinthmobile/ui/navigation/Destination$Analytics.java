package icu.thesauna.modrinthmobile.ui.navigation;

public final class Destination$Analytics extends Destination {
    public static final Destination$Analytics INSTANCE = new Destination$Analytics("analytics");

    /**
     * Any Analytics instance equals INSTANCE, since only the type is compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Destination$Analytics;
    }

    public final int hashCode() {
        // A fixed hash agrees with equality by type.
        return -1090678315;
    }

    /**
     * Differs from the route, which is lowercase "analytics".
     */
    public final String toString() {
        return "Analytics";
    }

    public Destination$Analytics(String route) {
        super(route);
    }
}
