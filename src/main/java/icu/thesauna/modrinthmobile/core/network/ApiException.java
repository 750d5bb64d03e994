package icu.thesauna.modrinthmobile.core.network;

/**
 * Typed failure of a Modrinth API call. Each subclass carries its message. An IOException, so one
 * thrown by an interceptor (RetryInterceptor's RateLimited) reaches the caller: OkHttp rethrows any
 * other failure on its dispatcher thread and hands the caller only "canceled".
 */
public abstract class ApiException extends java.io.IOException {
    /**
     * Checked exception, so Java callers must catch or declare every API failure.
     */
    public ApiException(String message) {
        super(message);
    }

    /**
     * Final subtype with its message only; no status code is stored.
     */
    public static final class Unauthorized extends ApiException {
        public Unauthorized(String message) {
            super(message);
        }
    }

    /**
     * Final subtype carrying only a message; no cause is attached.
     */
    public static final class Forbidden extends ApiException {
        public Forbidden(String message) {
            super(message);
        }
    }

    public static final class RateLimited extends ApiException {
        /**
         * Only the text is kept, e.g. 30 gives "Retry in 30s.".
         */
        public RateLimited(long retryAfterSeconds) {
            super("Modrinth rate limit reached. Retry in " + retryAfterSeconds + "s.");
        }
    }

    /**
     * Final subtype whose message is passed through to getMessage without change.
     */
    public static final class ServerError extends ApiException {
        public ServerError(String message) {
            super(message);
        }
    }

    /**
     * Final subtype; callers tell failures apart by class, not message.
     */
    public static final class NetworkUnavailable extends ApiException {
        public NetworkUnavailable(String message) {
            super(message);
        }
    }

    /**
     * Final subtype; the message is passed through to getMessage unchanged.
     */
    public static final class Deprecated extends ApiException {
        public Deprecated(String message) {
            super(message);
        }
    }

    /**
     * Final subtype for failures that match no other class above.
     */
    public static final class Unknown extends ApiException {
        public Unknown(String message) {
            super(message);
        }
    }
}
