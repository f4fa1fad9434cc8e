package unnamed;

public abstract class ResumeTokens {
    /**
     * A single shared key, created once when the class loads.
     */
    public static final Ktx RESUME_TOKEN = new Ktx("RESUME_TOKEN", (byte) 6);
}
