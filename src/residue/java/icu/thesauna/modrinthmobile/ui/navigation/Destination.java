package icu.thesauna.modrinthmobile.ui.navigation;

/**
 * Base for navigation targets. route is the string used to navigate to the target.
 */
public abstract class Destination {
    public final String route;

    public Destination(String route) {
        this.route = route;
    }
}
