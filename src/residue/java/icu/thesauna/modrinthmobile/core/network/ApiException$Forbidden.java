package icu.thesauna.modrinthmobile.core.network;

/**
 * Final subtype carrying only a message; no cause is attached.
 */
public final class ApiException$Forbidden extends ApiException {
    public ApiException$Forbidden(String message) {
        super(message);
    }
}
