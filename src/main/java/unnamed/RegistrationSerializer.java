/*
 * Converts registration requests to and from any kotlinx.serialization format through a fixed
 * three-element descriptor: email, password and display_name. deserialize accepts elements in
 * whatever order the decoder reports them and records each index it sees as a bit in seenMask. It
 * passes that mask and the values to RegisterRequest. serialize always writes email and password,
 * and writes display_name only under a condition. The descriptor, childSerializers and both
 * methods share indices 0 to 2, so all must keep the same element order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class RegistrationSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE is already set when the descriptor is built
     * with it.
     */
    public static final RegistrationSerializer INSTANCE = new RegistrationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        final PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("party.magicalgirl.share.core.Registration", INSTANCE, 3);
        builder.addElement("email", false);
        builder.addElement("password", false);
        // true marks display_name as optional; email and password are required.
        builder.addElement("display_name", true);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = RegistrationSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String email = null;
        // Switches to 0 once the decoder reports DECODE_DONE.
        int reading = 1;
        // Bits are 1 for email, 2 for password and 4 for display_name. Input with only email and
        // password yields 3.
        int seenMask = 0;
        String password = null;
        // Fields that never arrive stay null here; the mask passed with them records which ones
        // were present.
        String displayName = null;
        while (reading != 0) {
            // -1 ends the loop; any index other than 0, 1 or 2 throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        // Read through StringSerializer with the previous value, matching the third entry of
                        // childSerializers(), the only one made nullable.
                        displayName = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, displayName);
                        seenMask |= 4;
                        continue;
                    }
                    // A repeated key overwrites the earlier value, and the bit simply stays set.
                    password = input.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    continue;
                }
                email = input.decodeStringElement(descriptor, 0);
                seenMask |= 1;
                continue;
            }
            reading = 0;
        }
        // Must follow the loop so the decoder can finish the structure it opened.
        input.endStructure(descriptor);
        return new RegisterRequest(seenMask, email, password, displayName);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Same order as the descriptor: two plain strings, then a nullable string for
        // display_name.
        return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // value must be a RegisterRequest; anything else throws ClassCastException.
        RegisterRequest registration = (RegisterRequest) value;
        SerialDescriptor descriptor = RegistrationSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        String email = registration.email;
        String displayName = registration.displayName;
        output.encodeStringElement(descriptor, 0, email);
        output.encodeStringElement(descriptor, 1, registration.password);
        // display_name is optional and only written when set or when defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 2) || displayName != null) {
            // Encoded as nullable, so a null display_name is written as null when defaults are
            // encoded.
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, displayName);
        }
        output.endStructure(descriptor);
    }
}
