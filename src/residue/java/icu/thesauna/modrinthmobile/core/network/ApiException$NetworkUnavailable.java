package icu.thesauna.modrinthmobile.core.network;

/**
 * Final subtype; callers tell failures apart by class, not message.
 */
public final class ApiException$NetworkUnavailable extends ApiException {
    public ApiException$NetworkUnavailable(String message) {
        super(message);
    }
}
