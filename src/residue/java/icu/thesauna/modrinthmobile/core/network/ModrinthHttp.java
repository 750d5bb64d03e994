package icu.thesauna.modrinthmobile.core.network;

import kotlin.uuid.UuidKt;

import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonImpl;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Shared JSON settings for the Modrinth API, built on top of the default configuration.
 */
public abstract class ModrinthHttp {
    /**
     * Built once in the static initializer. If the default indent is not four spaces, class
     * initialization fails, and every later access to this class throws.
     */
    public static final JsonImpl json;

    static {
        Json defaultJson = Json.Default;
        JsonConfiguration defaults = defaultJson.configuration;
        String prettyPrintIndent = defaults.prettyPrintIndent;
        String classDiscriminator = defaults.classDiscriminator;
        ClassDiscriminatorMode classDiscriminatorMode = defaults.classDiscriminatorMode;
        boolean useAlternativeNames = defaults.useAlternativeNames;
        SerializersModule serializersModule = defaultJson.serializersModule;
        // A custom indent is only allowed together with pretty printing.
        if (prettyPrintIndent.equals("    ")) {
            // The indent, discriminator, discriminator mode, alternative names and serializers
            // module are copied from Json.Default. Only the three leading flags are set here.
            JsonConfiguration configuration = new JsonConfiguration(true, true, false, prettyPrintIndent, true,
                    classDiscriminator, useAlternativeNames, classDiscriminatorMode);
            json = new JsonImpl(configuration, serializersModule);
            UuidKt.get("application/json");
        } else {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
        }
    }
}
