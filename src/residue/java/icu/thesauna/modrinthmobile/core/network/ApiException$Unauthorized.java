package icu.thesauna.modrinthmobile.core.network;

/**
 * Final subtype with its message only; no status code is stored.
 */
public final class ApiException$Unauthorized extends ApiException {
    public ApiException$Unauthorized(String message) {
        super(message);
    }
}
