package unnamed;

/** Trace section labels, cut to the 127 characters that android.os.Trace takes. */
public final class TraceNames {
    public static String truncate(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
