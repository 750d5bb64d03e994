package icu.thesauna.modrinthmobile.core.network;

public final class ApiException$RateLimited extends ApiException {
    /**
     * Only the text is kept, e.g. 30 gives "Retry in 30s.".
     */
    public ApiException$RateLimited(long retryAfterSeconds) {
        super("Modrinth rate limit reached. Retry in " + retryAfterSeconds + "s.");
    }
}
