package unnamed;

public final class RegistrationSerializer implements v61 {
    public static final RegistrationSerializer INSTANCE = new RegistrationSerializer();
    private static final y63 descriptor;

    static {
        // Element order fixes the indices used below: email 0, password 1, display_name 2; only
        // display_name is marked true.
        final jm2 builder = new jm2("party.magicalgirl.share.core.Registration", INSTANCE, 3);
        builder.l("email", false);
        builder.l("password", false);
        builder.l("display_name", true);
        descriptor = builder;
    }

    @Override
    public final Object a(fb0 decoder) {
        y63 descriptor = RegistrationSerializer.descriptor;
        e40 input = decoder.z(descriptor);
        String email = null;
        int reading = 1;
        // One bit per element read: email 1, password 2, display_name 4; e.g. both required fields
        // alone give 3, all three give 7.
        int seenMask = 0;
        String password = null;
        String displayName = null;
        while (reading != 0) {
            // -1 ends the loop; any index other than 0, 1 or 2 throws lz3.
            int index = input.h(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new lz3(index);
                        }
                        // Read through qi3.a with the previous value, matching the third entry of
                        // b(), the only one wrapped by cr.K.
                        displayName = (String) input.g(descriptor, 2, qi3.a, displayName);
                        seenMask |= 4;
                        continue;
                    }
                    password = input.m(descriptor, 1);
                    seenMask |= 2;
                    continue;
                }
                email = input.m(descriptor, 0);
                seenMask |= 1;
                continue;
            }
            reading = 0;
        }
        input.p(descriptor);
        return new Registration(seenMask, email, password, displayName);
    }

    @Override
    public final xl1[] b() {
        qi3 stringSerializer = qi3.a;
        // Order must match the indices declared in the static block.
        return new xl1[]{stringSerializer, stringSerializer, cr.K(stringSerializer)};
    }

    @Override
    public final y63 c() {
        return descriptor;
    }

    @Override
    public final void d(mi3 encoder, Object value) {
        Registration registration = (Registration) value;
        y63 descriptor = RegistrationSerializer.descriptor;
        mi3 output = encoder.a(descriptor);
        String email = registration.email;
        String displayName = registration.displayName;
        output.u(descriptor, 0, email);
        output.u(descriptor, 1, registration.password);
        // display_name is optional and only written when set or when defaults are encoded
        if (output.w(descriptor) || displayName != null) {
            output.p(descriptor, 2, qi3.a, displayName);
        }
        output.v(descriptor);
    }
}
