package icu.thesauna.modrinthmobile.ui.navigation;

public final class Destination$Account extends Destination {
    public static final Destination$Account INSTANCE = new Destination$Account("account");

    /**
     * Equality is by type alone, so every Account instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Destination$Account;
    }

    public final int hashCode() {
        // A constant hash stays consistent with the type-only equals.
        return -2075015108;
    }

    /**
     * Returns the display name, not the route "account".
     */
    public final String toString() {
        return "Account";
    }

    public Destination$Account(String route) {
        super(route);
    }
}
