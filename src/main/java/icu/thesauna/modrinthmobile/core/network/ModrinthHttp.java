package icu.thesauna.modrinthmobile.core.network;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;

/**
 * Shared JSON settings for the Modrinth API, built on top of the default configuration.
 */
public abstract class ModrinthHttp {
    /**
     * Built once in the static initializer. The indent, discriminator, discriminator mode,
     * alternative names and serializers module are copied from Json.Default. Only the three
     * leading flags are set here, and coerceInputValues, so a null sent for a field with a default
     * decodes as that default.
     */
    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setEncodeDefaults(true);
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(false);
        builder.setCoerceInputValues(true);
        return Unit.INSTANCE;
    });

    /** Content type of every JSON body the API reads and writes. */
    public static final MediaType contentType = MediaType.get("application/json");
}
