package icu.thesauna.modrinthmobile.core.network;

/**
 * Typed failure of a Modrinth API call. Each subclass carries its message.
 */
public abstract class ApiException extends Exception {
    /**
     * Checked exception, so Java callers must catch or declare every API failure.
     */
    public ApiException(String message) {
        super(message);
    }
}
