/*
 * Turns a JSON number or numeric string into a double, falling back to 0.0 for anything else.
 * Reading the raw JsonElement lets quoted and unquoted numbers both decode even with lenient
 * parsing off. Encoding always writes a plain number, so a value read from a string is written
 * back as a number.
 */
package icu.thesauna.modrinthmobile.data.remote.dto;

import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Decodes a JSON number or numeric string as a double; anything that does not parse decodes to
 * {@code 0.0} instead of failing.
 */
public final class LenientDecimalSerializer implements KSerializer<Double> {
    public static final LenientDecimalSerializer INSTANCE = new LenientDecimalSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LenientDecimal", PrimitiveKind.INT.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Double value) {
        encoder.encodeDouble(value.doubleValue());
    }

    @Override
    public Double deserialize(Decoder decoder) {
        // Decoding into JsonElement works only with a JSON decoder; other formats fail here.
        JsonElement jsonElement = decoder.decodeSerializableValue(JsonElement.Companion.serializer());

        if (jsonElement instanceof JsonPrimitive) {
            // getContent yields the unquoted text, so "12.50" and 12.50 both parse to 12.5, while
            // null (content "null"), true or "abc" return null and fall through.
            Double parsed = StringsKt.toDoubleOrNull(((JsonPrimitive) jsonElement).getContent());
            if (parsed != null) {
                return parsed.doubleValue();
            }
        }
        // Reached for unparsable primitives and for any array or object.
        return 0.0d;
    }
}
