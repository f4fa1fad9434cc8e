package unnamed;

/** Throws for a broken precondition, with its message in three parts. */
public final class Problems {
    private Problems() {
    }

    public static void raise(String start, Object subject, String end) {
        throw new IllegalArgumentException(start + subject + end);
    }
}
