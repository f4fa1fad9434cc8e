/*
 * kotlinx.serialization serializer for a response with one optional boolean element, session.
 * serialize writes through a composite encoder. deserialize reads element indexes until
 * DECODE_DONE, then builds the response from a presence mask and the value read. Both share the
 * static descriptor, which fixes the serial name and the single element at index 0.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RegisterResponseSerializer implements GeneratedSerializer {
	public static final RegisterResponseSerializer INSTANCE = new RegisterResponseSerializer();

	private static final SerialDescriptor descriptor;

	static {
		// One element, marked optional by the true flag, so input may omit session.
		final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("party.magicalgirl.share.core.RegisterResponse", INSTANCE, 1);
		serialDescriptor.addElement("session", true);
		descriptor = serialDescriptor;
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(final Encoder encoder, final Object value) {
		final RegisterResponse self = (RegisterResponse) value;
		final CompositeEncoder output = encoder.beginStructure(descriptor);

		// A false session is written only when the format encodes defaults; true is always
		// written.
		if (output.shouldEncodeElementDefault(descriptor, 0) || self.session) {
			output.encodeBooleanElement(descriptor, 0, self.session);
		}

		output.endStructure(descriptor);
	}

	@Override
	public final Object deserialize(final Decoder decoder) {
		final SerialDescriptor descriptor = RegisterResponseSerializer.descriptor;
		final CompositeDecoder input = decoder.beginStructure(descriptor);
		boolean loop = true;
		int seenMask = 0;
		// If session never appears, it stays false and seenMask stays 0.
		boolean session = false;

		while (loop) {
			final int index = input.decodeElementIndex(descriptor);

			switch (index) {
				case CompositeDecoder.DECODE_DONE:
					loop = false;
					break;

				case 0:
					session = input.decodeBooleanElement(descriptor, 0);
					// Bit 0 of seenMask records that session was present; 0 means it came from the
					// default.
					seenMask |= 1;
					break;

				// The one-element descriptor defines no other index; if the decoder reports one,
				// decoding stops with UnknownFieldException.
				default:
					throw new UnknownFieldException(index);
			}
		}

		input.endStructure(descriptor);
        return new RegisterResponse(seenMask, session);
	}

	@Override
	public final KSerializer[] childSerializers() {
		// Order matches the descriptor: index 0 is the boolean session.
		return new KSerializer[] {
			BooleanSerializer.INSTANCE,
		};
	}
}
