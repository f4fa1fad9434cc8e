package unnamed;

public final class RegistrationCompanion {
    /**
     * Returns the shared nw0.a on every call; nothing is created here.
     */
    public final xl1 serializer() {
        return nw0.a;
    }
}
