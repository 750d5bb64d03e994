package icu.thesauna.modrinthmobile.core.network;

/**
 * Final subtype whose message is passed through to getMessage without change.
 */
public final class ApiException$ServerError extends ApiException {
    public ApiException$ServerError(String message) {
        super(message);
    }
}
