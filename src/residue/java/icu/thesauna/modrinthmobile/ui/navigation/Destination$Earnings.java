package icu.thesauna.modrinthmobile.ui.navigation;

public final class Destination$Earnings extends Destination {
    public static final Destination$Earnings INSTANCE = new Destination$Earnings("earnings");

    /**
     * Type-only equality makes every Earnings instance equal to INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Destination$Earnings;
    }

    public final int hashCode() {
        // A constant hash keeps equal instances hashing alike.
        return 1428463738;
    }

    /**
     * Display name only; the route is "earnings".
     */
    public final String toString() {
        return "Earnings";
    }

    public Destination$Earnings(String route) {
        super(route);
    }
}
