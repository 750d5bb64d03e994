package icu.thesauna.modrinthmobile.ui.navigation;

public final class Destination$Home extends Destination {
    public static final Destination$Home INSTANCE = new Destination$Home("home");

    /**
     * Only the type is compared, so any Home instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Destination$Home;
    }

    public final int hashCode() {
        // A fixed hash matches the type-based equals.
        return -1775302352;
    }

    /**
     * Not the route; that is lowercase "home".
     */
    public final String toString() {
        return "Home";
    }

    public Destination$Home(String route) {
        super(route);
    }
}
