package unnamed;

public final class RegisterResponseSerializer implements GeneratedSerializer {
	public static final RegisterResponseSerializer INSTANCE = new RegisterResponseSerializer();

	private static final SerialDescriptor descriptor;

	static {
		final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("party.magicalgirl.share.core.RegisterResponse", INSTANCE, 1);
		// Marked optional, so session may be missing from the input.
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
		final Encoder output = encoder.beginStructure(descriptor);

		// A false session is written only when output.w(descriptor) returns true; true is always
		// written.
		if (output.w(descriptor) || self.session) {
			output.encodeBooleanElement(descriptor, 0, self.session);
		}

		output.endStructure(descriptor);
	}

	@Override
	public final Object deserialize(final Decoder decoder) {
		final SerialDescriptor descriptor = RegisterResponseSerializer.descriptor;
		final CompositeDecoder input = decoder.beginStructure(descriptor);
		boolean loop = true;
		int position = 0;
		boolean session = false;

		while (loop) {
			final int index = input.decodeElementIndex(descriptor);

			switch (index) {
				case -1:
					loop = false;
					break;

				case 0:
					session = input.decodeBooleanElement(descriptor, 0);
					// Bit 0 of position records that session was present; 0 means it came from the
					// default.
					position |= 1;
					break;

				default:
					// Only index 0 and the end marker -1 are accepted.
					throw new UnknownFieldException(index);
			}
		}

		input.endStructure(descriptor);
        return new RegisterResponse(position, session);
	}

	@Override
	public final KSerializer[] childSerializers() {
		return new KSerializer[] {
			BooleanSerializer.INSTANCE,
		};
	}
}
