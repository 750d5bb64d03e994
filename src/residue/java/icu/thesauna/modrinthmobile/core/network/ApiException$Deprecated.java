package icu.thesauna.modrinthmobile.core.network;

/**
 * Final subtype; the message is passed through to getMessage unchanged.
 */
public final class ApiException$Deprecated extends ApiException {
    public ApiException$Deprecated(String message) {
        super(message);
    }
}
