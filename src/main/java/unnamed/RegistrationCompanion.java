package unnamed;

import kotlinx.serialization.KSerializer;

public final class RegistrationCompanion {
    /**
     * Returns the shared RegistrationSerializer.INSTANCE on every call; nothing is created here.
     */
    public final KSerializer serializer() {
        return RegistrationSerializer.INSTANCE;
    }
}
