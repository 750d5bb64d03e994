package icu.thesauna.modrinthmobile.core.network;

/**
 * Final subtype for failures that match no other class above.
 */
public final class ApiException$Unknown extends ApiException {
    public ApiException$Unknown(String message) {
        super(message);
    }
}
